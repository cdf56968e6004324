package app.deleteaccount.otp

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import utils.ViewUtils
import io.jalroren.R
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity

class OtpTextWatcher(private val activity: DeleteAccountOtpActivity, private val kind: Int) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> if (editable.toString().isNotEmpty()) activity.apply { binding.phoneField.apply { requestFocus() };ViewUtils.setVisible(binding.wrongCodeTextView, false);binding.nameDivider.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.nameDivider.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            1 -> if (editable.toString().isNotEmpty()) activity.apply { binding.codeField.apply { requestFocus() };binding.phoneDivider.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.phoneDivider.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            2 -> if (editable.toString().isNotEmpty()) activity.apply { binding.emailField.apply { requestFocus() };binding.codeDivider.setBackgroundColor(ViewUtils.getColor(R.color.Bright, activity)) } else activity.apply { binding.codeDivider.setBackgroundColor(ViewUtils.getColor(R.color.Charade, activity)) }
            else -> if (editable.toString().isNotEmpty()) activity.apply { binding.emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.Bright));val code = binding.nameField.text.toString() + binding.phoneField.text.toString() + binding.codeField.text + editable; presenter.verifyOtp(code) } else activity.apply { binding.emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.Charade)) }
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
