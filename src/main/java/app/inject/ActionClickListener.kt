/*
 * Routes a view click to one of three actions chosen by type. It can toggle a favorite job's
 * selection in a FavoriteJobsAdapter, open TaskDetailFragment inside the hosting
 * TaskDetailsActivity, or forward the click to a MultiTypeAdapter's callback. type1 carries the
 * row index or the task id for whichever branch runs.
 */
package app.inject

import android.os.Bundle
import android.view.View
import app.inject.AnyRecyclerAdapter
import app.listeners.item.FavoriteJobsAdapter
import app.tasks.list.MultiTypeAdapter
import app.rating.TaskDetailsFragment as TaskDetailFragment
import app.jobdetails.JobDetailsFragment as TaskListFragment
import io.jalroren.ui.task_details.TaskDetailsActivity

class ActionClickListener : View.OnClickListener {
    @JvmField
    val type: Int
    @JvmField
    val type1: Int
    @JvmField
    val obj: Any

    /**
     * Fixes type to 2, so onClick always opens task details with type1 sent as TASK_ID.
     */
    constructor(type1: Int, fragment: TaskListFragment) {
        this.type = 2
        this.type1 = type1
        this.obj = fragment
    }

    /**
     * Here obj must be the adapter class that onClick casts to for this type, or the click throws
     * ClassCastException.
     */
    constructor(adapter: AnyRecyclerAdapter, type1: Int, type: Int) {
        this.type = type
        this.obj = adapter
        this.type1 = type1
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = obj as FavoriteJobsAdapter
                (adapter.items as ArrayList<app.hiring.model.FavJobEntity>)[type1].let { it.isSelected = !it.isSelected }
                adapter.notifyDataSetChanged()
            }
           2->{
               TaskDetailsActivity.showFragment((obj as TaskListFragment).requireActivity() as TaskDetailsActivity, TaskDetailFragment(),
                    Bundle().apply { putInt("TASK_ID", type1) })
           }
            else -> {
                val adapter = obj as MultiTypeAdapter
                // Does nothing while clickListener is null.
                adapter.clickListener?.invoke(type1)
            }
        }
    }

}
