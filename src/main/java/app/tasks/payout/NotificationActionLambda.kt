/*
 * Handles a clicked notification id on the notifications screen. Kind 0 opens the task details
 * screen for that id, and any other kind asks the presenter to mark that single notification read.
 */
package app.tasks.payout

import android.content.Intent
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.task_details.TaskDetailsActivity

class NotificationActionLambda(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(clickedId: Int) {
        val id = clickedId
        when (kind) {
            0 -> {
                val intent = Intent(fragment.requireActivity(), TaskDetailsActivity::class.java)
                // The details screen must read the id under this TASK_ID key.
                intent.putExtra("TASK_ID", id)
                fragment.startActivity(intent)
            }
            else -> fragment.notificationsPresenter.markAsRead(arrayOf(id), null)
        }
    }
}
