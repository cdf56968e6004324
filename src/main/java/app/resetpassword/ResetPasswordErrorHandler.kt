/*
 * Turns an AppExceptions into an error dialog on the reset-password screen, choosing the text by
 * exception type. Nothing is shown when the presenter has no view.
 */
package app.resetpassword

import giftcard.ScreenPresenter
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.domain.base.InvalidMobileInputException
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class ResetPasswordErrorHandler(private val presenter: ScreenPresenter) : (AppExceptions) -> Unit {
    override fun invoke(exception: AppExceptions) {
        val screen = presenter.view as ResetPasswordFragment?
        when (exception) {
            is InvalidMobileInputException -> screen?.showError(presenter.stringProvider.getStringResource(R.string.invalid_mobile_number))
            is RequestException -> {
                // Only service errors may show the exception's own message, falling back to
                // ErrorHandler when it is null. Other request errors always use ErrorHandler.
                if (exception.kind === RequestException.Kind.SERVICE_ERROR) {
                    screen?.showError(exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
                } else {
                    screen?.showError(ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
                }
            }
            else -> screen?.showError(ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
        }
    }
}
