/*
 * Handles request outcomes for VerifyMobileFragment through a ProfilePresenter, chosen by kind.
 * Kind 0 and every value above 2 take a Boolean that sets the progress bar's visibility. Kind 1
 * shows an error dialog for an AppExceptions, and kind 2 shows one for a RequestException. Each
 * branch first reads the presenter's view as a VerifyMobileFragment and does nothing when it is
 * null.
 */
package app.verify

import android.widget.ProgressBar
import app.errors.StringProvider
import app.inject.ProfilePresenter
import app.ui3.JobListFragment
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import kotlin.jvm.internal.Lambda
import utils.ViewUtils

class VerifyCallback(val presenter: ProfilePresenter, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                val fragment = presenter.view as VerifyMobileFragment?
                if (fragment != null) {
                    ViewUtils.setVisible(fragment.binding!!.progressBar as ProgressBar, value)
                }
            }
            1 -> {
                value as AppExceptions
                val fragment = presenter.view as VerifyMobileFragment?
                if (fragment != null) {
                    // An AppExceptions with its own message shows that text; only a null message
                    // falls back to ErrorHandler and the presenter's string provider.
                    val errorMessage = value.message
                        ?: ErrorHandler.getErrorMessage(value, presenter.stringProvider as StringProvider)
                    val errorTitle = fragment.resources.getString(2132017400)
                    fragment.showErrorDialog(errorTitle, errorMessage)
                }
            }
            2 -> {
                value as RequestException
                val fragment = presenter.view as VerifyMobileFragment?
                if (fragment != null) {
                    // A RequestException always goes through ErrorHandler; its own message is not
                    // read here.
                    val errorMessage = ErrorHandler.getErrorMessage(value, presenter.stringProvider as StringProvider)
                    val errorTitle = fragment.resources.getString(2132017400)
                    fragment.showErrorDialog(errorTitle, errorMessage)
                }
            }
            else -> {
                value as Boolean
                val fragment = presenter.view as VerifyMobileFragment?
                if (fragment != null) {
                    ViewUtils.setVisible(fragment.binding!!.progressBar as ProgressBar, value)
                }
            }
        }
    }


}
