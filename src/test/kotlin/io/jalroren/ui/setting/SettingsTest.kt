/*
 * Robolectric tests for the settings tab of MainActivity, checked against the stub server's
 * account, the shared preferences and the Intercom client. Each test opens the tab through
 * openSettings. That helper first asserts that the stored session routes the splash to
 * MainActivity. Changes go out asynchronously, so tests poll account fields or preference values
 * with waitFor before asserting. Dialog-driven rows are used by clicking the row, taking the
 * latest dialog and clicking a button inside it. Later dialog lookups depend on that order. The
 * delete-account tests go on into DeleteAccountOtpActivity and type its four digits through enter.
 */
package io.jalroren.ui.setting

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.splashIntent
import io.jalroren.pickTab
import io.jalroren.prefs
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import io.intercom.android.sdk.Intercom
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.setting.staticpages.StaticPagesActivity
import io.jalroren.ui.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest : StubServerTest() {
    /**
     * Created anew in setUp before each test. Tests change its fields to seed what the screen
     * loads and read them back to see what the app sent.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        // The chat test later expects this first name as the user's "name" attribute.
        account.firstName = "Sara"
        server.storeSession(account)
        setupPicasso()
    }

    /** The logged-in user starts the program and opens the settings (support) tab. */
    private fun openSettings(intent: ((Intent) -> Intent) = { it }): SettingFragment {
        // Asserting the splash target proves the stored session counts as logged in before
        // MainActivity is built by hand.
        val next = splashIntent()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The intent lambda lets a test add extras to the launch intent, such as the chat
        // notification. The default passes the intent through unchanged.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent(next)).setup().get()
        // Runs the work posted during setup so the tabs exist before one is picked.
        ShadowLooper.idleMainLooper()
        return activity.pickTab(R.id.support) as SettingFragment
    }

    private fun text(fragment: SettingFragment, id: Int) = fragment.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Returns the dialog shown most recently, so it must be called right after the click that
     * opens the wanted dialog.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        // Runs the main-looper work the click posted, so the dialog's effects are visible to the
        // next line.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsShowAvailabilityAndPushAndChangeThem() {
        // Seeded before the tab opens, so the first load shows the unavailable state with its
        // date.
        account.available = false; account.availableAfterDate = "2030-01-05"
        val settings = openSettings()
        waitFor(50) { text(settings, R.id.status_value).contains("2030-01-05") }
        assertEquals("Not available until 2030-01-05", text(settings, R.id.status_value))
        val push = settings.requireView().findViewById<SwitchCompat>(R.id.switch_notification)!!
        // The account starts with push enabled, so one click turns it off.
        assertTrue(push.isChecked)
        // the switch sends its new state
        push.performClick()
        waitFor(50) { !account.pushEnabled }
        assertFalse(account.pushEnabled)
        // availability: now
        settings.requireView().findViewById<View>(R.id.status_layout)!!.performClick()
        click(latestDialog(), R.id.atNow)
        waitFor(50) { account.available }
        assertTrue(account.available)
        assertEquals("Available now", text(settings, R.id.status_value))
        // language: English, a new token is stored
        val oldToken = prefs.getString("UserTokenKey", null)
        settings.requireView().findViewById<View>(R.id.language_layout)!!.performClick()
        click(latestDialog(), R.id.enBtn)
        // The language and the new token may arrive at different times, so both conditions are
        // awaited together.
        waitFor(50) { account.language == "en" && prefs.getString("UserTokenKey", null) != oldToken }
        assertEquals("en", account.language)
        assertEquals("en", prefs.getString("UserLanguageKey", null))
        assertNotEquals(oldToken, prefs.getString("UserTokenKey", null))
    }

    @Test
    fun availabilityFromADateSendsThatDateAndTheSameLanguageSendsNothing() {
        val settings = openSettings()
        waitFor(50) { text(settings, R.id.status_value) == "Available now" }
        // "in a week" opens the date confirmation with the date a week ahead; done sends it
        settings.requireView().findViewById<View>(R.id.status_layout)!!.performClick()
        click(latestDialog(), R.id.oneWeek)
        // Computed at test time, the same way the screen picks "in a week". Locale.US keeps the
        // digits in the yyyy-MM-dd form the server and the label use.
        val weekAhead = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, 7) }.time
        val date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(weekAhead)
        val confirm = latestDialog()
        assertEquals(date, (confirm.findViewById<TextView>(R.id.selectedDateValue))!!.text.toString())
        click(confirm, R.id.buttonDone)
        waitFor(50) { !account.available }
        assertEquals(date, account.availableAfterDate)
        assertEquals("Available from $date", text(settings, R.id.status_value))
        // the language already in use: the dialog stays open and the server is not asked
        settings.requireView().findViewById<View>(R.id.language_layout)!!.performClick()
        val languages = latestDialog()
        // The account's language is "ar" here, as the last assertion shows, so this picks the
        // language already in use.
        click(languages, R.id.arBtn)
        assertTrue(languages.isShowing)
        // Gives any delayed request 300 ms to reach the server before checking that the language
        // is unchanged.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("ar", account.language)
    }

    @Test
    fun logOutAfterConfirmEndsTheSessionAndOpensLogin() {
        val settings = openSettings()
        val oldToken = prefs.getString("UserTokenKey", null)
        // Clears earlier broadcasts so the widget updates checked below can only come from the
        // logout.
        shadowOf(context).clearBroadcastIntents()
        settings.requireView().findViewById<View>(R.id.sign_out_layout)!!.performClick()
        val confirm = latestDialog() as MaterialDialog
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor(50) { shadowOf(settings.requireActivity()).peekNextStartedActivity() != null }
        val login = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen must replace the task, so the flag bit has to be set.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Logout overwrites the stored token with this marker value instead of removing it.
        assertEquals("UserLoggedOutToken", prefs.getString("UserTokenKey", null))
        // the old token no longer opens a session; the chat forgets the user; the widgets refresh
        assertFalse(server.isValidToken(oldToken))
        assertEquals(null, Intercom.client().registration)
        val updated = shadowOf(context).broadcastIntents.filter { it.action == "android.appwidget.action.APPWIDGET_UPDATE" }
        // Both widgets must be refreshed, in this order. substringAfterLast keeps only the simple
        // class name of each receiver.
        assertEquals(listOf("NextJobWidget", "NewJobsWidget"), updated.map { it.component!!.shortClassName.substringAfterLast('.') })
    }

    @Test
    fun theSupportRowIdentifiesTheUserToTheChatAndShowsIt() {
        val settings = openSettings()
        settings.requireView().findViewById<View>(R.id.support_layout)!!.performClick()
        waitFor(50) { Intercom.client().isMessengerDisplayed }
        assertTrue(Intercom.client().isMessengerDisplayed)
        // The chat identifies the user as "employee-" followed by the account id.
        assertEquals("employee-" + account.id, Intercom.client().registration.userId)
        assertEquals("Sara", Intercom.client().userAttributes.attributes["name"])
    }

    @Test
    fun aChatPushOpensTheMessenger() {
        // The notification extra alone, with no click, must open the messenger once the tab loads.
        openSettings { it.putExtra("notification", "Chat") }
        waitFor(50) { Intercom.client().isMessengerDisplayed }
        assertTrue(Intercom.client().isMessengerDisplayed)
        assertEquals("employee-" + account.id, Intercom.client().registration.userId)
    }

    @Test
    fun thePageRowsOpenTheirStaticPages() {
        val settings = openSettings()
        for ((row, heading) in listOf(R.id.privacy_layout to "Privacy policy", R.id.terms_layout to "Terms and conditions",
                R.id.about_layout to "About us")) {
            settings.requireView().findViewById<View>(row)!!.performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own row's intent.
            val intent = shadowOf(settings.requireActivity()).nextStartedActivity
            // The started intent is not run by Robolectric, so the page activity is built from it
            // by hand.
            val page = Robolectric.buildActivity(StaticPagesActivity::class.java, intent).setup().get()
            waitFor(50) { page.binding!!.txtContent.text.isNotEmpty() }
            assertEquals(heading, page.binding!!.txtHeading.text.toString())
            // Trimmed because the loaded content may carry whitespace around the text.
            assertEquals("$heading of the employee app.", page.binding!!.txtContent.text.toString().trim())
        }
    }

    @Test
    fun deleteAccountWithTheSentCodeEndsTheAccount() {
        val settings = openSettings()
        val otp = openDeleteAccount(settings)
        // Non-null only once a code has been sent for this mobile, which the steps in
        // openDeleteAccount lead to.
        val code = server.codeSentTo(account.mobile)!!
        enter(otp, code)
        waitFor(50) { shadowOf(otp).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(otp).nextStartedActivity.component!!.className)
        assertTrue(account.deleted)
        // A deleted account also ends the session with the same logged-out marker.
        assertEquals("UserLoggedOutToken", prefs.getString("UserTokenKey", null))
    }

    @Test
    fun theCodeScreenKeepsTheAccountOnAWrongCodeAndOffersResendAfterAMinute() {
        val otp = openDeleteAccount(openSettings())
        val token = prefs.getString("UserTokenKey", null)
        // the screen counts a minute down, then offers to resend, which counts again
        assertTrue(otp.binding.timerView.text.toString().startsWith("00:5"))
        // 61 seconds carries the looper just past the one-minute countdown.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, otp.binding.resendCodeTextView.visibility)
        otp.binding.resendCodeTextView.performClick()
        // Resending hides the offer again and restarts the countdown.
        assertEquals(View.GONE, otp.binding.resendCodeTextView.visibility)
        assertEquals(View.VISIBLE, otp.binding.remainingTimeLinearLayout.visibility)
        // a wrong code: the server refuses it (the first commit's error handlers show nothing)
        val wrong = if (server.codeSentTo(account.mobile) == "0000") "1111" else "0000"
        enter(otp, wrong)
        waitFor(50) { otp.binding.progressBar.visibility == View.GONE }
        // Gives the refused request 300 ms more, so a late deletion or logout would still show up
        // in the checks below.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertFalse(account.deleted)
        assertTrue(server.isValidToken(token))
        assertEquals(token, prefs.getString("UserTokenKey", null))
        // No screen was started, so the user stays on the code screen.
        assertEquals(null, shadowOf(otp).nextStartedActivity)
    }

    /**
     * Clicks the delete row, confirms the dialog and waits for the started intent. It asserts that
     * the intent targets the code screen and builds that activity, because Robolectric does not
     * start it.
     */
    private fun openDeleteAccount(settings: SettingFragment): DeleteAccountOtpActivity {
        settings.requireView().findViewById<View>(R.id.delete_account_layout)!!.performClick()
        (latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor(50) { shadowOf(settings.requireActivity()).peekNextStartedActivity() != null }
        val intent = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(DeleteAccountOtpActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DeleteAccountOtpActivity::class.java, intent).setup().get()
    }

    /**
     * Puts one character of the code into each of the four boxes, then taps the button. The code
     * needs at least four characters, or substring throws.
     */
    private fun enter(otp: DeleteAccountOtpActivity, code: String) {
        val boxes = listOf(otp.binding.firstDigitInput, otp.binding.secondDigitInput, otp.binding.thirdDigitInput, otp.binding.fourthDigitInput)
        boxes.forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        otp.binding.loginButton.performClick()
        // Runs the posted work so the request has been sent when the caller starts polling.
        ShadowLooper.idleMainLooper()
    }
}
