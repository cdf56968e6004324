/*
 * Routes one kind of presenter result to the code screen, chosen by the case number fixed at
 * construction. Case 0 takes a LoginResponse: it stores the token, saves the entered code on
 * RegistrationActivity's presenter and advances the registration step. Cases 1 and 2 show an error
 * dialog, and any other case shows or hides the progress bar. Each branch casts value to the type
 * it expects, and a wrong type throws ClassCastException. With no view attached the screen work is
 * skipped, though case 0 still stores the token.
 */
package app.otp

import app.errors.StringProvider
import app.errors.UserSession
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.domain.features.user.model.LoginResponse
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.user.registration.RegistrationActivity
import app.login.ScreenPresenter
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils

/**
 * cas never changes, so each instance always handles the same kind of result.
 */
class OtpResultHandler(private val presenter: ScreenPresenter, private val cas: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when(cas){
            0-> {

                val resp=value as LoginResponse

                (presenter.state as UserSession).setToken(resp.token)
                (presenter.view as OtpFragment?)?.let {
                    // The texts of the first, second, third and fourth digit boxes are joined in that order
                    // with no separator.
                    val firstDigit=it.binding!!.firstDigitInput.text.toString()
                    val secondDigit=it.binding!!.secondDigitInput.text.toString()
                    val thirdDigit=it.binding!!.thirdDigitInput.text.toString()
                    val fourthDigit=it.binding!!.fourthDigitInput.text
                    // Boxes holding "1", "2", "3" and "4" give "1234". An empty box just shortens
                    // the code, so "1", "", "3", "4" gives "134".
                    val code=firstDigit+secondDigit+thirdDigit+fourthDigit
                    (it.requireActivity() as RegistrationActivity).presenter.otp=code
                    it.listener?.let { listener ->
                        val activity = listener as RegistrationActivity
                        // The step is incremented before the indicators are redrawn, so they show
                        // the new step.
                        activity.currentStep++
                        activity.updateStepIndicators(false)
                    }
                    }
            }
            1->{
                val t=value as AppExceptions
                (presenter.view as OtpFragment?)?.let {
                    // The exception's own message wins; the ErrorHandler text is used only when it
                    // is null.
                    var errorMessage: String? = t.message
                    if (errorMessage == null) {
                        errorMessage = ErrorHandler.getErrorMessage(t, presenter.stringProvider as StringProvider)
                    }

                    BaseDialogFragment.showErrorDialog(it, it.resources.getString(R.string.error), errorMessage)

                }
            }
            2->{
                val t=value as RequestException

                (presenter.view as OtpFragment?)?.let {


                    // A RequestException's text always comes from ErrorHandler.
                    var errorMessage= ErrorHandler.getErrorMessage(t,presenter.stringProvider as StringProvider)

                    BaseDialogFragment.showErrorDialog(it, it.resources.getString(R.string.error), errorMessage)

                }
            }
            else -> {val isLoading=value as Boolean
                // Any case number above 2 expects a Boolean, where true shows the progress bar and
                // false hides it.
                if (isLoading)
                    (presenter.view as OtpFragment?)?.let {
                        ViewUtils.setVisible(it.binding!!.progressBar,true)
                    }
                else
                    (presenter.view as OtpFragment?)?.let {
                        ViewUtils.setVisible(it.binding!!.progressBar,false)
                    }
            }
        }

    }
}
