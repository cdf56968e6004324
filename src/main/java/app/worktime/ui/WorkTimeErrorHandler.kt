/*
 * Shows an error, received as an untyped value, on the presenter's current view. The type given to
 * the constructor decides which exception class the value is cast to. A value of another class
 * makes the cast throw ClassCastException.
 */
package app.worktime.ui

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.worktime.WorkTimeItem
import app.worktime.ui.WorkTimeView as WorkTimeItemView
import kotlin.jvm.internal.Lambda

// type 0 handles an AppExceptions, any other type a RequestException
internal class WorkTimeErrorHandler(
    private val presenter: WorkTimePresenter,
    private val type: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val exceptions = o as AppExceptions
                // A null view means no screen is attached, and the error is then dropped without
                // being shown.
                val view = presenter.view as WorkTimeItemView?
                if (view != null) {
                    // The exception's own message takes precedence, and ErrorHandler looks up text
                    // through the presenter's string provider only when it is null.
                    val message = exceptions.message ?: ErrorHandler.getErrorMessage(exceptions, presenter.stringProvider)
                    (view as WorkTimeItem).showError(message)
                }
            }
            else -> {
                val e = o as RequestException
                val view = presenter.view as WorkTimeItemView?
                if (view != null) {
                    (view as WorkTimeItem).showError(ErrorHandler.getErrorMessage(e, presenter.stringProvider))
                }
            }
        }
    }

}
