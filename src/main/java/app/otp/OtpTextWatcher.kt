package app.otp

import android.text.Editable
import android.text.TextWatcher
import utils.ViewUtils
import io.jalroren.R
import io.jalroren.ui.user.registration.RegistrationActivity

/**
 * target is the zero-based index of the watched code field: 0 to 2 move focus to the next field
 * once text is entered, any other value is the last field and submits.
 */
class OtpTextWatcher(
    private val source: OtpFragment,
    private val target: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        when (target) {

            0 -> {
                val length = s.toString().length

                if (length > 0) {

                    source.binding!!.codeField2.requestFocus()

                    // Typing in the first field clears a previous wrong-code message.
                    ViewUtils.setVisible(source.binding!!.wrongCodeTextView, false)
                    val color = r1.b_2.a(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.codeDivider1.setBackgroundColor(color)
                } else {

                    // An emptied field reverts its divider to the neutral color; focus stays put.
                    val color = r1.b_2.a(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.codeDivider1.setBackgroundColor(color)
                }

            }

            1 -> {
                val length = s.toString().length

                if (length > 0) {

                    source.binding!!.codeField3.requestFocus()

                    val color = r1.b_2.a(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.codeDivider2.setBackgroundColor(color)
                } else {

                    val color = r1.b_2.a(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.codeDivider2.setBackgroundColor(color)
                }

            }

            2 -> {
                val length = s.toString().length

                if (length > 0) {

                    source.binding!!.codeField4.requestFocus()

                    val color = r1.b_2.a(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.codeDivider3.setBackgroundColor(color)
                } else {

                    val color = r1.b_2.a(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.codeDivider3.setBackgroundColor(color)
                }

            }

            else -> {

                val length = s.toString().length

                // Submits as soon as the fourth field is non-empty, using the text just entered
                // rather than reading that field back.
                if (length > 0) {

                    val color = r1.b_2.a(source.requireActivity(), R.color.indicatorColor)
                    source.binding!!.codeDivider4.setBackgroundColor(color)

                    val field1 = source.binding!!.codeField1.text.toString()
                    val field2 = source.binding!!.codeField2.text.toString()
                    val field3 = source.binding!!.codeField3.text.toString()
                    val field4 = s.toString()
                    val code = field1 + field2 + field3 + field4

                    // The host activity must be a RegistrationActivity, which supplies the mobile
                    // number.
                    source.presenter.confirmOtp(
                        (source.requireActivity() as RegistrationActivity).getStep1Info().mobileNumber as String,
                        code
                    )

                } else {

                    val color = r1.b_2.a(source.requireActivity(), R.color.dividerColor)
                    source.binding!!.codeDivider4.setBackgroundColor(color)
                }

            }
        }

    }

    /**
     * Nothing happens before or during a change; only afterTextChanged acts.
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
