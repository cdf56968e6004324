/*
 * Shows presenter errors and loading state on the accept-task screen, with kind choosing the
 * branch: 0 handles an AppExceptions, 1 a RequestException, and any other value toggles the
 * loading progress bar. Each branch casts p1 to the type its kind expects, so a mismatched pair
 * throws ClassCastException.
 */
package app.tasks2

import app.ui.steps.ProfileStepsPresenter
import android.widget.ProgressBar
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import utils.ViewUtils

class AcceptTaskErrorHandler(val presenter: ProfileStepsPresenter, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Falls back to the generic ErrorHandler text only when the exception carries no
                // message of its own.
                val exception = p1 as AppExceptions
                (presenter.view as AcceptTaskFragment?)?.showError(exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
            }
            1 -> {
                val exception = p1 as RequestException
                (presenter.view as AcceptTaskFragment?)?.showError(ErrorHandler.getErrorMessage(exception, presenter.stringProvider))
            }
            else -> {
                val visible = p1 as Boolean
                (presenter.view as AcceptTaskFragment?)?.let { ViewUtils.setVisible(it.binding!!.loadingProgressBar as ProgressBar, visible) }
            }
        }
    }
}
