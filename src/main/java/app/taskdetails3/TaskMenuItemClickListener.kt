/*
 * Reacts to a choice in the task details popup menu. The attendance objection item opens an
 * AttendanceObjectionFragment with the task's id, times and absence flag, and the contract item
 * opens WebViewActivity on the contract url. Every call returns true, even for ids that match
 * neither branch.
 */
package app.taskdetails3

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import app.attendance.objection.AttendanceObjectionFragment
import io.jalroren.R
import io.jalroren.ui.webview.WebViewActivity
import io.jalroren.ui.webview.WebViewType

class TaskMenuItemClickListener(
    val fragment: TaskDetailsFragment,
    val url: String?,
    val taskId: Int,
    val plannedStartDateTime: String?,
    val actualStartDateTime: String?,
    val endDateTime: String?,
    val isAbsent: Boolean
) : OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.item_attendance_objection -> {
                val bundle = Bundle()
                // These keys are plain strings that the receiving fragment must read with the same
                // spelling; null times are stored as null.
                bundle.putInt("TASK_ID", taskId)
                bundle.putString("PlannedStartDateTime", plannedStartDateTime)
                bundle.putString("ActualStartDateTime", actualStartDateTime)
                bundle.putString("EndDateTime", endDateTime)
                bundle.putBoolean("IsAbsent", isAbsent)

                val frmt = AttendanceObjectionFragment()
                frmt.setArguments(bundle)
                // Uses the child fragment manager, so the objection fragment belongs to the
                // details fragment rather than to the activity.
                frmt.show(fragment.childFragmentManager, frmt.getTag())
            }
            R.id.item_contract -> {
                fragment.startActivity(
                    Intent(fragment.requireActivity(), WebViewActivity::class.java)
                        .putExtra("WebViewUrl", url)
                        .putExtra(
                            "WebViewTitle",
                            fragment.getResources().getString(R.string.contract)
                        )
                        .putExtra("WebViewType", WebViewType.CONTRACT as Parcelable)
                        .putExtra("IsContentHtml", true)
                )
            }
        }
        return true
    }
}
