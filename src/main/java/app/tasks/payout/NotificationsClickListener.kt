/*
 * Click listener for the notifications screen. Kind 0 opens a popup filter menu anchored to the
 * clicked view, and any other kind marks everything read by sending an empty id list with isAll
 * set to true.
 */
package app.tasks.payout

import android.view.View
import androidx.appcompat.widget.PopupMenu
import io.jalroren.ui.notifications.NotificationsFragment

class NotificationsClickListener(
    private val fragment: NotificationsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popupMenu = PopupMenu(fragment.requireActivity(), view)
                popupMenu.menuInflater.inflate(2131689474, popupMenu.menu)
                popupMenu.show()
                // The chosen menu item becomes the notifications filter
                popupMenu.setOnMenuItemClickListener { item ->
                    val presenter = fragment.notificationsPresenter
                    // The filter id must be stored before applyFilter runs, because applyFilter
                    // reads it to choose the list type and title.
                    presenter.selectedFilterId = item.itemId
                    presenter.applyFilter()
                    // Returning true reports the menu click as handled.
                    true
                }
            }
            else -> fragment.notificationsPresenter.markAsRead(arrayOf<Int>(), true)
        }
    }
}
