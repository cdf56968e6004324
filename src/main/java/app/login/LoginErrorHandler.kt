/*
 * Turns a login failure into feedback on the login screen. Input errors and service errors show a
 * dialog and log a login event tagged with [tag]. Other request failures and any other exception
 * only show a message built by ErrorHandler. The view is read from the presenter on each call, so
 * a null view means nothing is shown or logged.
 */
package app.login

import app.auth.usecase.LoginInputError
import base.showDefaultDialog
import app.resources.AndroidResourceProvider
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.domain.base.InvalidLoginInputException
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.user.login.LoginActivity

class LoginErrorHandler(val presenter: ScreenPresenter, val tag: String) : (AppExceptions) -> Unit {
    override fun invoke(appException: AppExceptions) {
        // The presenter's stringProvider must be an AndroidResourceProvider here, or the cast
        // throws before any branch runs.
        val view = presenter.view as LoginActivity?
        val stringProvider =  presenter.stringProvider as AndroidResourceProvider
        when (appException) {
            is InvalidLoginInputException -> {
                // Each listed error shows its own dialog, so a list with both errors gives two
                // dialogs. The !! throws on a null entry, and any other error value is skipped.
                for (exception in appException.errors) {
                    when (exception!!) {

                        LoginInputError.INVALID_PASSWORD ->{
                            view?.logLoginEvent(1000, stringProvider.getStringResource(R.string.error_field_required),tag )
                            view?.showDefaultDialog(view.resources.getString(R.string.error), stringProvider.getStringResource(R.string.error_field_required))
                        }
                        LoginInputError.INVALID_USERNAME ->{
                            view?.logLoginEvent(1000, stringProvider.getStringResource(R.string.alert_invalid_phone),tag )
                            view?.showDefaultDialog(view.resources.getString(R.string.error), stringProvider.getStringResource(R.string.alert_invalid_phone))
                        }
                        else -> {}
                    }
                }
            }

            is RequestException -> {
                // Only SERVICE_ERROR prefers the exception's own message and is logged. Every
                // other kind just gets ErrorHandler's text.
                if (appException.kind == RequestException.Kind.SERVICE_ERROR) {
                    view?.showErrorDialog(appException.message ?: ErrorHandler.getErrorMessage(appException, stringProvider))
                    // The code string becomes null in the log when it is not a plain integer, e.g.
                    // "E12" gives null and "401" gives 401.
                    view?.logLoginEvent(
                        appException.code.toIntOrNull(),
                        appException.message ?: ErrorHandler.getErrorMessage(appException, stringProvider),
                        tag
                    )
                } else {
                    view?.showErrorDialog(ErrorHandler.getErrorMessage(appException, stringProvider))
                }
            }

            else -> {
                view?.showErrorDialog(ErrorHandler.getErrorMessage(appException, stringProvider))
            }
        }
    }
}
