/*
 * Logs the user out from the delete-account OTP screen: it overwrites the session token, logs out
 * of Intercom, then opens the login screen and finishes every activity in the task.
 */
package app.deleteaccount.otp

import android.content.Intent
import app.errors.UserSession
import app.giftcard.ScreenPresenter
import io.intercom.android.sdk.Intercom
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.user.login.LoginActivity

class LogoutAction(private val presenter: ScreenPresenter) : () -> Unit {
    /**
     * The casts require presenter.source to be a UserSession and a non-null view to be a
     * DeleteAccountOtpActivity, or a ClassCastException is thrown; a null view skips only the
     * navigation, and the token and Intercom steps still run first.
     */
    override fun invoke() {
        (presenter.source as UserSession).setToken("UserLoggedOutToken");Intercom.client().logout();(presenter.view as DeleteAccountOtpView?)?.apply { (this as DeleteAccountOtpActivity).apply { startActivity(Intent(this, LoginActivity::class.java));finishAffinity() } }
    }
}
