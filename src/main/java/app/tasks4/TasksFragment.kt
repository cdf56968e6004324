/*
 * Hosts the paginated task list. onCreateView inflates the layout and builds the binding, then
 * setupViews wires the TasksAdapter, its tap callbacks and the injected pagination listener.
 * Loading runs through the injected presenter. The pagination listener calls ActionRunner with id
 * 1, which calls tasksPresenter.fetchTasks, and TasksResultHandler writes results back through
 * tasksAdapter, binding and pagination. setupViews dereferences binding, so it must run after
 * onCreateView.
 */
package app.tasks4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import app.education.ActionRunner
import app.errors.PaginationScrollListener
import app.tasks.actions.FragmentPreferredJobsBinding

import app.attendance.objection.AttendanceObjectionPresenter

import utils.ViewUtils

class TasksFragment : BaseHiltFragment<TasksFragment,
        AttendanceObjectionPresenter>() {

    /**
     * Null until onCreateView succeeds; every reader uses !!, so reading it earlier throws.
     */
    var binding: FragmentPreferredJobsBinding? = null

    @Inject
    lateinit var tasksPresenter: AttendanceObjectionPresenter

    /**
     * Assigned only in setupViews; calling showEmptyState before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tasksAdapter: TasksAdapter

    @Inject
    lateinit var pagination: PaginationScrollListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558594, container, false)

        // Binds the fragment layout, reporting the first child view that is missing
        var id = 2131362321
        val emptyTasksLayout = ViewUtils.findChildViewById(id, view) as LinearLayout?
        if (emptyTasksLayout != null) {
            id = 2131362682
            val loadingProgressBar = ViewUtils.findChildViewById(id, view) as ProgressBar?
            if (loadingProgressBar != null) {
                id = 2131363159
                val recyclerView = ViewUtils.findChildViewById(id, view) as RecyclerView?
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    binding = FragmentPreferredJobsBinding(root, emptyTasksLayout, loadingProgressBar, recyclerView, 8)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id at this point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupViews() {
        pagination.visibleThreshold = 20

        tasksAdapter = TasksAdapter(requireActivity())

        val binding = binding!!
        val adapter = tasksAdapter

        adapter.onItemClick = {
            tasksPresenter.goToTaskDetailsPage(it)
        }

        // isAccepted comes from TaskClickListener, which passes true from the secondary button.
        adapter.onClick = { id, isAccepted ->
            tasksPresenter.respondToTask(id, isAccepted)
        }

        val recyclerView = binding.recyclerView as RecyclerView

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Id 1 makes ActionRunner call this fragment's tasksPresenter.fetchTasks.
        pagination.onLoadMore = ActionRunner(this,
            1)
        recyclerView.addOnScrollListener(pagination)
    }

    fun showEmptyState(show: Boolean) {
        // Clears the shown list whether or not the empty layout is shown; when there is data,
        // TasksResultHandler submits the full collected list right after.
        tasksAdapter.differ.submitList(null, null)

        val binding = binding!!
        val emptyTasksLayout = binding.emptyTasksLayout as LinearLayout
        ViewUtils.setVisible(emptyTasksLayout, show)
    }

    /**
     * Returns the injected presenter, the same one the adapter callbacks use.
     */
    override fun createPresenter(): AttendanceObjectionPresenter = tasksPresenter
}
