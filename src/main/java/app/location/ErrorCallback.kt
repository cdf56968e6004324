package app.location

import android.os.Bundle
import app.errors.StringProvider
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import app.login.ScreenPresenter

/**
 * Handles a failed request: a RequestException (the server's answer, whatever the kind) is checked
 * for the job-place refusal; any other AppExceptions shows its message.
 */
class ErrorCallback(
    private val owner: ScreenPresenter,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        if (value is RequestException) {
            val error = value as RequestException
            // The stored arguments are only needed when the user is outside the job place
            val args = if (ErrorHandler.getErrorMessage(error, owner.stringProvider as StringProvider).contains("YOUR_NOT_IN_JOB_PLACE", false)) {
                owner.state as Bundle?
            } else {
                null
            }
            if (args != null) {
                (owner.view as AuthByLocationFragment?)?.apply {
                    // This swaps the location dialog for the options dialog, passing the same
                    // arguments, and then dismisses this one.
                    val fragmentManager = _fragmentManager
                    LocationOptionsFragment().apply {
                        arguments = args
                        show(fragmentManager, tag)
                    }.also {
                        dismiss()
                    }
                }
            } else {
                (owner.view as AuthByLocationFragment?)?.showError(ErrorHandler.getErrorMessage(error, owner.stringProvider as StringProvider))
            }
        } else {
            val error = value as AppExceptions
            (owner.view as AuthByLocationFragment?)?.showError(error.message ?: ErrorHandler.getErrorMessage(error, owner.stringProvider as StringProvider))
        }
    }
}
