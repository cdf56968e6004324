/*
 * Shows failures of the task extension request as an alert on TaskExtendFragment. Kind 0 expects
 * an AppExceptions and prefers its own message, falling back to ErrorHandler; any other kind
 * expects a RequestException and always uses ErrorHandler's text. When presenter.view is null,
 * both branches show nothing, and a wrong argument type throws ClassCastException.
 */
package app.tasks2

import app.errors.StringProvider
import app.giftcard.ScreenPresenter
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import app.ui3.AlertDialogFragment

class TaskExtendErrorHandler(val kind: Int, val presenter: ScreenPresenter) : Function1<Any, Unit> {
    override fun invoke(error: Any) {
        when (kind) {
            0 -> {
                val exception = error as AppExceptions
                val fragment = presenter.view as TaskExtendFragment?
                if (fragment != null) {
                    val errorMessage = exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.provider as StringProvider)
                    // R.string.error
                    val title = fragment.resources.getString(2132017400)
                    AlertDialogFragment.showAlertDialog(fragment, title, errorMessage)
                }
            }
            else -> {
                // Unlike kind 0, any message already on the exception is ignored here.
                val exception = error as RequestException
                val fragment = presenter.view as TaskExtendFragment?
                if (fragment != null) {
                    val errorMessage = ErrorHandler.getErrorMessage(exception, presenter.provider as StringProvider)
                    // R.string.error
                    val title = fragment.resources.getString(2132017400)
                    AlertDialogFragment.showAlertDialog(fragment, title, errorMessage)
                }
            }
        }
    }
}
