/*
 * Holds direct references to the views of the tasks search screen, so the fragment can reach them
 * without lookups. The caller builds it from an already inflated layout, so this class itself
 * checks nothing about those views.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the tasks search screen (f_tasks_search), as TasksSearchFragment builds it. */
class FTasksSearchBinding(
    val rootView: ConstraintLayout,
    val emptySearchResultLayout: LinearLayout,
    val loadingProgressBar: ProgressBar,
    val rvTasksSearch: RecyclerView,
    val searchBackButton: AppCompatImageButton,
    val searchResultListLayout: LinearLayout,
    val searchText: AppCompatEditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
