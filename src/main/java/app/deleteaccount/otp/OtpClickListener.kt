/*
 * Click handler for the delete-account OTP screen whose kind picks the action: kind 0 shows the
 * countdown, hides the resend link and restarts codeTimer, and any other kind sends the four
 * entered digits to the presenter for verification.
 */
package app.deleteaccount.otp

import android.view.View
import utils.ViewUtils
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity

class OtpClickListener(private val activity: DeleteAccountOtpActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Digits are joined in box order, so boxes holding 1, 2, 3 and 4 give "1234"; an empty box
        // adds nothing and yields a shorter code.
        when (kind) {
            0 -> activity.apply { ViewUtils.setVisible(binding.remainingTimeLinearLayout, true);ViewUtils.setVisible(binding.resendCodeTextView, false);codeTimer.cancel();codeTimer.start() }
            else -> activity.apply { val code = binding.firstDigitInput.text.toString() + binding.secondDigitInput.text.toString() + binding.thirdDigitInput.text.toString() + binding.fourthDigitInput.text; presenter.verifyOtp(code) }
        }
    }
}
