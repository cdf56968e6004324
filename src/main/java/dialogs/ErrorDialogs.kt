package dialogs

import app.ui2.DispatchFunction1
import app.ui3.JobListFragment

/**
 * JobListFragment.showErrorDialog as its compiled callers call it: with the default-argument mask
 * after the action. The action is passed on as given (callers pass null).
 */
@Suppress("UNUSED_PARAMETER")
fun showErrorDialog(fragment: JobListFragment, title: String?, message: String, action: DispatchFunction1?, mask: Int) =
    JobListFragment.showErrorDialog(fragment, title, message, action)
