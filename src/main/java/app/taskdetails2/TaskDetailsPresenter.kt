/*
 * Loads one task and fills the details screen according to the assigned employee's status.
 * onCreate reads the task ID and flags, fetches the task on ioScheduler and handles it on
 * uiScheduler. The success path fills the description, instructions and info slots and may stop
 * the location service. It then builds one argument bundle for the bottom section and picks that
 * section's fragment by status, before setting up the supervisor and workplace image slots.
 * Completed and stopped tasks share bindCompletedTask for their summary. Each UI step checks view
 * for null first.
 */
package app.taskdetails2

import io.jalroren.R
import app.base.BasePresenter
import android.os.Bundle
import android.os.Parcelable
import app.actions.ActionButtonsFragment
import app.application.ApplicationActionFragment
import app.attendance.AttendanceRepository
import app.componentfragment.TaskActionFragment
import app.errors.DateFormatter
import app.errors.StringProvider
import app.errors.UserSession
import app.errors.language
import app.gallery.WorkplaceImagesFragment
import app.html.HtmlFragment
import app.taskdetails.TaskDetailsFragment as InProgressTaskFragment
import app.jobdetails.JobDetailsFragment
import app.phonecall.PhoneCallPresenter
import app.reject.RejectTaskFragment
import app.rejectedtask.RejectedTaskFragment
import io.reactivex.Scheduler
import app.task.ApprovedTaskFragment
import app.task.TaskDetailsContract
import app.task.start.LocationCheckFragment
import app.tasks.mapper.PenaltyMapper
import app.tasks.mapper.TaskMapper
import utils.ViewUtils
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.network.ErrorHandler
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.utils.TaskStatus
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The task request runs on ioScheduler and every callback on uiScheduler, so the view work in the
 * callbacks runs on whatever thread uiScheduler targets.
 */
class TaskDetailsPresenter(
    private val appComponent: PenaltyMapper,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val taskUseCase: AttendanceRepository,
    private val stringProvider: StringProvider,
    private val session: UserSession
) : BasePresenter<TaskDetailsFragment>(), TaskDetailsContract {

    /**
     * Set from the STOP_SERVICE_AND_OPEN_TASK argument in onCreate and read only once the task
     * arrives, where it gates stopping the location service.
     */
    private var stopServiceOnOpen: Boolean = false


    override fun onCreate(bundle: Bundle?) {
        // Without arguments nothing is loaded and no reject dialog is shown; a missing TASK_ID
        // reads as 0, the Bundle default.
        val bundle = bundle ?: return
        val taskId = bundle.getInt("TASK_ID")
        stopServiceOnOpen = bundle.getBoolean("STOP_SERVICE_AND_OPEN_TASK")

        // The request is only subscribed here and its result arrives later, so the reject-dialog
        // check at the end of onCreate runs right after subscribing, not after the load.
        appComponent.dependencies.let { deps ->
            deps.tasksApi.getTask(taskId)
                .map(TaskMapper(deps, 0))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    SingleRequestSubscriber(
                        onNext = { taskDetails ->
                            val taskView = taskUseCase.mapTaskDetails(taskDetails)
                            view?.let {
                                // Description and instructions are both shown by HtmlFragment,
                                // each given an HTML body and a localized section title.
                                val bundle = Bundle().apply {
                                    putString(
                                        "HtmlData",
                                        taskView.description
                                    )
                                    putString(
                                        "HtmlTitle",
                                        it.resources.getString(R.string.tasks_details_title_description)
                                    )
                                }
                                it.replaceChildFragment(
                                    HtmlFragment(),
                                    it.binding!!.taskDetailsDescriptionFragment,
                                    bundle
                                )
                            }
                            view?.let {
                                val bundle = Bundle().apply {
                                    putString(
                                        "HtmlData",
                                        taskView.instructions
                                    )
                                    putString(
                                        "HtmlTitle",
                                        it.resources.getString(R.string.tasks_details_title_instructions)
                                    )
                                }
                                it.replaceChildFragment(
                                    HtmlFragment(),
                                    it.binding!!.taskDetailsInstructionsFragment,
                                    bundle
                                )
                            }

                            view?.let {
                                // The whole mapped task view is passed as a Parcelable to the info
                                // fragment.
                                val bundle = Bundle().apply {
                                    putParcelable(
                                        "TASK_DETAILS_INFO",
                                        taskView
                                    )
                                }
                                it.replaceChildFragment(
                                    app.taskdetails3.TaskDetailsFragment(),
                                    it.binding!!.taskDetailsInfoFragment,
                                    bundle
                                )
                            }
                            // Stop the running location service unless this task is in progress
                            val assignedEmployeeView = taskView.assignedEmployeeView
                            if (assignedEmployeeView?.statusCode != TaskStatus.InProgress && stopServiceOnOpen) {
                                // A task with no assigned employee also counts as not in progress
                                // here, so the service is stopped whenever the flag is set.
                                view?.let {
                                    (it.requireActivity() as TaskDetailsActivity).startTrackingService(
                                        "ACTION_STOP_LOCATION_SERVICE",
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                            val bundle2 = Bundle()
                            bundle2.putInt("TASK_ID", taskView.taskId)
                            val startDateTime = taskView.startDatetime
                            val originalStartTime =
                                if (assignedEmployeeView == null) startDateTime else assignedEmployeeView.startedDatetime
                                    ?: startDateTime

                            val startTime: String? =
                                originalStartTime?.let {
                                    // The start time prefers the employee's actual start and falls
                                    // back to the scheduled start when there is no employee or no
                                    // recorded start; both formatted times use this pattern and
                                    // are null when their source is null.
                                    DateFormatter.formatDateString(
                                        session.language,
                                        it,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )
                                }

                            var endTime: String? =
                                taskView.endDatetime?.let {
                                    // endTime stays a var because the Stopped branch replaces it
                                    // with the stop time.
                                    DateFormatter.formatDateString(
                                        session.language,
                                        it,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )
                                }
                            val statusCode =
                                if (assignedEmployeeView == null) null else assignedEmployeeView.statusCode
                            if (statusCode == TaskStatus.Pending) {
                                // For pending tasks, a multi-time list, if present, is added with
                                // a child count one higher than its size: two entries give
                                // NO_OF_CHILD 3.
                                val list = taskView.multiTaskTimes
                                if (list != null) {
                                    bundle2.putInt(
                                        "NO_OF_CHILD",
                                        list.size + 1
                                    )
                                    bundle2.putParcelableArrayList(
                                        "MultiTaskTimeListKey",
                                        list as java.util.ArrayList<out Parcelable?>
                                    )
                                }
                                // Minimum accepted days is added even when there is no multi-time
                                // list.
                                bundle2.putInt(
                                    "MIN_ACCEPTED_DAYS",
                                    taskView.minAcceptDays
                                )

                                // Only an explicit false picks ActionButtonsFragment; true or null
                                // picks ApplicationActionFragment.
                                if (taskView.isByApplication == false) {
                                    view?.showBottomFragment(bundle2, ActionButtonsFragment())
                                } else {
                                    view?.showBottomFragment(bundle2, ApplicationActionFragment())
                                }
                            } else if (statusCode == TaskStatus.InProgress) {
                                // In-progress tasks get both the scheduled start
                                // (RealStartDateTime) and the start that may come from the
                                // employee (StartDateTime), plus end, title and supervisor
                                // contact.
                                val realStartTime = startDateTime?.let {
                                    DateFormatter.formatDateString(
                                        session.language,
                                        it,
                                        "yyyy-MM-dd HH:mm:ss"
                                    )
                                }
                                val title = taskView.title

                                bundle2.putString(
                                    "RealStartDateTime",
                                    realStartTime
                                )
                                bundle2.putString(
                                    "StartDateTime",
                                    startTime
                                )
                                bundle2.putString("EndDateTime", endTime)
                                bundle2.putString("JOB_TITLE", title)
                                bundle2.putString("SUPERVISOR_NAME", taskView.supervisorName)
                                bundle2.putString("SUPERVISOR_MOBILE", taskView.supervisorMobile)
                                view?.showBottomFragment(
                                    bundle2,
                                    InProgressTaskFragment()
                                )
                            } else if (statusCode == TaskStatus.Accepted) {
                                bundle2.putString("StartDateTime", startTime)
                                bundle2.putString("EndDateTime", endTime)
                                val startJobToleranceTime = taskView.startJobToleranceTime
                                bundle2.putInt(
                                    "StartJobToleranceTime",
                                    startJobToleranceTime
                                )
                                // With no scheduled start, an accepted task gets no bottom
                                // fragment at all.
                                startDateTime?.let {
                                    val simpleDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    // The formatted start is parsed back with the same pattern in
                                    // the US locale to get a Date to compare against now.
                                    val date = simpleDateFormat.parse(
                                        DateFormatter.formatDateString(
                                            session.language,
                                            it,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    )
                                    date?.let { date ->
                                        val instance = Calendar.getInstance()
                                        instance.time = date
                                        // Subtracts the tolerance in minutes: for a 10:00 start
                                        // and a tolerance of 15, the threshold is 09:45.
                                        instance.add(Calendar.MINUTE, -startJobToleranceTime)
                                        val time = instance.time
                                        // Before the threshold (say 09:30), ApprovedTaskFragment
                                        // is shown with this presenter as its listener. At or
                                        // after it (09:50, or any time past the start),
                                        // LocationCheckFragment is shown instead, with the same
                                        // four extra values.
                                        if (Date().before(time)) {
                                            val acceptJobMethod = taskView.acceptJobMethod
                                            bundle2.putString(
                                                "AcceptJobMethod",
                                                acceptJobMethod
                                            )
                                            bundle2.putString(
                                                "SUPERVISOR_NAME",
                                                taskView.supervisorName
                                            )
                                            bundle2.putString(
                                                "SUPERVISOR_MOBILE",
                                                taskView.supervisorMobile
                                            )
                                            bundle2.putString(
                                                "JOB_TITLE",
                                                taskView.title
                                            )

                                            view?.showBottomFragment(
                                                bundle2,
                                                ApprovedTaskFragment().apply {
                                                    listener = this@TaskDetailsPresenter
                                                }
                                            )
                                        } else {
                                            // within the start tolerance: check the location to start the job
                                            bundle2.putString(
                                                "AcceptJobMethod",
                                                taskView.acceptJobMethod
                                            )
                                            bundle2.putString(
                                                "SUPERVISOR_NAME",
                                                taskView.supervisorName
                                            )
                                            bundle2.putString(
                                                "SUPERVISOR_MOBILE",
                                                taskView.supervisorMobile
                                            )
                                            bundle2.putString(
                                                "JOB_TITLE",
                                                taskView.title
                                            )
                                            view?.showBottomFragment(
                                                bundle2,
                                                LocationCheckFragment()
                                            )
                                        }
                                    }
                                }
                            } else if (statusCode == TaskStatus.Completed) {
                                // Completed tasks use the start and end computed above.
                                bindCompletedTask(
                                    taskView,
                                    bundle2,
                                    startTime,
                                    endTime
                                )
                            } else if (statusCode == TaskStatus.Stopped) {
                                // Stopped tasks end at the employee's stop time instead; if that
                                // is missing, endTime becomes null and bindCompletedTask reports
                                // the time error.
                                endTime =
                                    assignedEmployeeView?.stoppedDatetime?.let {
                                        DateFormatter.formatDateString(
                                            session.language,
                                            it,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    }

                                bindCompletedTask(taskView, bundle2, startTime, endTime)
                            } else if (statusCode == TaskStatus.Dismissed) {
                                // Dismissed tasks show RejectedTaskFragment with an empty bundle
                                // only when the task came through an application; otherwise the
                                // bottom slot is left as it is.
                                if (taskView.isByApplication == true) {
                                    view?.showBottomFragment(Bundle(0), RejectedTaskFragment())
                                }
                            } else if (statusCode == TaskStatus.Rejected || statusCode == TaskStatus.Apologised) {
                                // no bottom section for rejected or apologised tasks
                            } else if (statusCode == TaskStatus.Absent) {
                                // Absent tasks show JobDetailsFragment, flagged IsAbsent, only
                                // when an objection status exists; the objection message is
                                // optional.
                                val objectionStatus = assignedEmployeeView?.attendanceObjectionStatus
                                if (objectionStatus != null) {
                                    bundle2.putString(
                                        "ObjectionStatus",
                                        objectionStatus
                                    )

                                    assignedEmployeeView?.attendanceObjectionMessage?.let { message ->
                                        bundle2.putString(
                                            "ObjectionMessage",
                                            message
                                        )
                                    }

                                    bundle2.putBoolean("IsAbsent", true)
                                    view?.showBottomFragment(
                                        bundle2,
                                        JobDetailsFragment()
                                    )

                                }
                            } else if (statusCode == TaskStatus.Applied) {
                                // Applied tasks get TaskActionFragment with only the task ID in
                                // the bundle; a status matched by no branch leaves the bottom slot
                                // unchanged.
                                view?.showBottomFragment(bundle2, TaskActionFragment())
                            }

                            when (assignedEmployeeView?.statusCode) {
                                null -> {
                                    // no assigned employee: supervisor section stays as it is
                                }
                                // These statuses hide the supervisor slot; any other non-null
                                // status makes it visible and loads the supervisor name and mobile
                                // into it.
                                TaskStatus.Pending,
                                TaskStatus.Rejected,
                                TaskStatus.Dismissed -> view?.let {
                                    ViewUtils.setVisible(
                                        it.binding!!.supervisorFragment,
                                        false
                                    )
                                }
                                else -> {
                                    val bundle = Bundle().apply {
                                        putString(
                                            "SUPERVISOR_NAME",
                                            taskView.supervisorName
                                        )
                                        putString(
                                            "SUPERVISOR_MOBILE",
                                            taskView.supervisorMobile
                                        )
                                    }
                                    view?.let { view ->
                                        ViewUtils.setVisible(view.binding!!.supervisorFragment, true)
                                        view.replaceChildFragment(
                                            PhoneCallPresenter(),
                                            view.binding!!.supervisorFragment,
                                            bundle
                                        )
                                    }
                                }
                            }

                            taskView.businessImages?.let { images ->
                                val bundle = Bundle().apply {
                                    // Entries without a URL are dropped. An empty list still loads
                                    // the images fragment, while a null businessImages skips the
                                    // slot.
                                    val urls = images.mapNotNull { it.url }
                                    putStringArrayList(
                                        "IMAGES_URLS",
                                        ArrayList(urls)
                                    )
                                }
                                view?.let {
                                    it.replaceChildFragment(
                                        WorkplaceImagesFragment(),
                                        it.binding!!.taskDetailsWorkplaceFragment,
                                        bundle
                                    )
                                }
                            }

                        },
                        onFailure = {
                            view?.apply {
                                // Uses the throwable's own message and falls back to
                                // ErrorHandler's text only when it has none.
                                val message = it.message ?: ErrorHandler.getErrorMessage(
                                    it,
                                    stringProvider
                                )
                                showError(message)
                            }
                        },
                        onAuthenticationError = {
                            view?.apply {
                                // Authentication errors always use ErrorHandler's text.
                                showError(
                                    ErrorHandler.getErrorMessage(
                                        it,
                                        stringProvider
                                    )
                                )
                            }
                        },
                        onShowProgress = { active ->
                            view?.apply {
                                // The progress bar follows the request's active state.
                                ViewUtils.setVisible(binding!!.loadingProgressBar, active)
                            }
                        }
                    )
                )
        }

        // The incoming arguments bundle, with RejectType added, becomes the dialog's arguments, so
        // TASK_ID and the other flags reach RejectTaskFragment too; the dialog appears only if
        // view exists at this moment.
        if (bundle.getBoolean("ShowRejectJobReasons")) {
            bundle.putString("RejectType", "REJECT")
            view?.let {
                val dialog = RejectTaskFragment()
                val fragmentManager = it.childFragmentManager
                dialog.arguments = bundle
                dialog.show(fragmentManager, dialog.tag)
            }
        }
    }

    /**
     * Builds the summary for completed and stopped tasks. Both times must be present; they are
     * parsed back with the load pattern and reformatted for display along with duration, cost and
     * the rating and objection fields, and then JobDetailsFragment is shown. A missing time shows
     * the start-time error and no bottom fragment.
     */
    private fun bindCompletedTask(
        taskView: TaskDetailsView,
        bundle2: Bundle,
        startTime: String?,
        endTime: String?
    ) {
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            view?.showError(stringProvider.getStringResource(R.string.start_time_error))
        } else {
            val startTimeMillSec =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.US
                ).parse(startTime)?.time
            val endTimeMillSec =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.US
                ).parse(endTime)?.time
            if (startTimeMillSec == null || endTimeMillSec == null) {
                view?.showError(stringProvider.getStringResource(R.string.start_time_error))
            } else {
                bundle2.putString(
                    "StartDateTime",
                    DateFormatter.formatDate(Date(startTimeMillSec), session.language)
                )
                bundle2.putString(
                    "EndDateTime",
                    DateFormatter.formatDate(Date(endTimeMillSec), session.language)
                )
                // Minutes are split into zero-padded hours and minutes: 125 minutes gives 02:05.
                bundle2.putString(
                    "TASK_DURATION",
                    String.format(
                        Locale.US,
                        "%02d:%02d",
                        ViewUtils.roundToInt(taskView.actualDurationInMinutes) / 60,
                        ViewUtils.roundToInt(taskView.actualDurationInMinutes) % 60
                    )
                )
                // Up to two decimals with a dot separator and no forced zeros: 12.5 stays 12.5 and
                // 7.0 becomes 7.
                bundle2.putString(
                    "SALARY",
                    DecimalFormat("##.##", DecimalFormatSymbols(java.util.Locale.US)).format(
                        taskView.actualTotalCost
                    )
                )
                // Rating and objection fields are added only when present, so JobDetailsFragment
                // finds those keys absent rather than set to defaults.
                val statusView = taskView.assignedEmployeeView
                if (statusView != null) {
                    statusView.isRated?.let {
                        bundle2.putBoolean("IS_RATED", it)
                    }
                    statusView.attendanceObjectionMessage?.let { message ->
                        bundle2.putString("ObjectionMessage", message)
                    }
                    statusView.attendanceObjectionStatus?.let { status ->
                        bundle2.putString("ObjectionStatus", status)
                    }
                }
                view?.showBottomFragment(bundle2, JobDetailsFragment())
            }
        }
    }

}
