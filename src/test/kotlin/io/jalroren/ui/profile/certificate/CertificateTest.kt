/*
 * Exercises the certificates step against the stub server. A list screen loads the account's
 * certificates, opens a row in the form, downloads a row's file and opens an empty form for
 * adding. A form uploads, edits and deletes a certificate. Certificates are seeded on the server
 * before the list opens, and each form is built from the very intent the list started, so the
 * extras the list puts in are what the form reads. Image picking goes through a granted media
 * permission, the gallery intent and a fed-back result, and every save is checked by reading the
 * server's records.
 */
package io.jalroren.ui.profile.certificate

import io.jalroren.waitFor
import io.jalroren.MediaStoreProvider
import io.jalroren.StubServerTest
import io.jalroren.openStep
import io.jalroren.pickDate
import io.jalroren.dialogShows
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.R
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
import java.util.concurrent.TimeUnit
import java.io.File

/** The certificates step of the profile: the list of uploaded certificates and the form that uploads, edits and deletes one. */
@RunWith(RobolectricTestRunner::class)
class CertificateTest : StubServerTest() {
    /**
     * Fresh for each test, so the server's certificate list starts empty unless a test adds to it.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
        MediaStoreProvider.setup()
    }

    /** The certificates step opens the list as the steps screen does (ActionLambda 10). */
    private fun openList() = openStep(CertificateActivity::class.java, "CERTIFICATES")

    /**
     * Finds the list by resource id; its adapter's item count tells how many certificates have
     * loaded.
     */
    private fun rows(activity: CertificateActivity) = activity.findViewById<RecyclerView>(2131363099)!!

    private fun openForm(intent: Intent): CertificateInfoActivity {
        // setup() runs the form through create, start and resume. The certificate types then load
        // in the background, so callers get the form only after the spinner has an adapter and can
        // take a selection.
        val form = Robolectric.buildActivity(CertificateInfoActivity::class.java, intent).setup().get()
        waitFor { form.binding!!.spinner.adapter != null }
        return form
    }

    /** The user taps the image area, allows the media permission and picks an image in the gallery. */
    private fun pickImage(form: CertificateInfoActivity) {
        // A 1234-byte file whose name and size are later compared with the server's record.
        MediaStoreProvider.picked = File.createTempFile("certificate", ".jpg").apply { writeBytes(ByteArray(1234) { it.toByte() }) }
        // With the permission granted, the tap on the image area goes straight to the gallery
        // intent.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        form.binding!!.layout.performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The returned uri is served with the file set above, as the name checked after saving
        // shows.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/external/images/media/7")))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theListShowsTheCertificatesAndOpensThem() {
        server.profileCertificates.add(account, "FIRST_AID", "2027-03-31", "first-aid.jpg")
        server.profileCertificates.add(account, "HEALTH", "2026-12-31", "health.jpg")
        val activity = openList()
        val list = rows(activity)
        // Both seeded rows must be bound before the first child is read.
        waitFor { list.adapter!!.itemCount == 2 }
        val first = texts(list.getChildAt(0))
        // The stored type code FIRST_AID is shown as its label, with the expiry date beside it.
        assertTrue(first.toString(), first.containsAll(listOf("First aid", "2027-03-31")))
        // the row opens the form with the certificate
        list.getChildAt(0).findViewById<View>(R.id.search_fragment_container)!!.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(CertificateInfoActivity::class.java.name, edit.component!!.className)
        // The form gets the certificate's type code and date as extras, not its label.
        assertEquals("FIRST_AID", edit.getStringExtra("name"))
        assertEquals("2027-03-31", edit.getStringExtra("expire_date"))
        // its arrow downloads the file
        list.getChildAt(0).findViewById<View>(R.id.download_text)!!.performClick()
        // The row's download tap enqueues a request; querying the download manager lists it, and
        // its uri ends with the stored file name.
        val downloads = context.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query())
        assertEquals(1, downloads.count)
        downloads.moveToFirst()
        assertTrue(downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/first-aid.jpg"))
        // Moves the looper clock two seconds so the delayed work after the download runs and the
        // progress bar is hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, activity.binding!!.progressBar.visibility)
        // add opens an empty form
        activity.findViewById<View>(2131363513)!!.performClick()
        // No extras means the form opens for a new certificate.
        assertEquals(null, shadowOf(activity).nextStartedActivity.extras)
    }

    @Test
    fun uploadingACertificateSendsTheImageNameAndDate() {
        val list = openList()
        list.findViewById<View>(2131363513)!!.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        // In this test spinner position 2 is saved as the type FOOD_SAFETY.
        b.spinner.setSelection(2)
        ShadowLooper.idleMainLooper()
        // Months count from zero: 2028, 0, 15 is saved as 2028-01-15.
        pickDate(b.expireDateText, 2028, 0, 15)
        pickImage(form)
        assertEquals(View.VISIBLE, b.certificateImage.visibility)
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        // Closing the success dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_button)!!.performClick()
        assertTrue(form.isFinishing)
        val saved = server.profileCertificates.of(account).single()
        assertEquals("FOOD_SAFETY", saved.name)
        assertEquals("2028-01-15", saved.expirationDate)
        assertEquals(MediaStoreProvider.picked!!.name, saved.fileName)
        // The whole 1234-byte file reached the server.
        assertEquals(1234, saved.fileBytes)
    }

    @Test
    fun editingAndDeletingACertificateChangeTheServersList() {
        val certificate = server.profileCertificates.add(account, "FIRST_AID", "2026-12-31", "first-aid.jpg")
        val list = openList()
        waitFor { rows(list).adapter!!.itemCount == 1 }
        rows(list).getChildAt(0).findViewById<View>(R.id.search_fragment_container)!!.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        assertEquals("2026-12-31", b.expireDateText.text.toString())
        assertEquals("First aid", (b.spinner.selectedItem as app.model.SpinnerItemView).label)
        assertEquals(View.VISIBLE, b.label.visibility)
        // a new date without a new image keeps the old file
        pickDate(b.expireDateText, 2029, 6, 1)
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        // The server changes the seeded record in place, so the same reference shows the new date
        // while the type and the file stay.
        assertEquals("2029-07-01", certificate.expirationDate)
        assertEquals("FIRST_AID", certificate.name)
        assertEquals("first-aid.jpg", certificate.fileName)
        // label opens the delete confirmation; the server drops the certificate only after
        // confirm_button is tapped.
        b.label.performClick()
        assertTrue(dialogTexts().contains(form.getString(R.string.you_want_delete_certificate)))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { dialogShows(form.getString(R.string.deleted_successfully)) }
        assertTrue(server.profileCertificates.of(account).isEmpty())
    }

    @Test
    fun aNewCertificateNeedsADateAndAnImage() {
        val list = openList()
        list.findViewById<View>(2131363513)!!.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        // no date
        b.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // The error is the string with that resource id, and no request is made.
        assertTrue(dialogTexts().contains(form.getString(2132017484)))
        // a date but no image
        pickDate(b.expireDateText, 2028, 0, 15)
        b.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // The same message is shown while the image is still missing.
        assertTrue(dialogTexts().contains(form.getString(2132017484)))
        // an image removed again is not sent
        pickImage(form)
        // Removing the image shows the add button again, and the save after it sends nothing, so
        // the server's list stays empty.
        b.removeImageButton.performClick()
        assertEquals(View.VISIBLE, b.addImageButton.visibility)
        b.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(server.profileCertificates.of(account).isEmpty())
        // the server's refusal shows its message
        pickImage(form)
        // From here the upload is answered with a 400 and this message, which the form must show
        // in a dialog.
        server.route("POST certificate", true) { server.error(400, "The image is too small.") }
        b.saveButton.performClick()
        waitFor { dialogTexts().contains("The image is too small.") }
        assertTrue(dialogTexts().contains("The image is too small."))
    }
}
