/*
 * Routes a click on a work-time item to a handler picked by the action code. Codes 0 to 4 map to
 * fixed handlers, and every other value falls through to onPauseClicked.
 */
package app.worktime.ui

import android.view.View
import io.jalroren.ui.worktime.WorkTimeItem

// action selects which of the item's click handlers runs
internal class WorkTimeItemClickListener(private val item: WorkTimeItem, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> WorkTimeItem.onOkClicked(item)
            1 -> WorkTimeItem.onEditClicked(item)
            2 -> {
                // This is the only action that calls a method on the item itself rather than a
                // WorkTimeItem-level helper.
                item.collapseTimePicker()
            }
            3 -> WorkTimeItem.onStartTimeClicked(item)
            4 -> WorkTimeItem.onEndTimeClicked(item)
            else -> WorkTimeItem.onPauseClicked(item)
        }
    }

}
