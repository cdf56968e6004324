/*
 * Routes a back press by viewType: 0 opens the profile through the AllJobsFragment held by the
 * presenter, 1 runs a supplied lambda, 3 steps back in ProfileActivity, and any other value pops
 * the parent back stack. The constructors fix the enabled flag: a BaseDialogFragment starts
 * enabled and any other holder starts disabled. The lambda form takes the flag and always uses
 * viewType 1.
 */
package app.listeners.item

import androidx.activity.OnBackPressedCallback
import app.employee.review.EmployeeReviewsFragment
import app.rating.TaskRatingCommentsFragment
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.ui.profile.ProfileActivity

class JobsBackPressedCallback(private val viewType: Int, private val viewHolder: Any, enabled: Boolean): OnBackPressedCallback(enabled) {
    constructor(fragment: BaseDialogFragment, viewType: Int): this(viewType, fragment, true)
    constructor(viewHolder: Any, viewType: Int): this(viewType, viewHolder, false)
    constructor(enabled: Boolean, onBackPressed: (OnBackPressedCallback) -> Unit): this(1, onBackPressed, enabled)
    override fun handleOnBackPressed() {
        when (viewType) {
            0 -> {
                viewHolder as AllJobsFragment
                (viewHolder.allJobsPresenter.view as AllJobsFragment?)?.openProfile()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                viewHolder as (OnBackPressedCallback) -> Unit
                // The lambda receives this callback, so it can disable or remove it.
                viewHolder.invoke(this@JobsBackPressedCallback)
            }
            3 -> {
                viewHolder as EmployeeReviewsFragment
                val act = viewHolder.requireActivity() as ProfileActivity
                act.navigateBack()
            }
            else -> {
                viewHolder as TaskRatingCommentsFragment
                val parentFragmentManager = viewHolder.parentFragmentManager
                parentFragmentManager.popBackStack()
            }
        }
    }

}
