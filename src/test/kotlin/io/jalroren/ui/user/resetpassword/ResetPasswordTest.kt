/*
 * Exercises the forgot-password flow in ResetPasswordActivity, whose steps are fragments in its
 * fragment manager. Helpers read views from the top fragment, so each acts on the step currently
 * shown. sendMobile, enterCode and newPassword each remember the latest dialog, then wait for the
 * next fragment, a new dialog or a started activity. The tests log in through the real login
 * screen to prove the password changed, and also cover a bad or unknown number, a wrong and then
 * resent code, and unequal or short passwords.
 */
package io.jalroren.ui.user.resetpassword

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.dialogTexts
import io.jalroren.openLogin
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.newpassword.CreateNewPasswordFragment
import app.verify.VerifyMobileFragment
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Forgot password: from the login screen's link through the mobile number, the code and the new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : StubServerTest() {
    /**
     * Stored with the country prefix; the screens are given only the local part 512345678.
     */
    private val mobile = "966512345678"
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        // Each test starts with the password oldpass123, which the tests check is either replaced
        // or kept.
        account = server.addAccount(mobile, "oldpass123")
    }

    /** The login screen's "forgot password" link opens the reset screen. */
    private fun openReset(): ResetPasswordActivity {
        val login = openLogin()
        login.binding.fourthButton.performClick()
        // The link starts the reset activity, whose intent is built into a resumed activity.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return reset
    }

    /** The step on top of the screen's back stack. */
    private fun top(activity: ResetPasswordActivity) = activity.supportFragmentManager.fragments.last()

    /**
     * Looks up the view in the top fragment; requireView throws if that fragment has no view yet.
     */
    private fun <T : View> view(activity: ResetPasswordActivity, id: Int): T = top(activity).requireView().findViewById<T>(id)!!

    /** Types the number and sends it, waiting for the next step or a dialog. */
    private fun sendMobile(activity: ResetPasswordActivity, input: String) {
        view<EditText>(activity, R.id.phone_edit_text).setText(input)
        val shownBefore = ShadowDialog.getLatestDialog()
        view<View>(activity, R.id.next_step_button).performClick()
        // A valid, known number pushes VerifyMobileFragment; otherwise a dialog appears, and
        // either outcome ends the wait.
        waitFor { top(activity) is VerifyMobileFragment || ShadowDialog.getLatestDialog() !== shownBefore }
    }

    /** Types the four digits; the fourth sends the code. */
    private fun enterCode(activity: ResetPasswordActivity, code: String) {
        val boxes = intArrayOf(R.id.first_digit, R.id.second_digit, R.id.third_digit, R.id.last_digit)
        val shownBefore = ShadowDialog.getLatestDialog()
        // Each box gets one character of code, so code must hold at least four characters.
        for (i in 0..3) view<EditText>(activity, boxes[i]).setText(code.substring(i, i + 1))
        waitFor { top(activity) is CreateNewPasswordFragment || ShadowDialog.getLatestDialog() !== shownBefore }
    }

    /** Types both passwords and submits; with [answered] it waits for the server's answer. */
    private fun newPassword(activity: ResetPasswordActivity, password: String, confirmation: String, answered: Boolean = true) {
        view<EditText>(activity, R.id.password_edit_text).setText(password)
        view<EditText>(activity, R.id.confirm_password_edit_text).setText(confirmation)
        val shownBefore = ShadowDialog.getLatestDialog()
        view<View>(activity, R.id.confirm_button).performClick()
        // Success starts the login screen and failure shows a dialog; either ends the wait.
        if (answered) waitFor { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() !== shownBefore }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns whether login started an activity; nextStartedActivity also removes the intent, so a
     * later call sees only its own result.
     */
    private fun logIn(activity: LoginActivity, password: String): Boolean {
        activity.findViewById<EditText>(2131362981)!!.setText("512345678")
        activity.findViewById<EditText>(2131362960)!!.setText(password)
        val shownBefore = ShadowDialog.getLatestDialog()
        activity.binding.loginButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() !== shownBefore }
        return shadowOf(activity).nextStartedActivity != null
    }

    @Test
    fun forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        val activity = openReset()
        sendMobile(activity, "512345678")
        enterCode(activity, server.codeSentTo(mobile))
        // The rules text arrives asynchronously, so the test waits for it before comparing.
        waitFor { view<TextView>(activity, R.id.rules_text).text.isNotEmpty() }
        assertEquals("The password must have at least 8 characters.", view<TextView>(activity, R.id.rules_text).text.toString())
        newPassword(activity, "newpass456", "newpass456")

        // After success, the screen shows this toast and starts the login screen.
        assertEquals(activity.getString(R.string.toast_taskTimeError), ShadowToast.getTextOfLatestToast())
        val loginIntent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        ShadowLooper.idleMainLooper()
        // The old password now fails with the server's message, and the new one starts an
        // activity.
        assertTrue(!logIn(login, "oldpass123"))
        assertTrue(dialogTexts().contains("The mobile number or the password is wrong."))
        assertTrue(logIn(login, "newpass456"))
    }

    @Test
    fun aMalformedOrUnknownMobileIsRefused() {
        val activity = openReset()
        // Five digits fail the app's own check; a well-formed number with no stub account gets the
        // server's message instead.
        sendMobile(activity, "12345")
        assertTrue(dialogTexts().contains(activity.getString(R.string.invalid_mobile_number)))
        sendMobile(activity, "598765432")
        assertTrue(dialogTexts().contains("No account has this mobile number."))
        assertTrue(top(activity) !is VerifyMobileFragment)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndAResentCodeWorks() {
        val activity = openReset()
        sendMobile(activity, "512345678")
        val first = server.codeSentTo(mobile)
        // Uses a code that differs from the real one: 0000, or 1111 when the real code is 0000.
        enterCode(activity, if (first == "0000") "1111" else "0000")
        assertTrue(dialogTexts().contains("The code is wrong."))
        assertTrue(top(activity) is VerifyMobileFragment)

        // the resend link shows once the minute has run out; it sends the code again and restarts the countdown
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        val resend = view<View>(activity, R.id.resend_code_text)
        assertEquals(View.VISIBLE, resend.visibility)
        // The resend request shows the progress bar; once it is gone, the link is hidden and the
        // countdown shows again.
        resend.performClick()
        waitFor { view<View>(activity, R.id.progress_bar).visibility == View.GONE }
        assertEquals(View.GONE, resend.visibility)
        assertEquals(View.VISIBLE, view<View>(activity, R.id.remaining_time_layout).visibility)
        // codeSentTo is read again, so the code entered is the resent one.
        enterCode(activity, server.codeSentTo(mobile))
        assertTrue(top(activity) is CreateNewPasswordFragment)
    }

    @Test
    fun differentOrTooShortPasswordsAreNotSet() {
        val activity = openReset()
        sendMobile(activity, "512345678")
        enterCode(activity, server.codeSentTo(mobile))
        // unequal passwords send nothing: no progress, no dialog, no next screen
        newPassword(activity, "newpass456", "newpass457", answered = false)
        assertEquals(View.GONE, view<View>(activity, R.id.progress_bar).visibility)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        // A matching but five-character password is refused with the minimum-length message, and
        // the account keeps oldpass123.
        newPassword(activity, "short", "short")
        assertTrue(dialogTexts().contains("The password must have at least 8 characters."))
        assertEquals("oldpass123", account.password)
    }
}
