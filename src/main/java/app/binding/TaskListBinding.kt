package app.binding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of a list screen with a progress bar, the list and one button (kind 1: the job
 * category filter, layout 2131558556; kind 2: the job statuses sheet).
 */
class TaskListBinding(
    val rootView: View,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
    val button: AppCompatButton,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    // kind 2: the job statuses sheet (PayoutListFragment)
    val statusList: RecyclerView get() = recyclerView
    val actionButton: AppCompatButton get() = button
}
