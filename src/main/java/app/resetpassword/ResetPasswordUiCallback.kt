/*
 * Updates the reset-password screen from a presenter. Kind 0 shows a RequestException as an error
 * dialog. Any other kind treats the value as a Boolean that shows or hides the progress bar. A
 * null view ignores the update.
 */
package app.resetpassword

import android.widget.ProgressBar
import giftcard.ScreenPresenter
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import utils.ViewUtils

class ResetPasswordUiCallback(private val kind: Int, private val presenter: ScreenPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val exception = value as RequestException
                val view = presenter.view as ResetPasswordFragment?
                view?.showError(ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
            }
            else -> {
                val visible = value as Boolean
                val view = presenter.view as ResetPasswordFragment?
                if (view != null) {
                    // binding must be set, so this relies on onCreateView having run.
                    val progressBar = view.binding!!.D as ProgressBar
                    ViewUtils.setVisible(progressBar, visible)
                }
            }
        }
    }
}
