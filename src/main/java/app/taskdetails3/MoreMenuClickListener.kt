/*
 * Runs when the more button is tapped. It shows the fragment's popup, then uses the presenter's
 * assigned employee to either hide the menu's second item or paint that item's title red. Last, it
 * attaches a TaskMenuItemClickListener built from the same constructor values on every tap.
 */
package app.taskdetails3

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import io.jalroren.R
import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.utils.TaskStatus

class MoreMenuClickListener(
    val fragment: TaskDetailsFragment,
    val url: String?,
    val taskId: Int,
    val plannedStartDateTime: String?,
    val actualStartDateTime: String?,
    val endDateTime: String?,
    val isAbsent: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Show the popup unless it is already showing
        fragment.popup.show()

        val assignedEmployee: AssignedEmployeeView? = fragment.taskDetailsInfoPresenter.assignedEmployee
        if (assignedEmployee != null) {
            // Example: status Completed with a null objection status colours the title red. The
            // same status with any objection status, or any status other than Completed, Absent or
            // Stopped, hides the item. With no assigned employee, neither happens.
            if (assignedEmployee.attendanceObjectionStatus != null || !(assignedEmployee.statusCode == TaskStatus.Completed || assignedEmployee.statusCode == TaskStatus.Absent || assignedEmployee.statusCode == TaskStatus.Stopped)) {
                fragment.taskDetailsInfoPresenter.view?.popup?.menu?.getItem(1)?.setVisible(false)
            } else {
                fragment.taskDetailsInfoPresenter.view?.let {
                    val title: CharSequence =
                        it.popup.menu.getItem(1).getTitle()!!
                    val spanString: SpannableString = SpannableString(title)
                    val spanColor = ForegroundColorSpan(
                        ContextCompat.getColor(
                            it.requireActivity(),
                            R.color.red
                        )
                    )
                    // The span runs from index 0 to the full length of the title, so the whole
                    // title turns red.
                    spanString.setSpan(spanColor, 0, spanString.length, 0)
                    it.popup.menu.getItem(1).setTitle(spanString)
                }
            }
        }

        fragment.popup.setOnMenuItemClickListener(TaskMenuItemClickListener(
            fragment,
            url,
            taskId,
            plannedStartDateTime,
            actualStartDateTime,
            endDateTime,
            isAbsent
        ))
    }
}
