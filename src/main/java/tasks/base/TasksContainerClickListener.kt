/*
 * Kind 0 copies the filter lists kept on the container's presenter into the arguments of a new
 * TaskFiltersFragment and shows it as a child of the container. Any other kind starts
 * TasksSearchActivity from the hosting activity.
 */
package tasks.base

import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.callbacks.BindingLambda
import app.tasks.filters.TaskFiltersFragment
import io.jalroren.ui.tasks.container.TasksContainerFragment
import io.jalroren.ui.tasks_search.TasksSearchActivity

/**
 * The tasks container's two header buttons: 0 opens the filters of the previous tasks with the
 * filters chosen so far (applying them goes to BindingLambda 12), any other kind opens the search.
 */
class TasksContainerClickListener(private val fragment: TasksContainerFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter = fragment.tasksContainerPresenter
                val filtersFragment = TaskFiltersFragment()
                val bundle = android.os.Bundle()
                // A null list is left out of the bundle, not stored as empty, so its key is absent
                // for the sheet.
                val categories = presenter.jobCategories as List<Parcelable>?
                if (categories != null) bundle.putParcelableArrayList("JobCategoriesFilter", ArrayList(categories))
                // Dates are stored as a Serializable ArrayList, not as parcelables.
                val dates = presenter.dateFilters as List<*>?
                if (dates != null) bundle.putSerializable("DatesFilters", ArrayList(dates))
                val statuses = presenter.completedStatuses as List<Parcelable>?
                if (statuses != null) bundle.putParcelableArrayList("CompletedJobsStatuses", ArrayList(statuses))
                filtersFragment.arguments = bundle
                filtersFragment.apply = BindingLambda(fragment, 12)
                // The tag passed here is null, because the new fragment has not been added yet.
                filtersFragment.show(fragment.childFragmentManager, filtersFragment.tag)
            }
            else -> {
                // requireActivity throws if the container is not attached to an activity.
                fragment.startActivity(Intent(fragment.requireActivity(), TasksSearchActivity::class.java))
            }
        }
    }
}
