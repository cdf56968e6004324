/*
 * Shows a registration error dialog for a failed request, but only when the AppExceptions event is
 * a RequestException; other exceptions are ignored. SERVICE_ERROR prefers the exception's own
 * message and falls back to ErrorHandler when it is null, while other kinds always use
 * ErrorHandler's text.
 */
package app.registration2

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class RequestErrorMapper(private val presenter: RegistrationInfoPresenter) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(event: Any?): Any? {
        val appException = event as AppExceptions
        if (appException is RequestException) {
            if (appException.kind == RequestException.Kind.SERVICE_ERROR) {
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            } else {
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
            }
        }
        return Unit
    }
}
