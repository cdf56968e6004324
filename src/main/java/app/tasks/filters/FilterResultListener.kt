/*
 * Takes the list a filter dialog returns, stores it on the presenter and shows it in the matching
 * list of the fragment. The next apply click therefore sends the new selection.
 */
package app.tasks.filters

import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.ReasonView
import java.util.Calendar

/**
 * Receives the selection of a filter dialog: 0 job statuses, 1 dates, any other value job categories.
 */
class FilterResultListener(
    private val fragment: TaskFiltersFragment,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        when (this.kind) {
            0 -> {
                fragment.getPresenter().completedStatuses = list as List<JobStatusView>?
                fragment.jobStatusesAdapter.differ.submitList(list, null)
            }
            1 -> {
                val dates = list as List<Calendar>
                // A non-null list is expected here. The presenter and showDates each get their own
                // copy, so later changes to one list do not reach the other.
                fragment.getPresenter().dateFilters = ArrayList(dates)
                fragment.showDates(ArrayList(dates))
            }
            else -> {
                fragment.jobCategoriesAdapter.differ.submitList(list as List<Any?>?, null)
                fragment.getPresenter().jobCategories = list as List<ReasonView>?
            }
        }
    }
}
