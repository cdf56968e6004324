/*
 * Robolectric tests of the ID card step against a stub server. The card screen shows the number
 * and expiry stored for the account, its download link queues the image with the DownloadManager,
 * and its action button opens the edit form, whose save writes back to the server. The form is
 * built from the intent the card screen started, and the card screen is rebuilt afterwards from
 * its own intent to show the reloaded values.
 */
package io.jalroren.ui.profile.id_card

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.openStep
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.setupPicasso
import io.jalroren.dialogTexts
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import io.jalroren.stubserver.StubServer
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

/** The ID card step: the card's number, expiry and image, and the form that changes them. */
@RunWith(RobolectricTestRunner::class)
class IdCardTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        // Number, expiry and image file are stored before the session, so the first load of either
        // screen finds them.
        account = server.addCompleteAccount("female")
        account.idCardNum = "1098765432"
        server.identities.of(account).idCardExpiryDate = "2029-04-30"
        server.identities.of(account).idCardFile = "card.jpg"
        server.storeSession(account)
        setupPicasso()
    }

    /** The ID card step opens the card as the steps screen does (ActionLambda 10). */
    private fun openCard() = openStep(IdCardInfoActivity::class.java, "ID_CARD")

    @Test
    fun theCardShowsItsNumberAndExpiryDownloadsItsImageAndChanges() {
        val card = openCard()
        val b = card.binding!!
        waitFor { b.idCardNumText.text.isNotEmpty() }
        assertEquals("1098765432", b.idCardNumText.text.toString())
        assertEquals("2029-04-30", b.expiryDateText.text.toString())
        // the image is downloaded from the card's file
        b.downloadText.performClick()
        // The queued download is read back from the DownloadManager; its first row must carry the
        // address built from the card's file name.
        val downloads = context.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query())
        downloads.moveToFirst()
        assertEquals("https://files.example.com/id-cards/card.jpg", downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)))
        // edit opens the form filled with the card
        b.actionButton.performClick()
        val editIntent = shadowOf(card).nextStartedActivity
        // The form gets the same sub_title extra as the card screen.
        assertEquals(card.intent.getStringExtra("sub_title"), editIntent.getStringExtra("sub_title"))
        val edit = Robolectric.buildActivity(AddEditIdCardInfoActivity::class.java, editIntent).setup().get()
        val e = edit.binding!!
        waitFor { e.idCardNumberInput.text!!.isNotEmpty() }
        assertEquals("2029-04-30", e.expiryDateText.text.toString())
        assertEquals(View.VISIBLE, e.certificateImage.visibility)
        e.idCardNumberInput.setText("2087654321")
        e.expiryDateText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 1 is February and the field shows
        // "2031-02-28".
        picker.updateDate(2031, 1, 28)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2031-02-28", e.expiryDateText.text.toString())
        e.saveButton.performClick()
        // Saving finishes asynchronously, so the server record is polled before the new number is
        // checked.
        waitFor { server.identities.of(account).idCardExpiryDate == "2031-02-28" }
        assertEquals("2087654321", account.idCardNum)
        // back on the card, it shows the change
        Robolectric.buildActivity(IdCardInfoActivity::class.java, card.intent).setup().get().also { again ->
            waitFor { again.binding!!.idCardNumText.text.toString() == "2087654321" }
            // The card screen rebuilt from its first intent loads again from the server and shows
            // both new values.
            assertEquals("2031-02-28", again.binding!!.expiryDateText.text.toString())
        }
    }

    @Test
    fun aNumberTheServerRefusesShowsItsMessage() {
        // Built from a bare intent with no step extras; it still loads the saved number, which the
        // wait checks before typing.
        val edit = Robolectric.buildActivity(AddEditIdCardInfoActivity::class.java, Intent(context, AddEditIdCardInfoActivity::class.java)).setup().get()
        val e = edit.binding!!
        waitFor { e.idCardNumberInput.text!!.isNotEmpty() }
        // Five digits: the server refuses it, its message appears in a dialog, and the stored
        // number stays as setUp left it.
        e.idCardNumberInput.setText("12345")
        e.saveButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts()
            .contains("The ID card number must have 10 digits and start with 1 or 2."))
        assertEquals("1098765432", account.idCardNum)
    }
}
