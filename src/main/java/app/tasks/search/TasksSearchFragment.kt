/*
 * A search screen that builds its view binding by hand, shows paged task results in a
 * `RecyclerView` driven by a `PaginationScrollListener`, and switches between an empty-result
 * layout and the list. The presenter and `SearchCallback` reach into `binding`, `tasksAdapter` and
 * `pagination` directly. Order matters: `onCreateView` must set `_binding` before `setupViews` or
 * `showEmptyState` run, and `tasksSearchPresenter` and `pagination` must be assigned before
 * `createPresenter` and `setupViews` use them.
 */
package app.tasks.search

import io.jalroren.R
import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks4.TasksAdapter
import app.callbacks.ActionLambda
import app.education.ActionRunner
import app.componentfragment.TaskClickListener
import app.databinding.FTasksSearchBinding
import app.errors.PaginationScrollListener
import app.listeners.TaskCallback
import utils.ViewUtils.findChildViewById
import utils.setVisible

class TasksSearchFragment : BaseFragment<TasksSearchFragment, TasksSearchPresenter>() {
    /**
     * Stays null until `onCreateView` succeeds; the `binding` getter throws `NullPointerException`
     * while it is null.
     */
    var _binding: FTasksSearchBinding? = null
    val binding: FTasksSearchBinding
        get() = _binding!!
    /**
     * Accessing any of these `lateinit` fields before assignment throws
     * `UninitializedPropertyAccessException`; `tasksAdapter` is set in `setupViews`.
     */
    lateinit var tasksAdapter: TasksAdapter
    lateinit var tasksSearchPresenter: TasksSearchPresenter
    lateinit var pagination: PaginationScrollListener
    override fun createPresenter(): BasePresenter<*> {
        return tasksSearchPresenter
    }

    /**
     * `true` clears the adapter and shows the empty layout. `false` only swaps visibility and
     * leaves the current items in place.
     */
    fun showEmptyState(flag: Boolean) {
        if (flag) tasksAdapter.differ.submitList(emptyList(), null)
        binding.emptySearchResultLayout.setVisible(flag)
        binding.searchResultListLayout.setVisible(!flag)
    }

    // Binds the layout's views; a missing view fails with its resource name.
    public override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // With `attachToRoot` false, the inflated view is returned rather than added to `group`.
        val inflate = inflater.inflate(R.layout.f_tasks_search, group, false)
        // `id` always holds the view being looked up, so after a failed lookup it names the
        // missing view in the exception.
        var id = R.id.empty_search_result_layout
        val emptySearchResultLayout = findChildViewById(id, inflate) as LinearLayout?
        if (emptySearchResultLayout != null) {
            id = R.id.icon_search
            // `icon_search` must exist, but it is not kept in the binding.
            if (findChildViewById(id, inflate) as AppCompatImageView? != null) {
                id = R.id.loading_progress_bar
                val loadingProgressBar = findChildViewById(id, inflate) as ProgressBar?
                if (loadingProgressBar != null) {
                    id = R.id.rv_tasks_search
                    val rvTasksSearch = findChildViewById(id, inflate) as RecyclerView?
                    if (rvTasksSearch != null) {
                        id = R.id.search_back_button
                        val searchBackButton = findChildViewById(id, inflate) as AppCompatImageButton?
                        if (searchBackButton != null) {
                            id = R.id.search_result_list_layout
                            val searchResultListLayout = findChildViewById(id, inflate) as LinearLayout?
                            if (searchResultListLayout != null) {
                                id = R.id.search_text
                                val searchText = findChildViewById(id, inflate) as AppCompatEditText?
                                if (searchText != null) {
                                    // The layout's root is assumed to be a `ConstraintLayout`; any
                                    // other root throws `ClassCastException`.
                                    val root = inflate as ConstraintLayout
                                    _binding = FTasksSearchBinding(
                                        root,
                                        emptySearchResultLayout,
                                        loadingProgressBar,
                                        rvTasksSearch,
                                        searchBackButton,
                                        searchResultListLayout,
                                        searchText
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, with `id` still set to that view's ID.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Set to 20, the same page size that `search` requests.
        pagination.visibleThreshold = 20
        tasksAdapter = TasksAdapter(requireActivity())
        val recyclerView = binding.rvTasksSearch
        tasksAdapter.onItemClick = TaskCallback(this, 10)
        tasksAdapter.onClick = ActionLambda(this, 23)
        recyclerView.adapter = tasksAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The load-more action is attached before the listener is registered on the list.
        pagination.onLoadMore = ActionRunner(this, 5)
        recyclerView.addOnScrollListener(pagination)
        binding.searchBackButton.setOnClickListener(TaskClickListener(this, 16))
    }
}
