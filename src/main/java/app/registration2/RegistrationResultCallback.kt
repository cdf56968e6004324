/*
 * Handles the results of the registration presenter's requests as one function object, with kind
 * choosing what an incoming event means. Kind 0 takes a LoginResponse, saves the session and opens
 * the completion screen, and kind 7 takes a RegistrationResponse and reports success. Kinds 1 and
 * 8 show an AppExceptions error, 2, 5 and 9 show a RequestException error, and 3, 6 and any other
 * value show or hide progress. Kind 4 adds a Disposable to the presenter's CompositeDisposable. An
 * event of the wrong type for its kind throws ClassCastException, and view calls are skipped when
 * the presenter has no view.
 */
package app.registration2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.jalroren.domain.base.AppExceptions
import io.jalroren.domain.features.user.model.LoginResponse
import io.jalroren.domain.features.user.model.RegistrationResponse
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class RegistrationResultCallback(
    private val presenter: RegistrationInfoPresenter,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                with(event as LoginResponse) {
                    // Token and user are stored even when null. The user id is written to
                    // preferences only when both the user and its id are present. commit writes
                    // synchronously, and its result is not checked.
                    presenter.userSession.setToken(token)
                    presenter.userSession.setUser(user)

                    if (user != null) {
                        val userId = user!!.id
                        if (userId != null) {
                            val editor = presenter.userSession.store.getPreferences().edit()
                            editor.putInt("UserIdKey", userId)
                            editor.commit()
                        }
                    }

                    (presenter.viewFragment as RegistrationInfoView?)?.openCompleteScreen()
                }
                return Unit
            }
            1 -> {
                // The exception's own message is preferred, and ErrorHandler builds one from the
                // string provider only when that message is null.
                val appException = event as AppExceptions
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
                return Unit
            }
            2 -> {
                // Unlike kinds 1 and 8, this branch never uses the exception's own message; the
                // text always comes from ErrorHandler.
                val requestException = event as RequestException
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
                return Unit
            }
            3 -> {
                val visible = event as Boolean
                (presenter.viewFragment as RegistrationInfoView?)?.showProgress(visible)
                return Unit
            }
            4 -> {
                // This is the only branch that does not return Unit: it returns the Boolean from
                // CompositeDisposable.add. eventMapper must actually be a CompositeDisposable, or
                // the cast throws.
                return (presenter.eventMapper as CompositeDisposable).add(event as Disposable)
            }
            5 -> {
                val requestException = event as RequestException
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
                return Unit
            }
            6 -> {
                val visible = event as Boolean
                (presenter.viewFragment as RegistrationInfoView?)?.showProgress(visible)
                return Unit
            }
            7 -> {
                event as RegistrationResponse
                (presenter.viewFragment as RegistrationInfoView?)?.onSuccess()
                return Unit
            }
            8 -> {
                val appException = event as AppExceptions
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                )
                return Unit
            }
            9 -> {
                val requestException = event as RequestException
                (presenter.viewFragment as RegistrationInfoView?)?.showErrorDialog(
                    ErrorHandler.getErrorMessage(requestException, presenter.stringProvider)
                )
                return Unit
            }
            else -> {
                val visible = event as Boolean
                (presenter.viewFragment as RegistrationInfoView?)?.showProgress(visible)
                return Unit
            }
        }
    }
}
