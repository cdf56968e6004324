/*
 * Single function object that updates the create-new-password screen for its presenter, with id
 * choosing the branch. Id 0 shows a message string, ids 1 and 2 show an error dialog for an
 * AppExceptions or RequestException, and any other id shows or hides the progress bar from a
 * Boolean. Every branch does nothing when the presenter has no view, and a payload of the wrong
 * type throws ClassCastException at the cast.
 */
package app.newpassword

import app.registration2.RegistrationInfoPresenter
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

class PresenterCallback(
    val instance: RegistrationInfoPresenter,
    val id: Int
) : (Any) -> Unit {


    override fun invoke(p1:Any ) {
        when(id) {
            0-> {
                val message = p1 as String
                val f= instance.view as CreateNewPasswordFragment?
                if (f != null) {
                    f.binding!!.messageText.text = message
                }
            }
            1-> {
                val exception = p1 as AppExceptions
                val f= instance.view as CreateNewPasswordFragment?
                if (f != null) {
                    // The exception's own message wins, and ErrorHandler builds text only when
                    // that message is null, whereas the RequestException branch always goes
                    // through ErrorHandler.
                    val m = exception.message ?: ErrorHandler.getErrorMessage(
                            exception,
                            instance.stringProvider
                        )
                    // R.string.error
                     BaseDialogFragment.showErrorDialog(f, f.getString(2132017400), m)
                }
            }
            2-> {
                val e = p1 as RequestException
                val f= instance.view as CreateNewPasswordFragment?
                if (f != null) {
                    val m = ErrorHandler.getErrorMessage(e, instance.stringProvider)
                    // R.string.error
                    BaseDialogFragment.showErrorDialog(f, f.getString(2132017400), m)
                }
            }else->{
                val booleanValue = p1 as Boolean
                val f= instance.view as CreateNewPasswordFragment?
                if (f != null) {
                    val progressBar = f.binding!!.progressBar
                    ViewUtils.setVisible(progressBar, booleanValue)
                }
            }
        }
    }




}
