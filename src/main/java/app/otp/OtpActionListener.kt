/*
 * Click handler for the OTP screen whose target code picks the action: 0 restarts the resend
 * countdown, and any other value submits the four typed digits.
 */
package app.otp

import android.view.View
import utils.ViewUtils
import io.jalroren.ui.user.registration.RegistrationActivity

class OtpActionListener(
    private val source: OtpFragment,
    private val target: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (target) {

            0 -> {

                // Reverses what the timer's onFinish does for code 0; cancelling before start
                // makes the countdown restart from the full 60 seconds.
                ViewUtils.setVisible(source.binding!!.remainingTimeLinearLayout, true)
                ViewUtils.setVisible(source.binding!!.resendCodeTextView, false)

                source.codeTimer.cancel()
                source.codeTimer.start()

            }
            else -> {

                // Joins the digits in field order, so "1", "2", "3", "4" gives "1234". An empty
                // field shortens the code, which is sent as is together with the mobile number
                // held by the RegistrationActivity presenter.
                val field1 = source.binding!!.firstDigitInput.text.toString()
                val field2 = source.binding!!.secondDigitInput.text.toString()
                val field3 = source.binding!!.thirdDigitInput.text.toString()
                val field4 = source.binding!!.fourthDigitInput.text
                val code = field1 + field2 + field3 + field4
                source.presenter.confirmOtp(
                    (source.requireActivity() as RegistrationActivity).presenter.mobileNumber as String,
                    code
                )

            }
        }
    }
}
