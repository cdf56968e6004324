/*
 * Drives the form that completes a logged-in account's missing fields, end to end against the stub
 * server from StubServerTest. openCompleteRegistration logs in through the real login screen,
 * builds the form from the intent that login starts, and waits until the nationality and area
 * spinners have loaded. fillTheForm then sets the text fields, the spinners and the birth date,
 * and each test supplies an address result and presses the complete button. The first test checks
 * what the stub server stored and the cached user; the second checks that a result without an
 * address line is refused before any request.
 */
package io.jalroren.ui.user.registration

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.dialogTexts
import io.jalroren.prefs
import io.jalroren.openLogin
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import io.jalroren.R
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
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

/** A logged-out user whose required fields are missing: login opens the form that completes them. */
@RunWith(RobolectricTestRunner::class)
class CompleteRegistrationTest : StubServerTest() {

    /**
     * The stub account has a first name but no email, and the rest of the helper relies only on
     * login starting some activity, whose intent becomes the form.
     */
    private fun openCompleteRegistration(): CompleteRegistrationActivity {
        server.addAccount("966512345678", "secret123").firstName = "Sara"
        val login = openLogin()
        login.findViewById<EditText>(2131362981)!!.setText("512345678")
        login.findViewById<EditText>(2131362960)!!.setText("secret123")
        login.binding.loginButton.performClick()
        // Login answers asynchronously, so the next activity appears only after the stub server
        // replies; peeking leaves the intent in the queue for the next line to take.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the shadow's queue, and setup() runs create,
        // start and resume.
        val activity = Robolectric.buildActivity(CompleteRegistrationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Both spinners are filled from server responses, so the form is returned only once both
        // have entries that fillTheForm can select.
        waitFor { (activity.findViewById<Spinner>(R.id.nationality_spinner)!!.adapter?.count ?: 0) > 0 && (activity.findViewById<Spinner>(R.id.area_spinner)!!.adapter?.count ?: 0) > 0 }
        return activity
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as showing a
     * dialog or starting an activity.
     */
    private fun click(activity: android.app.Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun fillTheForm(activity: CompleteRegistrationActivity) {
        activity.findViewById<EditText>(R.id.email_edit_text)!!.setText("sara@example.com")
        activity.findViewById<EditText>(R.id.id_number_edit_text)!!.setText("1098765432")
        // Index 1 is the second entry; the first test later expects nationalityId 2 and cityId 2
        // from these selections.
        activity.findViewById<Spinner>(R.id.nationality_spinner)!!.setSelection(1)
        activity.findViewById<Spinner>(R.id.city_spinner)!!.setSelection(1)
        // Changing the city starts an area reload, and idling lets that posted work begin before
        // the wait.
        ShadowLooper.idleMainLooper()
        // Jeddah has one area
        waitFor { activity.findViewById<Spinner>(R.id.area_spinner)!!.adapter.count == 1 }
        // click idles the looper, so the date picker is already showing and getLatestDialog
        // returns it.
        click(activity, R.id.birth_date_layout)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so (1995, 4, 20) is 20 May 1995 and is shown as
        // 1995-05-20, as the first test asserts.
        picker.updateDate(1995, 4, 20)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Success path: date formatting, an address result applied to the form, the save request, and
     * navigation to MainActivity.
     */
    @Test
    fun completeTheRequiredFieldsAndGoHome() {
        val activity = openCompleteRegistration()
        fillTheForm(activity)
        assertEquals("1995-05-20", activity.findViewById<TextView>(R.id.birth_date_text)!!.text.toString())
        click(activity, R.id.address_layout)
        // What the address picker returns once its map placed the point (the map needs Play
        // services, which Robolectric has not; AddressTest covers the picker itself).
        val picked = Intent().putExtra("LatitudeResult", "21.5").putExtra("LongitudeResult", "39.2")
            .putExtra("AddressLineResult", "King Road, Jeddah")
        // receiveResult hands the intent to onActivityResult as if the picker had finished with
        // RESULT_OK; passing the started intent keeps the request code matched.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, picked)
        assertEquals("King Road, Jeddah", activity.findViewById<TextView>(R.id.address_text)!!.text.toString())
        click(activity, R.id.complete_button)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The stub keys accounts by the full number with the 966 prefix, while the login field
        // received only the local part.
        val account = server.accountOf("966512345678")!!
        assertEquals("sara@example.com", account.email)
        assertEquals(2, account.nationalityId)
        assertEquals(2, account.cityId)
        assertEquals("King Road, Jeddah", account.addressLine)
        // The cached user is stored as JSON in preferences, and this flag shows the app refreshed
        // it after saving.
        assertTrue(prefs.getString("user", "")!!.contains("\"has_filled_required_fields\":true"))
    }

    @Test
    fun withoutAnAddressLineTheFormShowsWrongInputAndSendsNothing() {
        val activity = openCompleteRegistration()
        fillTheForm(activity)
        click(activity, R.id.address_layout)
        val pick = shadowOf(activity).nextStartedActivity
        // The form asks the picker to return its result info, so this run follows the same path as
        // a real pick.
        assertTrue(pick.getBooleanExtra("IsResultInfoRequired", false))
        val picker = Robolectric.buildActivity(AddressActivity::class.java, pick).setup().get()
        ShadowLooper.idleMainLooper()
        // Without a map nothing places the point: the picker returns its default point, no address line.
        click(picker, 2131363178)
        // Finishing with a result shows the picker accepted its default point.
        assertTrue(picker.isFinishing)
        assertEquals("21.422510", shadowOf(picker).resultIntent.getStringExtra("LatitudeResult"))
        // The picker's own result code and intent are fed back unchanged, so the form sees exactly
        // what the picker produced.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        click(activity, R.id.complete_button)
        // Validation fails on the device, so the dialog is already up after the click's looper
        // idle and no wait is needed.
        assertTrue(dialogTexts().contains(activity.getString(R.string.wrong_input)))
        // A null email on the stub account shows that no update reached the server.
        assertNull(server.accountOf("966512345678")!!.email)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
