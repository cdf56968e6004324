/*
 * Functions as a single-argument callback whose event type is fixed by actionType. 0 expects
 * IdCardInfo, 1 and 4 expect AppExceptions, 2 and 5 expect RequestException, and any other value
 * expects a Boolean. Each branch casts the event and forwards the result to the presenter's
 * IdCardView, skipping the call when no view is attached.
 */
package app.idcard

import app.inject.ProfilePresenter
import app.hiring.model.IdCardInfo
import app.model.IdCardInfoView
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class IdCardPresenterCallback(
    private val presenter: ProfilePresenter,
    private val actionType: Int
) : Function1<Any, Unit> {
    override fun invoke(event: Any) {
        when (actionType) {
            0 -> {
                // Only expiry date, file and number are copied into the view model.
                val idCardInfo = event as IdCardInfo
                val idCardInfoView = IdCardInfoView(
                    idCardExpiryDate = idCardInfo.idCardExpiryDate,
                    idCardFile = idCardInfo.idCardFile,
                    idCardNum = idCardInfo.idCardNum
                )
                // State is stored before the view check, so it is kept even when no view is
                // attached.
                presenter.state = idCardInfoView
                // Notifying the view about the updated ID card info
                (presenter.view as IdCardView?)?.showIdCardInfo(idCardInfoView)
            }

            1, 4 -> {
                // The exception's own message wins. ErrorHandler builds one from stringProvider
                // only when that message is null.
                val throwable = event as AppExceptions
                (presenter.view as IdCardView?)?.showError(
                    throwable.message ?: ErrorHandler.getErrorMessage(
                        throwable, presenter.stringProvider
                    )
                )
            }

            2, 5 -> {
                // RequestException text always comes from ErrorHandler, never from the exception's
                // message.
                val exception = event as RequestException
                (presenter.view as IdCardView?)?.showError(
                    ErrorHandler.getErrorMessage(
                        exception, presenter.stringProvider
                    )
                )
            }
            else -> {
                // Toggling progress visibility
                val isVisible = event as Boolean
                (presenter.view as IdCardView?)?.showProgress(isVisible)
            }
        }
    }
}
