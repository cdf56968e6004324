/*
 * Reports a failed request on the task authentication fragment, with kind deciding the input's
 * type. Kinds 0, 2 and 4 cast their input to AppExceptions, and every other kind casts it to
 * RequestException. The fragment is looked up through the presenter at call time, and when the
 * view is null the error is dropped.
 */
package app.auth.task

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class ErrorCallback(val owner: VerificationPresenter, val kind: Int) : (Any) -> Unit {
    public override fun invoke(input: Any) {
        when (kind) {
            0, 2, 4 -> {
                val error = input as AppExceptions
                val viewRef = owner.view
                val fragment = viewRef as TaskAuthenticationFragment?
                if (fragment == null) {
                    return
                }
                val message = error.message
                // An AppExceptions message of its own takes priority, and only a null message
                // falls back to ErrorHandler's text.
                val resolved = if (message != null) message else ErrorHandler.getErrorMessage(error, owner.stringProvider)
                fragment.showError(resolved)
            }
            else -> {
                val error = input as RequestException
                val viewRef = owner.view
                val fragment = viewRef as TaskAuthenticationFragment?
                if (fragment == null) {
                    return
                }
                val message = ErrorHandler.getErrorMessage(error, owner.stringProvider)
                fragment.showError(message)
            }
        }
    }
}
