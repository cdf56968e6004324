/*
 * Robolectric tests of the login flow against the stub server. start() writes a token into the
 * preferences, runs the splash and returns the intent it started, or the one started from the app
 * context when the server answers 401. openLogin() uses the logged-out token so the splash leads
 * to LoginActivity. logIn() fills the two fields, clicks the login button and waits until an
 * activity starts or a new dialog appears. The tests then check the started intent, the stored
 * preferences and the texts of shown dialogs.
 */
package io.jalroren.ui.user.login

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.dialogTexts
import io.jalroren.prefs
import android.content.Intent
import android.widget.EditText
import io.jalroren.R
import io.intercom.android.sdk.Intercom
import io.jalroren.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest : StubServerTest() {

    /** Starts the program with the given stored token and returns the intent the splash (or a 401) fired. */
    private fun start(token: String): Intent {
        // commit() writes synchronously, so the splash reads the new token when it starts.
        prefs.edit().putString("UserTokenKey", token).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        // A 401 path starts the login screen from the app context rather than from the splash, so
        // both places are checked.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity ?: shadowOf(context).nextStartedActivity
    }

    /** A user who logged out: the splash opens the login screen. */
    private fun openLogin(): ActivityController<LoginActivity> {
        val controller = Robolectric.buildActivity(LoginActivity::class.java, start("UserLoggedOutToken")).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun logIn(activity: LoginActivity, mobile: String, password: String) {
        activity.findViewById<EditText>(2131362981)!!.setText(mobile)
        activity.findViewById<EditText>(2131362960)!!.setText(password)
        // Compared by identity later, so a dialog left from an earlier attempt cannot end the
        // wait.
        val shownBefore = ShadowDialog.getLatestDialog()
        activity.binding.loginButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() !== shownBefore }
    }

    @Test
    fun logInStoresTheSessionAndGoesOnToTheRequiredFields() {
        server.addAccount("966512345678", "secret123")
        val activity = openLogin().get()
        // The typed mobile lacks the leading 966 under which the account is stored; the successful
        // login shows that the app adds it.
        logIn(activity, "512345678", "secret123")
        assertEquals(
            "io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
        // The stored token carries the "Bearer " prefix, and the stored user holds the full
        // number.
        assertTrue(prefs.getString("UserTokenKey", "")!!.startsWith("Bearer "))
        assertTrue(prefs.getString("user", "")!!.contains("966512345678"))
    }

    @Test
    fun logInWithTheRequiredFieldsFilledGoesHome() {
        val account = server.addCompleteAccount("male")
        val activity = openLogin().get()
        logIn(activity, "512345678", "secret123")
        assertEquals("io.jalroren.ui.home.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // the support chat knows the user
        assertEquals("employee-" + account.id, Intercom.client().registration.userId)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        server.addAccount("966512345678", "secret123")
        val activity = openLogin().get()
        logIn(activity, "512345678", "wrong-one")
        assertTrue(dialogTexts().contains("The mobile number or the password is wrong."))
        // A refused login leaves the logged-out token in place.
        assertEquals("UserLoggedOutToken", prefs.getString("UserTokenKey", ""))
    }

    @Test
    fun aRefusalSentWithStatus200ShowsTheServersMessage() {
        server.addAccount("966512345678", "secret123")
        // The login route is replaced with an error body sent with status 200, and its message
        // must still reach the user.
        server.route("POST employee/login", false) { server.error(200, "Logging in is paused.") }
        val activity = openLogin().get()
        logIn(activity, "512345678", "secret123")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Logging in is paused."))
    }

    @Test
    fun malformedMobileAndEmptyPasswordAreRejectedBeforeAnyRequest() {
        val activity = openLogin().get()
        // Five digits fail the phone check, and the empty password then fails the required-field
        // check, both before any request.
        logIn(activity, "12345", "secret123")
        assertTrue(dialogTexts().contains(activity.getString(R.string.alert_invalid_phone)))
        logIn(activity, "512345678", "")
        assertTrue(dialogTexts().contains(activity.getString(R.string.error_field_required)))
    }

    @Test
    fun a401LogsOutAndOpensLoginWithTheAuthenticationError() {
        server.addAccount("966512345678", "secret123")
        // A stored token the server no longer accepts gets a 401, which resets the token and leads
        // to the login screen.
        val intent = start("Bearer no-longer-valid")
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals("UserLoggedOutToken", prefs.getString("UserTokenKey", ""))
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains(context.getString(R.string.authentication_error_dialog_title)))
    }

    @Test
    fun languageButtonSwitchesTheLanguageAndRecreatesTheScreen() {
        val controller = openLogin()
        val first = controller.get()
        first.binding.fifthButton.performClick()
        ShadowLooper.idleMainLooper()
        // The language button stores "en" and replaces the activity instance, shown by
        // assertNotSame.
        assertEquals("en", prefs.getString("UserLanguageKey", ""))
        assertNotSame(first, controller.get())
    }

    @Test
    fun linksOpenRegistrationWebRegistrationAndPasswordReset() {
        val activity = openLogin().get()
        // Each link button starts its own screen: registration, an ACTION_VIEW intent for the web
        // registration, and password reset.
        activity.binding.secondaryButton.performClick()
        assertEquals("io.jalroren.ui.user.registration.RegistrationActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.thirdButton.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.binding.fourthButton.performClick()
        assertEquals("io.jalroren.ui.user.resetpassword.ResetPasswordActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
