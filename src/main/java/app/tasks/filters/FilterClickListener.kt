/*
 * Opens one of three filter dialogs from the filters screen, or hands the current selections to
 * the screen's apply callback and closes it. Each dialog is seeded from the presenter's current
 * value for its filter. Each dialog also gets a FilterResultListener whose kind matches the data
 * it returns, so a selection flows back into the presenter and the matching list on screen. The
 * fragment's presenter must be set before any click, since every branch reads it.
 */
package app.tasks.filters

import android.os.Bundle
import android.view.View
import datefilter.DateFilterFragment
import app.jobfilter.JobCategoryFilterFragment
import app.tasks.list.PayoutListFragment

/**
 * Click handler for the filters screen: 0 applies the filters, 1 opens the date filter,
 * 2 the job status filter and any other value the job category filter.
 */
class FilterClickListener(
    private val fragment: TaskFiltersFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // Arguments go in the order categories, dates, statuses. When apply is null
                // nothing is invoked, but the screen is still dismissed.
                fragment.apply?.invoke(
                    fragment.getPresenter().jobCategories,
                    fragment.getPresenter().dateFilters,
                    fragment.getPresenter().completedStatuses
                )
                fragment.dismiss()
            }
            1 -> {
                val dateFilterFragment = DateFilterFragment()
                val childFragmentManager = fragment.getChildFragmentManager()
                val presenter = fragment.getPresenter()
                // When no dates are set the bundle is dropped, so the dialog receives null
                // arguments instead of an empty bundle.
                var bundle: Bundle? = Bundle()
                val dateFilters = presenter.dateFilters
                if (dateFilters != null) {
                    bundle!!.putSerializable("DatesFilters", dateFilters as java.io.Serializable)
                } else {
                    bundle = null
                }
                dateFilterFragment.setArguments(bundle)
                dateFilterFragment.show(childFragmentManager, dateFilterFragment.getTag())
                // Result kind 1 makes the listener store the returned Calendars as the date filter
                // and redraw the dates list.
                dateFilterFragment.resultListener = FilterResultListener(fragment, 1)
            }
            2 -> {
                val listFragment = PayoutListFragment()
                val childFragmentManager2 = fragment.getChildFragmentManager()
                val presenter2 = fragment.getPresenter()
                var bundle2: Bundle? = Bundle()
                val completedStatuses = presenter2.completedStatuses
                if (completedStatuses != null) {
                    bundle2!!.putParcelableArrayList("CompletedJobsStatuses", ArrayList(completedStatuses as List<android.os.Parcelable>))
                } else {
                    bundle2 = null
                }
                listFragment.setArguments(bundle2)
                listFragment.show(childFragmentManager2, listFragment.getTag())
                // Kind 0 routes the returned statuses to the presenter and the job status list.
                // The same rule applies above: a null value means no arguments.
                listFragment.resultCallback = FilterResultListener(fragment, 0)
            }
            else -> {
                val jobCategoryFilterFragment = JobCategoryFilterFragment()
                val childFragmentManager3 = fragment.getChildFragmentManager()
                val presenter3 = fragment.getPresenter()
                var bundle3: Bundle? = Bundle()
                val jobCategories = presenter3.jobCategories
                if (jobCategories != null) {
                    bundle3!!.putParcelableArrayList("JobCategoriesFilter", ArrayList(jobCategories as List<android.os.Parcelable>))
                } else {
                    bundle3 = null
                }
                jobCategoryFilterFragment.setArguments(bundle3)
                jobCategoryFilterFragment.show(childFragmentManager3, jobCategoryFilterFragment.getTag())
                // Kind 2 falls to the listener's default branch, which handles job categories.
                jobCategoryFilterFragment.resultCallback = FilterResultListener(fragment, 2)
            }
        }
    }
}
