/*
 * Reacts to values a presenter pushes to its fragment: an AppExceptions value becomes an alert
 * dialog titled with the error string, and a Boolean shows or hides the progress bar. Both paths
 * read the presenter's current view and do nothing when it is null, so values arriving while no
 * fragment is attached are dropped.
 */
package app.jobfilter

import io.jalroren.R
import app.login.ScreenPresenter as JobCategoryFilterPresenter
import app.ui3.AlertDialogFragment
import utils.ViewUtils
import app.errors.StringProvider
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import kotlin.jvm.internal.Lambda

class ErrorLoadingLambda(
    val presenter: JobCategoryFilterPresenter,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    // kind 0 shows an error dialog, any other kind toggles the progress bar
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val appException = it as AppExceptions
                val fragment = presenter.view as JobCategoryFilterFragment?
                if (fragment != null) {
                    // The exception's own message wins; ErrorHandler builds one from the
                    // presenter's string provider only when that message is null.
                    val message = appException.message ?: ErrorHandler.getErrorMessage(
                        appException,
                        presenter.stringProvider as StringProvider
                    )
                    val title = fragment.resources.getString(R.string.error)
                    fragment.showAlertDialog(title, message)
                }
            }
            else -> {
                val isLoading = it as Boolean
                val fragment = presenter.view as JobCategoryFilterFragment?
                if (fragment != null) {
                    ViewUtils.setVisible(
                        fragment.binding!!.progressBar, isLoading
                    )
                }
            }
        }
    }
}
