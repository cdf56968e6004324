package app.taskdetails

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.reject.RejectTaskFragment
import app.tasks2.TaskExtendFragment
import io.jalroren.R

/**
 * The task-in-progress screen's "more" menu (menu_reports, app.login.DispatchClickListener kind 6);
 * kind 0. Extend opens the extend-time sheet, stop opens the stop-reasons sheet; both get the
 * screen's arguments (TASK_ID, times, title, supervisor).
 */
class ReportMenuClickListener(
    private val kind: Int,
    private val bundle: Bundle,
    private val fragment: TaskDetailsFragment
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_extend_task -> {
                val sheet = TaskExtendFragment()
                sheet.arguments = bundle
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }
            R.id.item_stop_task -> {
                bundle.putString("RejectType", "STOP")
                val sheet = RejectTaskFragment()
                sheet.arguments = bundle
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }
        }
        return true
    }
}
