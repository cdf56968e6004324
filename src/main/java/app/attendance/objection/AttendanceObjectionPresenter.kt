/*
 * Serves two screens, chosen by which constructor runs: mode 0 backs the attendance objection
 * form, and mode 1 loads a task list and opens entries from it. Its fields are typed Any and hold
 * different types per mode, so each use site casts them to what that mode stored. In mode 0,
 * session is a UserSession, service is a ReasonsMapper, and the time fields hold
 * AttendanceObjectionTimes objects and a Date; in mode 1, session is a DomainMapper and service is
 * a PenaltyMapper. onCreate needs the view attached first, because mode 0 writes display text into
 * it.
 */
package app.attendance.objection

import io.jalroren.R
import app.base.BasePresenter
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.domain.DomainMapper
import app.errors.DateFormatter
import app.errors.StringProvider
import app.errors.UserSession
import app.model2.AttendanceObjectionTimes
import app.tasks.mapper.PenaltyMapper
import app.tasks.mapper.ReasonsMapper
import androidx.core.content.ContextCompat
import io.jalroren.data.features.tasks.model.request.mapToEntity
import io.jalroren.network.ObservableRequestSubscriber
import models.TaskRequest
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Locale
import android.content.Intent
import app.callbacks.ActionLambda
import app.education.ActionRunner
import app.tasks4.TasksFragment
import app.tasks4.TasksResultHandler
import io.jalroren.ui.task_details.TaskDetailsActivity

class AttendanceObjectionPresenter : BasePresenter<Any> {

    val session: Any
    val stringProvider: StringProvider
    val service: Any
    private val mode: Int
    val uiScheduler: Scheduler
    val ioScheduler: Scheduler


    /**
     * In mode 0, these three become the objection request, and tasksListType carries the accepted
     * start time there; in mode 1, taskId and tasksListType feed TaskRequest.
     */
    var taskId = 0
    var tasksListType: String? = null
    var endTime: Any? = null

    /**
     * Neither the mode 1 constructor nor its onCreate branch assigns these three, so in mode 1
     * they reach TaskRequest as null and the nullable casts there pass.
     */
    var plannedStart: Any? = null
    var actualTimes: Any? = null
    var plannedTimes: Any? = null

    constructor(
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        service: ReasonsMapper,
        stringProvider: StringProvider,
        userSession: UserSession
    ) : super(2) {
        // Both time holders exist from construction, so the click listener can read hour and
        // minute even before onCreate has filled them.
        this.mode = 0
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.service = service
        this.stringProvider = stringProvider
        this.session = userSession
        actualTimes = AttendanceObjectionTimes()
        plannedTimes = AttendanceObjectionTimes()
    }

    constructor(
        service: PenaltyMapper,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        session: DomainMapper,
        stringProvider: StringProvider
    ) : super(2) {
        // tasksListType PENDING holds only until onCreate receives arguments, which always replace
        // it.
        this.mode = 1
        this.uiScheduler = uiScheduler
        this.ioScheduler = ioScheduler
        this.service = service
        this.session = session
        this.stringProvider = stringProvider
        this.taskId = 1
        this.tasksListType = "PENDING"
    }

    override fun onCreate(args: Bundle?) {
        when (this.mode) {
            0 -> {
                if (args != null) {
                    taskId = args.getInt("TASK_ID")
                    val actualStart = args.getString("ActualStartDateTime")
                    val plannedStart = args.getString("PlannedStartDateTime")
                    val endTime = args.getString("EndDateTime")
                    val isAbsent = args.getBoolean("IsAbsent")
                    val userSession: UserSession = (session as UserSession)

                    plannedStart?.let { dateString ->
                        val inputFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US)
                        // The local plannedStart shadows the field, hence this.plannedStart. The
                        // string is converted for the session language and parsed with a US
                        // locale; DateSetListener rejects start times earlier than the resulting
                        // Date.
                        this.plannedStart = inputFormat.parse(
                            DateFormatter.convert(
                                userSession.getLanguage(),
                                dateString,
                                "HH:mm dd-MM-yyyy"
                            )
                        )
                    }

                    // Display strings use a 12-hour pattern with an AM/PM marker and two spaces
                    // before the date; they fill the value labels and the input hints.
                    val convertedActualStart = actualStart?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "hh:mm a  dd-MM-yyyy"
                        )
                    }
                    val convertedPlannedStart = plannedStart?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "hh:mm a  dd-MM-yyyy"
                        )
                    }
                    val convertedEndTime = endTime?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "hh:mm a  dd-MM-yyyy"
                        )
                    }

                    // For an absent record, both labels read notAttended in red and the hints show
                    // the planned start and end; otherwise the actual start and end are shown. In
                    // both cases, nothing changes unless both strings converted and the view is
                    // attached.
                    if (isAbsent) {
                        if (convertedPlannedStart != null && convertedEndTime != null) {
                            (this@AttendanceObjectionPresenter.view as AttendanceObjectionFragment?)?.apply {
                                (binding!!.startTimeValue as AppCompatTextView).text =
                                    resources.getString(R.string.notAttended)
                                (binding!!.startTimeValue as AppCompatTextView).setTextColor(
                                    ContextCompat.getColor(requireActivity(), R.color.red_color)
                                )
                                (binding!!.endTimeValue as AppCompatTextView).text =
                                    resources.getString(R.string.notAttended)
                                (binding!!.endTimeValue as AppCompatTextView).setTextColor(
                                    ContextCompat.getColor(requireActivity(), R.color.red_color)
                                )
                                (binding!!.startTimeInput as AppCompatTextView).hint = convertedPlannedStart
                                (binding!!.endTimeInput as AppCompatTextView).hint = convertedEndTime
                            }
                        }
                    } else {
                        if (convertedActualStart != null && convertedEndTime != null) {
                            (this@AttendanceObjectionPresenter.view as AttendanceObjectionFragment?)?.apply {
                                (binding!!.startTimeValue as AppCompatTextView).text = convertedActualStart
                                (binding!!.endTimeValue as AppCompatTextView).text = convertedEndTime
                                (binding!!.startTimeInput as AppCompatTextView).hint = convertedActualStart
                                (binding!!.endTimeInput as AppCompatTextView).hint = convertedEndTime
                            }
                        }
                    }

                    // The yyyy-MM-dd HH:mm layout fixes the character positions the substrings
                    // below rely on: year 0–3, month 5–6, day 8–9, hour 11–12, minute 14–15. Any
                    // other layout makes substring or toInt throw.
                    val convertedActualStartForCalculation = actualStart?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "yyyy-MM-dd HH:mm"
                        )
                    }
                    val convertedPlannedStartForCalculation = plannedStart?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "yyyy-MM-dd HH:mm"
                        )
                    }
                    val convertedEndTimeForCalculation = endTime?.let {
                        DateFormatter.convert(
                            userSession.getLanguage(),
                            it,
                            "yyyy-MM-dd HH:mm"
                        )
                    }
                    // Falls back to the planned start when ActualStartDateTime was absent; if
                    // there is no start or no end, both holders keep their construction values.
                    val actualStartDate = convertedActualStartForCalculation ?: convertedPlannedStartForCalculation
                    if (actualStartDate != null && convertedEndTimeForCalculation != null) {
                        (this.actualTimes as AttendanceObjectionTimes).apply {
                            year = actualStartDate.substring(0, 4).toInt()
                            // The month stays 1-based, so 07 becomes 7; TimeSetListener subtracts
                            // 1 for DatePickerDialog.
                            month = actualStartDate.substring(5, 7).toInt()
                            day = actualStartDate.substring(8, 10).toInt()
                            hour = actualStartDate.substring(11, 13).toInt()
                            minute = actualStartDate.substring(14, 16).toInt()
                        }

                        (this.plannedTimes as AttendanceObjectionTimes).apply {
                            year = convertedEndTimeForCalculation.substring(0, 4).toInt()
                            month = convertedEndTimeForCalculation.substring(5, 7).toInt()
                            day = convertedEndTimeForCalculation.substring(8, 10).toInt()
                            hour = convertedEndTimeForCalculation.substring(11, 13).toInt()
                            minute = convertedEndTimeForCalculation.substring(14, 16).toInt()
                        }
                    }
                }
            }
            else -> {
                if (args != null) {
                    // A missing key yields null, and toString() then stores the text "null"
                    // instead.
                    tasksListType = args.getString("TasksListTypeKey").toString()
                    // Resetting restarts the query with taskId 1 and no endTime.
                    if (args.getBoolean("ResetTasksData", false)) {
                        taskId = 1
                        endTime = null
                    }
                    fetchTasks()
                }
            }
        }
    }

    fun fetchTasks() {
        // The query is built from the current fields and fetched on ioScheduler. Each response is
        // mapped by a ReasonsMapper over the same dependencies and delivered on uiScheduler to a
        // subscriber whose ActionRunner and four numbered TasksResultHandlers all receive this
        // presenter.
        val request =
            TaskRequest(
                taskId,
                tasksListType,
                plannedTimes as IntArray?,
                actualTimes as MutableList<Int?>?,
                plannedStart as MutableList<Boolean?>?
            ).mapToEntity()

        // Works only for a presenter built by the mode 1 constructor; a ReasonsMapper service
        // makes this cast throw.
        val dependencies = (service as PenaltyMapper).dependencies
        val tasksObservable = dependencies.tasksApi.getTasks(request)
        val responseMapper = ReasonsMapper(dependencies, 2, false)
        tasksObservable.map(responseMapper)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                ObservableRequestSubscriber(
                    ActionRunner(this, 2),
                    TasksResultHandler(this, 0),
                    TasksResultHandler(this, 1),
                    TasksResultHandler(this, 2),
                    TasksResultHandler(this, 3)
                )
            )

    }
    /** Mode 1: a job row's click opens that job's details. */
    fun goToTaskDetailsPage(id: Any?) {
        (view as TasksFragment?)?.apply {
            // Runs only while the view is an attached TasksFragment; id must be a non-null Number
            // and is sent as an Int under the TASK_ID key.
            val intent = Intent(requireActivity(), TaskDetailsActivity::class.java)
            intent.putExtra("TASK_ID", (id as Number).toInt())
            startActivity(intent)
        }
    }
    /** Mode 1: a pending offer's reject button opens its details with the reject reasons. */
    fun respondToTask(id: Any?, isAccepted: Boolean) {
        // Passes the current view and both arguments to ActionLambda unchanged.
        ActionLambda(view, 21).invoke(id, isAccepted)
    }
}
