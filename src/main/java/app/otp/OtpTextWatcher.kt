/*
 * Watches the four single-digit OTP inputs: target 0 to 2 stands for the first three fields and
 * any other value for the fourth. Text in a field moves focus to the next field and colors its
 * underline with the indicator color, while clearing the field restores the divider color. Text in
 * the fourth field assembles the code and submits it through the fragment's presenter, so entering
 * the last digit submits without a button press.
 */
package app.otp

import android.text.Editable
import android.text.TextWatcher
import utils.ViewUtils
import io.jalroren.R
import androidx.core.content.ContextCompat
import io.jalroren.ui.user.registration.RegistrationActivity

class OtpTextWatcher(
    private val source: OtpFragment,
    private val target: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        when (target) {

            0 -> {
                val length = s.toString().length

                // Any non-empty text counts, and the length is not checked to be one. Only the
                // first field also hides the wrong-code message, so starting a new attempt clears
                // the previous error.
                if (length > 0) {

                    source.binding!!.secondDigitInput.requestFocus()

                    ViewUtils.setVisible(source.binding!!.wrongCodeTextView, false)
                    val color = ContextCompat.getColor(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.firstDigitLine.setBackgroundColor(color)
                } else {

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.firstDigitLine.setBackgroundColor(color)
                }

            }

            // Same pattern for the second field, which passes focus on to the third.
            1 -> {
                val length = s.toString().length

                if (length > 0) {

                    source.binding!!.thirdDigitInput.requestFocus()

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.secondDigitLine.setBackgroundColor(color)
                } else {

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.secondDigitLine.setBackgroundColor(color)
                }

            }

            // Same pattern for the third field, which passes focus on to the fourth.
            2 -> {
                val length = s.toString().length

                if (length > 0) {

                    source.binding!!.fourthDigitInput.requestFocus()

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.thirdDigitLine.setBackgroundColor(color)
                } else {

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.thirdDigitLine.setBackgroundColor(color)
                }

            }

            else -> {

                val length = s.toString().length

                if (length > 0) {

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.fourthDigitLine.setBackgroundColor(color)

                    // Builds the code from the current text of the first three fields plus s, so
                    // "4", "7", "0" and "2" give "4702". The code is submitted even if an earlier
                    // field is empty, and again each time the fourth field changes to non-empty
                    // text.
                    val field1 = source.binding!!.firstDigitInput.text.toString()
                    val field2 = source.binding!!.secondDigitInput.text.toString()
                    val field3 = source.binding!!.thirdDigitInput.text.toString()
                    val field4 = s.toString()
                    val code = field1 + field2 + field3 + field4

                    source.presenter.confirmOtp(
                        (source.requireActivity() as RegistrationActivity).presenter.mobileNumber as String,
                        code
                    )

                } else {

                    val color = ContextCompat.getColor(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.fourthDigitLine.setBackgroundColor(color)
                }

            }
        }

    }

    /**
     * The empty when blocks do nothing; only afterTextChanged reacts to input.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (target) {
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (target) {
        }
    }

}
