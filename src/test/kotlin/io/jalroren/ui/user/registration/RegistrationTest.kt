/*
 * Walks the three-step registration screen against the stub server: name and mobile, then the
 * four-digit code, then the password. Helpers open the screen from the login screen's link, type
 * into fields, and click with a looper idle. requestCode and enterCode each wait on the activity's
 * currentStep, so the next step's views are ready when they return. The tests cover success
 * through the welcome screen, the validations that hold each step in place, and the one-minute
 * code timer with its resend link.
 */
package io.jalroren.ui.user.registration

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.dialogTexts
import io.jalroren.prefs
import io.jalroren.openLogin
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import io.jalroren.ui.user.registration.register_complete.RegistrationCompleteActivity
import io.jalroren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A new user: login screen, register link, name and mobile, the code sent, a password. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : StubServerTest() {

    /** Logged out: splash -> login -> the register link. */
    private fun openRegistration(): RegistrationActivity {
        val login = openLogin()
        // The register link starts the registration activity, whose intent is then built into a
        // resumed activity.
        login.binding.secondaryButton.performClick()
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun type(activity: RegistrationActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
    }

    private fun click(activity: RegistrationActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        // Idles the looper so that UI work posted by the click runs before any assertion.
        ShadowLooper.idleMainLooper()
    }

    /** Step one with the given mobile; returns once the code screen shows. */
    private fun requestCode(activity: RegistrationActivity, mobile: String) {
        type(activity, 2131362419, "Sara")
        type(activity, 2131362784, "Ali")
        type(activity, 2131362650, "Hassan")
        type(activity, 2131362794, mobile)
        click(activity, 2131362876)
        // Sending the mobile is a server call, and currentStep becomes 2 only after the reply.
        waitFor { activity.currentStep == 2 }
        ShadowLooper.idleMainLooper()
    }

    private fun enterCode(activity: RegistrationActivity, code: String) {
        // The dialog shown before typing is remembered so that a new error dialog can be told
        // apart from an old one.
        val shownBefore = ShadowDialog.getLatestDialog()
        // The code step reuses these four fields as single-digit boxes, with digit i going into
        // field i; no button is clicked, so typing the fourth digit is what submits the code.
        listOf(R.id.name_field, R.id.phone_field, R.id.code_field, R.id.email_field).forEachIndexed { i, id ->
            type(activity, id, code.substring(i, i + 1))
        }
        // A right code moves to step 3 and a wrong one shows a new dialog; waiting for either lets
        // both tests use this helper.
        waitFor { activity.currentStep == 3 || ShadowDialog.getLatestDialog() !== shownBefore }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun registerThroughTheThreeStepsAndGoOnToTheRequiredFields() {
        val activity = openRegistration()
        requestCode(activity, "512345678")
        // the app runs in Arabic; the server's code is still in ASCII digits
        val code = server.codeSentTo("966512345678")!!
        // The code itself is the assertion message, so a failing run shows what arrived.
        assertTrue(code, code.matches(Regex("[0-9]{4}")))
        enterCode(activity, code)
        type(activity, R.id.password, "secret123")
        type(activity, R.id.confirmPassword, "secret123")
        click(activity, R.id.submitButton)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("secret123", server.accountOf("966512345678")!!.password)
        // A successful registration also saves a session token with the Bearer prefix.
        assertTrue(prefs.getString("UserTokenKey", "")!!.startsWith("Bearer "))
        val welcome = Robolectric.buildActivity(RegistrationCompleteActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The welcome title uses the first name typed in step one.
        assertEquals("Welcome Sara", welcome.findViewById<TextView>(R.id.title_heading)!!.text.toString())
        welcome.findViewById<View>(R.id.complete_button)!!.performClick()
        assertEquals(CompleteRegistrationActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyFieldsAWrongCodeAndUnequalPasswordsStopTheirStep() {
        val activity = openRegistration()
        // Sending with every field empty puts an error on each of the four layouts and requests no
        // code.
        click(activity, 2131362876)
        for (layout in listOf(2131362420, 2131362785, 2131362651, 2131362795)) {
            assertTrue(activity.findViewById<TextInputLayout>(layout)!!.error!!.startsWith("Please fill"))
        }
        // No code was requested, so the stub holds none for this number.
        assertNull(server.codeSentTo("966512345678"))

        requestCode(activity, "512345678")
        val code = server.codeSentTo("966512345678")!!
        // Picks a four-digit code that differs from the real one: 0000, or 1111 when the real code
        // is 0000.
        enterCode(activity, if (code == "0000") "1111" else "0000")
        assertTrue(dialogTexts().contains("The code is wrong."))
        // A wrong code keeps the screen at step two.
        assertEquals(2, activity.currentStep)

        // Clears the digits left from the wrong attempt before the right code is typed.
        for (id in listOf(R.id.name_field, R.id.phone_field, R.id.code_field, R.id.email_field)) type(activity, id, "")
        enterCode(activity, code)
        type(activity, R.id.password, "secret123")
        type(activity, R.id.confirmPassword, "secret124")
        click(activity, R.id.submitButton)
        // Unequal passwords are caught on the device: the layout shows the error, and the stub
        // account still has no password.
        assertEquals("Password doesn't match", activity.findViewById<TextInputLayout>(R.id.passwordLayout)!!.error)
        assertNull(server.accountOf("966512345678")!!.password)
    }

    @Test
    fun theCodeTimerRunsOutAfterAMinuteAndResendStartsItAgain() {
        val activity = openRegistration()
        requestCode(activity, "512345678")
        val timer = activity.findViewById<View>(R.id.timer_layout)!!
        val resend = activity.findViewById<View>(R.id.message_view)!!
        // Advances the paused looper's clock 30 seconds into the one-minute countdown, at which
        // point the timer text reads 00:29.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals("00:29", activity.findViewById<TextView>(R.id.timer_text)!!.text.toString())
        // Another 31 seconds, 61 in all, passes the minute, so the resend link replaces the timer.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertTrue(resend.visibility == View.VISIBLE && timer.visibility != View.VISIBLE)
        // Resend hides the link and shows the timer again; another 61 seconds brings the link
        // back, which shows the countdown restarted from a full minute.
        click(activity, R.id.message_view)
        assertTrue(resend.visibility != View.VISIBLE && timer.visibility == View.VISIBLE)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, resend.visibility)
    }
}
