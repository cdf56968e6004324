package actions

import android.os.Bundle
import app.inject.ProfilePresenter
import app.newpassword.CreateNewPasswordFragment
import app.verify.VerifyMobileFragment
import io.jalroren.ui.user.resetpassword.ResetPasswordActivity

/**
 * Completion of the forgot-password code check (CodeTextWatcher subscribes it as
 * CodeRequestAction(presenter, mobile number, code, 6); 6 is the only kind the app builds): the
 * new-password step opens with the verified number and code as its arguments ("MobileNumber",
 * "Code"), which its presenter sends with the new password. Nothing happens once the code step
 * is gone.
 */
class CodeRequestAction(
    val presenter: ProfilePresenter,
    val mobileNumber: String,
    val code: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val fragment = presenter.view as VerifyMobileFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putString("MobileNumber", mobileNumber)
            bundle.putString("Code", code)
            (fragment.requireActivity() as ResetPasswordActivity).showFragment(CreateNewPasswordFragment(), bundle)
        }
    }
}
