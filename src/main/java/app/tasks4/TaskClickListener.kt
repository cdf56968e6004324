/*
 * Forwards a tap on a task row to its adapter's callbacks with the row item's id. Actions 0 and 1
 * call onItemClick, and any other action calls onClick with true. A null callback makes the tap do
 * nothing.
 */
package app.tasks4

import android.view.View

import app.model2.TaskView

class TaskClickListener(
    private val owner: TasksAdapter,
    private val item: TaskView,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val callback = owner.onItemClick
                if (callback != null) callback(item.id)
            }

            1 -> {
                val callback = owner.onItemClick
                if (callback != null) callback(item.id)
            }

            else -> {
                val callback = owner.onClick
                if (callback != null) callback(item.id, true)
            }
        }
    }

}
