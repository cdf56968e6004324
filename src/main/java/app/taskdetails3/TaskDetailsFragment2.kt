/*
 * Rebuilds the task details screen from saved state. When onCreate gets a non-null bundle, it
 * reads the TaskDetailsView stored under "TASK_DETAILS_INFO" and keeps its assigned employee in
 * assignedEmployee. It then fills the bound TaskDetailsFragment's views: image, texts, time range,
 * multi-task list, status icon and the more menu. The steps run top to bottom, and the menu step
 * can return early. View writes sit behind null checks on the view, so without a view only
 * assignedEmployee is set.
 */
package app.taskdetails3

import io.jalroren.R
import app.base.BasePresenter
import com.squareup.picasso.Picasso
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.DateFormatter
import app.points.RankingAdapter
import utils.ViewUtils
import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.utils.TaskStatus
import app.image2.CropCircleTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TaskDetailsFragment2(layoutRes: Int) : BasePresenter<TaskDetailsFragment>(layoutRes) {

    /**
     * Set from the restored details; it stays null when there is no bundle, no parcelable, or no
     * assigned employee in it.
     */
    var assignedEmployee: AssignedEmployeeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restoring happens only from a saved bundle; on a first creation onCreate changes
        // nothing.
        if (savedInstanceState != null) {
            val taskDetailsView = savedInstanceState?.getParcelable<TaskDetailsView>("TASK_DETAILS_INFO")
            assignedEmployee = taskDetailsView?.assignedEmployeeView
            if (taskDetailsView != null) {
                // Null when no view is attached; the UI steps below are then skipped, but the date
                // and status lookups still run.
                val view = view as TaskDetailsFragment?
                val url = taskDetailsView!!.businessImage
                // A null or empty URL skips the Picasso load, so the image view keeps whatever it
                // already shows.
                if (!url.isNullOrEmpty()) {
                    if (view != null) {
                        Picasso.get().load(url).placeholder(R.drawable.default_profile)
                            .transform(CropCircleTransformation()).into(view.binding.iconImage)
                    }
                }

                val people = taskDetailsView?.assignedEmployeeView
                if (view != null) {
                    view!!.binding!!.titleText.text = taskDetailsView?.businessBranchName
                    // The rate is joined to the per-hour label with a space, for example 12.5
                    // gives "12.5 " plus that label.
                    view.binding.detailText.text =
                        taskDetailsView!!.hourlyRate.toString() + " " + view.resources.getString(R.string.per_hour)
                    // The pattern keeps at most two fraction digits and drops trailing zeros, and
                    // US symbols force a dot separator whatever the device locale: 1234.567 gives
                    // "1234.57" and 10.0 gives "10".
                    val df = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
                    view.binding.badgeText.text = df.format(taskDetailsView.totalCost)
                    view.binding.captionText.text = view.resources.getString(R.string.total_earnings)
                    view.binding.subtitleText.text = taskDetailsView!!.businessName
                    // The duration is truncated to an Int number of minutes before DateFormatter
                    // turns it into text.
                    val hours = DateFormatter.formatDuration(
                        view.requireActivity(),
                        taskDetailsView.durationInMinutes.toInt()
                    )
                    view.binding.startText.text = hours
                    // The icon and the close button get listeners built from the same details and
                    // view; they differ only in the last argument, 0 here and 1 below.
                    view.binding.iconImage.setOnClickListener(
                        TaskActionClickListener(
                            taskDetailsView,
                            view,
                            0
                        )
                    )
                    view.binding.summaryText.text = taskDetailsView?.title
                    view.binding.valueText.text =
                        taskDetailsView.distance.toString() + " " + view.resources.getString(R.string.km)
                    view.binding.statusText.text = "${taskDetailsView.rating}"
                    view.binding.closeButton.setOnClickListener(
                        TaskActionClickListener(
                            taskDetailsView,
                            view,
                            1
                        )
                    )

                    view.binding.hintText.text = people?.status
                    // The paid-by text is visible only when jobPayedBy is non-null, so an empty
                    // string still shows an empty visible view.
                    view.binding.paidByText.apply {
                        val jobPayedBy = taskDetailsView?.jobPayedBy
                        ViewUtils.setVisible(this, jobPayedBy != null)
                        text = jobPayedBy
                    }

                }
                val startDatetime = taskDetailsView?.startDatetime
                val endDatetime = taskDetailsView?.endDatetime

                // The time range and footer date are written only when both the start and end
                // strings are non-empty.
                if (!startDatetime.isNullOrEmpty()) {
                    if (!endDatetime.isNullOrEmpty()) {

                        if (view != null) {

                            val at = view?.getString(R.string.at)
                            val startTime = DateFormatter.formatDateTime(
                                view!!.requireActivity(),
                                startDatetime, "hh:mm a"
                            )
                            val to = view?.getString(R.string.toWord)
                            val endTime = DateFormatter.formatDateTime(
                                view!!.requireActivity(),
                                endDatetime, "hh:mm a"
                            )
                            // With labels at and to, the result looks like "(at 09:00 AM to 05:00
                            // PM )", including the space before the closing parenthesis.
                            val timeStr = "(" + at + " " + startTime + " " + to + " " + endTime + " )"

                            view.binding.endText.text = timeStr

                            // The footer shows the weekday name of the start, a space, and then
                            // the start date as yyyy/MM/dd.
                            val day = DateFormatter.formatDateTime(view!!.requireActivity(), startDatetime, "EEEE")
                            val date =
                                day + " " + DateFormatter.formatDateTime(
                                    view!!.requireActivity(), startDatetime, "yyyy/MM/dd"
                                )
                            view?.binding?.footerText?.text = date
                        }
                    }
                }
                // A null or empty multiTaskTimes hides the time section. Otherwise each restore
                // creates a new RankingAdapter and a vertical, non-reversed LinearLayoutManager
                // (orientation 1), then submits the list through the differ without a commit
                // callback.
                if (!taskDetailsView?.multiTaskTimes.isNullOrEmpty()) {
                    view?.setTimeSectionVisible(true)
                    if (view != null) {
                        val context = view.requireActivity()
                        view.multiTaskTimesAdapter = RankingAdapter(context, 2)
                        view.binding.multiTaskRecycler.adapter = view.multiTaskTimesAdapter
                        view.binding.multiTaskRecycler.layoutManager =
                            LinearLayoutManager(
                                view.activity,
                                1,
                                false
                            )

                        view.multiTaskTimesAdapter.differ.submitList(taskDetailsView?.multiTaskTimes!!, null)
                    }
                } else {
                    view?.setTimeSectionVisible(false)
                }

                val status = people?.statusCode
                val pending = TaskStatus.Pending
                // Any status other than Pending shows the status row, including a null status when
                // there is no assigned employee.
                if (view != null && status != pending) {
                    ViewUtils.setVisible(view!!.binding.taskStatusLinearLayout, true)

                }

                val statusCode = people?.statusCode
                // Each known status picks an icon. Pending not by application, Rejected and
                // Dismissed also hide the more button, and an unmatched or null status leaves the
                // icon unchanged.
                if (statusCode == TaskStatus.Pending) {
                    if (view != null) {
                        // Only an explicit false takes this branch; a null isByApplication falls
                        // through to the pending icon.
                        if (taskDetailsView?.isByApplication == false) {
                            ViewUtils.setVisible(view!!.binding.taskStatusLinearLayout, false)
                            view!!.hideMoreButton()
                        } else {
                            view!!.setStatusIcon(R.drawable.ic_pending)
                        }
                    }
                } else if (statusCode == TaskStatus.InProgress) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_task_inprogress_selector)
                    }
                } else if (statusCode == TaskStatus.Accepted) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_assigned_selector)
                    }
                } else if (statusCode == TaskStatus.Rejected) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_reject_selector)
                        view!!.hideMoreButton()
                    }
                } else if (statusCode == TaskStatus.Completed) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_completed_selector)
                    }
                } else if (statusCode == TaskStatus.Dismissed) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_reject_selector)
                        view!!.hideMoreButton()
                    }
                } else if (statusCode == TaskStatus.Stopped) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_stop_selector)
                    }
                } else if (statusCode == TaskStatus.Apologised) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_reject_selector)
                    }
                } else if (statusCode == TaskStatus.Absent) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_reject_selector)
                    }
                } else if (statusCode == TaskStatus.Applied) {
                    if (view != null) {
                        view!!.setStatusIcon(R.drawable.ic_application_sent)
                    }
                }

                // With a contract file and a view, the menu is built with that file and onCreate
                // returns, skipping the objection check below; the last flag is true only for
                // Absent.
                if (people != null) {
                    val contractFile = people.contractFile
                    if (contractFile != null) {
                        if (view != null) {
                            val currentStatus = people?.statusCode
                            view?.setupMoreMenu(contractFile, taskDetailsView.taskId,
                                taskDetailsView?.startDatetime, people?.startedDatetime, taskDetailsView?.endDatetime, currentStatus == TaskStatus.Absent)
                            // The menu is complete once the contract file is set up
                            return
                        }
                    }
                }
                // Without a contract, the menu is built only when there is no attendance objection
                // and the status is Completed, Absent or Stopped. With no employee, the status is
                // null, so the else branch hides the more button.
                if (people?.attendanceObjectionStatus == null &&
                    (people?.statusCode == TaskStatus.Completed || people?.statusCode == TaskStatus.Absent || people?.statusCode == TaskStatus.Stopped)) {
                    if (view != null) {
                        val currentStatus = people?.statusCode
                        view?.setupMoreMenu(null, taskDetailsView.taskId,
                            taskDetailsView?.startDatetime, people?.startedDatetime, taskDetailsView?.endDatetime, currentStatus == TaskStatus.Absent)
                    }
                    if (view != null) {
                        val popup = view.popup
                        val menu = popup.menu
                        // Assumes setupMoreMenu left at least one item in the popup menu; the
                        // first item is hidden in this path.
                        menu.getItem(0).setVisible(false)
                    }
                } else {
                    if (view != null) {
                        view?.hideMoreButton()
                    }
                }
            }
        }

    }

}
