package app.login

import app.errors.StringProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import utils.ViewUtils
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.user.login.LoginActivity

// [kind] selects which callback of the login screen this instance handles.
class LoginActionHandler(val presenter: ScreenPresenter, val kind: Int) : (Any?) -> Any? {
    /**
     * The event type must match kind: 0 takes a RequestException, 1 a Boolean, any other an
     * Disposable. A mismatched event throws ClassCastException.
     */
    override fun invoke(event: Any?): Any? {
        return when(kind) {
            0 -> {
                val exception = event as RequestException
                val view = presenter.view as LoginActivity?
                view?.showErrorDialog(ErrorHandler.getErrorMessage(exception, presenter.stringProvider as StringProvider))
                Unit
            }
            1 -> {
                val loading = event as Boolean
                val view = presenter.view as LoginActivity?
                if (loading) {
                    view?.binding?.progressBar?.let { ViewUtils.setVisible(it,true) }
                    // The progress bar follows the loading flag. The login button is hidden
                    // while loading.
                    view?.binding?.loginButton?.let { ViewUtils.setVisible(it, false) }
                } else {
                    view?.binding?.progressBar?.let { ViewUtils.setVisible(it,false) }
                    view?.binding?.loginButton?.let { ViewUtils.setVisible(it, true) }
                }
                Unit
            }

            else-> (presenter.disposables as CompositeDisposable).add(
                event as Disposable
            )
        }

    }
}
