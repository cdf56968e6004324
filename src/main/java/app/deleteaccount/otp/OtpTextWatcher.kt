/*
 * Watches the four OTP digit boxes, with kind 0 to 3 naming the box. Typing into a box lights its
 * underline with the Bright color and moves focus to the next box, while clearing it restores the
 * Charade color. The last box instead joins all four digits and sends them to the presenter, so
 * filling the boxes in order submits the code without a separate click. The before-change and
 * on-change callbacks do nothing.
 */
package app.deleteaccount.otp

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import utils.ViewUtils
import io.jalroren.R
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity

class OtpTextWatcher(private val activity: DeleteAccountOtpActivity, private val kind: Int) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Any kind above 2 takes the last-box branch, which uses the editable itself as the fourth
        // digit, so boxes 1, 2, 3 plus a typed 4 give "1234"; it runs on every non-empty change,
        // so editing the last box submits again.
        when (kind) {
            // Only the first box hides the wrong-code message, so starting a new attempt clears an
            // earlier rejection.
            0 -> if (editable.toString().isNotEmpty()) activity.apply { binding.secondDigitInput.apply { requestFocus() };ViewUtils.setVisible(binding.wrongCodeTextView, false);binding.firstDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.firstDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            1 -> if (editable.toString().isNotEmpty()) activity.apply { binding.thirdDigitInput.apply { requestFocus() };binding.secondDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.secondDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            2 -> if (editable.toString().isNotEmpty()) activity.apply { binding.fourthDigitInput.apply { requestFocus() };binding.thirdDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.thirdDigitLine.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            else -> if (editable.toString().isNotEmpty()) activity.apply { binding.fourthDigitLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.Bright));val code = binding.firstDigitInput.text.toString() + binding.secondDigitInput.text.toString() + binding.thirdDigitInput.text + editable; presenter.verifyOtp(code) } else activity.apply { binding.fourthDigitLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.Charade)) }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> null
            1 -> null
            2 -> null
            else -> null
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> null
            1 -> null
            2 -> null
            else -> null
        }
    }
}
