/*
 * Covers two screens that edit the account's bank data on the stub server. The bank information
 * step is opened as a profile step and shows the stored bank, IBAN and short name. One button on
 * it both opens the edit form and sends it, and the tests check what the server stores and how the
 * screen reloads. The combined bank and national ID form is reached through the profile tab. It
 * sends the card's expiry date, its image, the bank and the IBAN in one save, after which the home
 * screen opens on the profile tab.
 */
package io.jalroren.ui.profile.bank_info

import io.jalroren.waitFor
import io.jalroren.MediaStoreProvider
import io.jalroren.StubServerTest
import io.jalroren.openStep
import io.jalroren.openProfileTab
import io.jalroren.next
import io.jalroren.R
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.setupPicasso
import io.jalroren.dialogTexts
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The bank information step (bank, IBAN, short name) and the form of bank and national ID together. */
@RunWith(RobolectricTestRunner::class)
class BankTest : StubServerTest() {
    /**
     * Created in setUp for each test; the tests seed and read this account's identity record on
     * the server directly.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
        // Prepared before each test because the national ID test picks an image through
        // MediaStoreProvider.
        MediaStoreProvider.setup()
    }

    /** The banking step opens the screen as the steps screen does (ActionLambda 10). */
    private fun openBankInfo() = openStep(BankInfoActivity::class.java, "BANKING_INFORMATION")

    @Test
    fun theBankInfoShowsTheAccountAndSavesAnotherOne() {
        val identity = server.identities.of(account)
        // Seeding the server before the screen opens makes its first load show an existing
        // account.
        identity.bankId = 1; identity.bankIban = "SA0380000000608010167519"; identity.bankingShortName = "Sara"
        val activity = openBankInfo()
        val b = activity.binding!!
        // The account and the bank list both load in the background, so the texts are checked only
        // once the IBAN is filled and the spinner has an adapter.
        waitFor { b.ibanText.text.isNotEmpty() && b.bankSpinner.adapter != null }
        assertEquals("SA0380000000608010167519", b.ibanText.text.toString())
        assertEquals("Al Rajhi Bank", b.bankTitleText.text.toString())
        assertEquals("Sara", b.bankingShortNameText.text.toString())
        // the first tap opens the form, the second sends it
        b.button.performClick()
        assertEquals(View.VISIBLE, b.editModeLayout.visibility)
        // In this test spinner position 2 is stored as bank id 3, as the wait below checks.
        b.bankSpinner.setSelection(2)
        // Runs the selection callback, so the form holds the chosen bank before it is sent.
        ShadowLooper.idleMainLooper()
        b.ibanInput.setText("SA4420000001234567891234")
        b.shortNameInput.setText("S. Ali")
        b.button.performClick()
        waitFor { identity.bankId == 3 }
        assertEquals("SA4420000001234567891234", identity.bankIban)
        assertEquals("S. Ali", identity.bankingShortName)
        // the screen goes back to the account, reloaded
        waitFor { b.bankTitleText.text.toString() == "Riyad Bank" }
        assertEquals(View.GONE, b.editModeLayout.visibility)
        assertEquals("SA4420000001234567891234", b.ibanText.text.toString())
    }

    @Test
    fun aRefusedIbanKeepsTheFormAndAFailedBankListShowsTheServersMessage() {
        val activity = openBankInfo()
        val b = activity.binding!!
        waitFor { b.bankSpinner.adapter != null }
        b.button.performClick()
        b.bankSpinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        b.ibanInput.setText("DE89370400440532013000")
        b.shortNameInput.setText("Sara")
        b.button.performClick()
        // the refusal is not shown (the save's error slot only checks the error's type); the form stays open
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, b.editModeLayout.visibility)
        assertEquals(null, server.identities.of(account).bankIban)
        // the bank list fails on the next visit
        server.route("GET banks", true) { server.error(503, "The banks are not available.") }
        openBankInfo()
        waitFor { dialogTexts().contains("The banks are not available.") }
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The banks are not available."))
    }

    /** The profile tab's entry opens the form with the card and bank account the server keeps. */
    private fun openBankAndNationalId(): BankAndNationalIDActivity {
        // openProfileTab gives back the main activity and the profile tab; the form is started
        // from the tab's button and taken from main's started activities.
        val (main, tab) = openProfileTab()
        tab.requireView().findViewById<View>(R.id.bank_national_id_button)!!.performClick()
        return next(main, BankAndNationalIDActivity::class.java)
    }

    @Test
    fun bankAndNationalIdAreSentTogetherWithTheCardsImage() {
        account.idCardNum = "1098765432"
        // The stored card number, expiry date, bank id 2 and IBAN are what the form must show when
        // it opens.
        server.identities.of(account).run { idCardExpiryDate = "2030-01-31"; bankId = 2; bankIban = "SA0380000000608010167519" }
        val activity = openBankAndNationalId()
        val b = activity.binding!!
        waitFor { b.bankSpinner.adapter != null }
        assertEquals("1098765432", b.idNumberInput.text.toString())
        assertEquals("Saudi National Bank", (b.bankSpinner.selectedItem as app.model.SpinnerItemView).label)
        // a new expiry date and the card's image
        b.expiryDateLayout.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero, so month 6 is July: 2032, 6, 15 shows as
        // 2032-07-15.
        picker.updateDate(2032, 6, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2032-07-15", b.expiryDateText.text.toString())
        // The gallery pick returns this 2048-byte file; its name and size are compared with the
        // server's record after the save.
        MediaStoreProvider.picked = File.createTempFile("id-card", ".jpg").apply { writeBytes(ByteArray(2048)) }
        // Granting the permission first lets the image button go straight to the gallery intent
        // instead of asking.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        b.addImageButton.performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Feeds the pick's result back as if the user chose an image in the gallery.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/3")))
        ShadowLooper.idleMainLooper()
        // Takes off the activity started while the image was handled, so the wait below sees only
        // the one the confirm starts.
        shadowOf(activity).nextStartedActivity
        assertEquals(View.VISIBLE, b.nationalIdImage.visibility)
        b.confirmButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("OpenProfileBottomTab", false))
        val identity = server.identities.of(account)
        assertEquals("2032-07-15", identity.idCardExpiryDate)
        assertEquals(2, identity.bankId)
        assertEquals("SA0380000000608010167519", identity.bankIban)
        assertEquals(MediaStoreProvider.picked!!.name, identity.idCardFile)
        // The server received the whole file: 2048 bytes, as written above.
        assertEquals(2048, identity.idCardFileBytes)
        // the profile tab's next load hands the form the saved date
        assertEquals("2032-07-15", openBankAndNationalId().binding!!.expiryDateText.text.toString())
    }

    @Test
    fun bankAndNationalIdNeedEveryField() {
        server.identities.of(account).run { idCardExpiryDate = "2030-01-31"; bankId = 2 }
        val activity = openBankAndNationalId()
        val b = activity.binding!!
        waitFor { b.bankSpinner.adapter != null }
        // Empties the IBAN so one field is surely missing; the seeded identity has a bank and a
        // date but no IBAN.
        b.ibanInput.setText("")
        b.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        // The error is the string with that resource id, and the server's IBAN staying null shows
        // that nothing was sent.
        assertTrue(dialogTexts().contains(activity.getString(2132017326)))
        assertEquals(null, server.identities.of(account).bankIban)
    }
}
