/*
 * Exercises the profile completion steps and the screens they lead to with Robolectric against the
 * stub server: the step list and its percentage, the personal info screen, the two-page
 * required-info form and the profile image upload. The nested Gallery content provider answers
 * image picks. A test sets the file it returns, registers it under the test authority, and replies
 * to the picker's request with a content URI of that authority. openForm, page2 and pickAddress
 * walk the form in order: the first page must be saved before the second page appears. Each test
 * then checks the account fields the stub server stored.
 */
package io.jalroren.ui.profile

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.next
import io.jalroren.openSteps
import io.jalroren.row
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.editpersonalinfo.UpdatePersonalInfoActivity
import io.jalroren.ui.profile.address.AddressActivity
import app.editinfo.EditPersonalInfoFragment
import app.injectfragment.PersonalInfoFragment
import io.jalroren.ui.profile.personal_info.PersonalInfoActivity
import io.jalroren.ui.profile.profile_image.ProfileImageActivity
import io.jalroren.ui.profile.steps.ProfileStepsActivity
import io.jalroren.ui.splash.SplashActivity
import app.profile3.ProfileFragment2
import io.jalroren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The profile area's screens: completion steps, personal info, required info, profile image. */
@RunWith(RobolectricTestRunner::class)
class ProfileStepsTest : StubServerTest() {
    /**
     * The logged-in user whose fields the form edits and the server records.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        // The three name parts are joined with spaces on the personal info screen, giving Sara M
        // Ali.
        account.firstName = "Sara"; account.middleName = "M"; account.lastName = "Ali"
        server.storeSession(account)
        setupPicasso()
    }

    @Test
    fun theStepsShowTheCompletionAndOpenTheirScreens() {
        server.profiles.standing(account).userImage = "https://example.com/sara.png"
        val steps = openSteps()
        val list = steps.binding!!.recyclerView as RecyclerView
        val shown = texts(steps.window.decorView)
        assertTrue(shown.toString(), shown.contains("18%"))
        // Counted through the adapter, so steps not laid out on screen count too.
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(shown.toString(), shown.contains("Personal info"))
        assertTrue(shown.toString(), shown.contains("Date of birth"))
        // the first step shows the personal info
        server.profiles.standing(account).dateOfBirth = "1995-04-12"
        row(list, 0).performClick()
        // The activity is built from the started intent but only created. This lets watchers be
        // attached before start and resume fill in the values.
        val screen = Robolectric.buildActivity(PersonalInfoActivity::class.java, shadowOf(steps).nextStartedActivity).create()
        // the values are shown from the main thread, as Android requires
        val threads = HashSet<Thread>()
        // Walks the view tree recursively; only views present at this point get a watcher.
        fun watch(v: View) {
            if (v is TextView) v.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { threads.add(Thread.currentThread()) }
                override fun afterTextChanged(s: Editable?) {}
            })
            if (v is ViewGroup) for (i in 0 until v.childCount) watch(v.getChildAt(i))
        }
        watch(screen.get().window.decorView)
        val info = screen.start().resume().visible().get()
        // Riyadh showing is taken as the sign that the server's data has been filled in.
        waitFor(50) { texts(info.window.decorView).contains("Riyadh") }
        val values = texts(info.window.decorView)
        for (value in listOf("Sara M Ali", "966512345678", "1995-04-12", "Riyadh", "Saudi", "female")) {
            assertTrue(value + " in " + values, values.contains(value))
        }
        // Every text change happened on the main thread; a change from any other thread would add
        // that thread to the set.
        assertEquals(setOf(Looper.getMainLooper().thread), threads)
    }

    /** The gallery: one picked image whose file path is in the "_data" column. */
    class Gallery : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(picked!!.path)) }
        override fun getType(uri: android.net.Uri): String = "image/jpeg"
        /**
         * The provider only supports reads: insert returns null, and delete and update report no
         * changed rows.
         */
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * A single value shared by every test of both classes, so each test that picks an image
         * sets it before the picker result arrives.
         */
        companion object { var picked: java.io.File? = null }
    }

    @Test
    fun aPickedImageBecomesTheProfileImage() {
        // 2048 bytes, a size the server's record is checked against later.
        Gallery.picked = java.io.File.createTempFile("face", ".jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Registered under the authority used in the content URI below.
        Robolectric.setupContentProvider(Gallery::class.java, "io.jalroren.test.gallery")
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val steps = openSteps()
        // Step row 1 opens the profile image screen.
        row(steps.binding!!.recyclerView as RecyclerView, 1).performClick()
        val screen = next(steps, ProfileImageActivity::class.java)
        screen.binding!!.profileImage.performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The image is requested with ACTION_PICK and answered below with a gallery URI.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.parse("content://io.jalroren.test.gallery/images/7")))
        // The success toast comes right after the pick, before anything is sent.
        assertEquals(screen.getString(R.string.image_selection_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.binding!!.submitButton.performClick()
        val standing = server.profiles.standing(account)
        // The upload finishes asynchronously, so the test waits for the server's file record to
        // appear.
        waitFor(50) { standing.userImageFile != null }
        assertEquals(2048, standing.userImageFile!!.get("size").asInt)
        // The server keeps the temp file's own name as the filename.
        assertEquals(Gallery.picked!!.name, standing.userImageFile!!.get("filename").asString)
    }

    /** Personal info's edit button opens the required-info form; its first page is filled from the server. */
    private fun openForm(): UpdatePersonalInfoActivity {
        // setup() runs the activity through create, start, resume and visible.
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        info.findViewById<View>(2131362978)!!.findViewById<View>(2131362292)!!.performClick()
        val form = next(info, UpdatePersonalInfoActivity::class.java)
        val first = form.supportFragmentManager.fragments.filterIsInstance<EditPersonalInfoFragment>().first()
        // The first name showing Sara is the sign that the server's values have been filled in.
        waitFor(50) { first.binding!!.firstName.text.toString() == "Sara" }
        return form
    }

    /**
     * Null until the form has moved to its second page.
     */
    private fun page2(form: UpdatePersonalInfoActivity): PersonalInfoFragment? =
        form.supportFragmentManager.fragments.filterIsInstance<PersonalInfoFragment>().firstOrNull()

    /** The address row opens the address picker, whose answer the test gives. */
    private fun pickAddress(form: UpdatePersonalInfoActivity, second: app.binding.FragmentVerifyBinding) {
        second.addLocationLayout.performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(AddressActivity::class.java.name, pick.intent.component!!.className)
        // The coordinates and address line come back as string extras.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent()
            .putExtra("LatitudeResult", "21.5").putExtra("LongitudeResult", "39.2").putExtra("AddressLineResult", "Corniche 5"))
        // Cleared so that later checks of started activities do not see the address picker's
        // intent.
        shadowOf(form).clearNextStartedActivities()
    }

    @Test
    fun theRequiredInfoFormChangesTheServersFields() {
        val form = openForm()
        val first = form.supportFragmentManager.fragments.filterIsInstance<EditPersonalInfoFragment>().first()
        // The form shows the mobile number without the leading 966 seen on the personal info
        // screen.
        assertEquals("512345678", first.binding!!.mobile.text.toString())
        assertEquals("1234567890", first.binding!!.idCardNum.text.toString())
        // Only the last name changes on the first page.
        first.binding!!.lastName.setText("Hassan")
        // the ID card image comes from the gallery
        Gallery.picked = java.io.File.createTempFile("idcard", ".jpg").apply { writeBytes(ByteArray(512)) }
        Robolectric.setupContentProvider(Gallery::class.java, "io.jalroren.test.gallery")
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        first.binding!!.addImageButton.performClick()
        ShadowLooper.idleMainLooper()
        val pickId = shadowOf(form).nextStartedActivityForResult
        // The ID card pick is answered like the profile image pick. It is then cleared so the next
        // started activity checked is the one after saving.
        shadowOf(form).receiveResult(pickId.intent, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.parse("content://io.jalroren.test.gallery/images/8")))
        shadowOf(form).clearNextStartedActivities()
        first.binding!!.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // The second page is usable once its area spinner has an adapter.
        waitFor(50) { page2(form)?.binding?.areaSpinner?.adapter != null }
        val second = page2(form)!!.binding
        second.citySpinner.setSelection(1)
        // Choosing a city reloads the areas; the wait holds until exactly one area is offered.
        waitFor(50) { second.areaSpinner.adapter?.count == 1 }
        second.nationalitySpinner.setSelection(2)
        second.genderGroup.check(second.maleRadio.id)
        // salutationInput holds the email, as the stored email below shows.
        second.salutationInput.setText("sara@new.sa")
        pickAddress(form, second)
        second.saveButton.performClick()
        // A successful save starts MainActivity.
        waitFor(50) { shadowOf(form).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertEquals("Hassan", account.lastName)
        // The expected ids show that city position 1 stores city 2, the single area stores area 3,
        // and nationality position 2 stores nationality 3.
        assertEquals(2, account.cityId); assertEquals(3, account.areaId); assertEquals(3, account.nationalityId)
        assertEquals("MALE", account.gender); assertEquals("sara@new.sa", account.email)
        assertEquals("Corniche 5", account.addressLine)
        // The 512-byte ID card image is recorded on the standing.
        assertEquals(512, server.profiles.standing(account).idCardFile!!.get("size").asInt)
    }

    @Test
    fun theFormRefusesAnEmptyFieldAndShowsTheServersRefusal() {
        val form = openForm()
        // The first page is saved unchanged just to reach the second.
        form.supportFragmentManager.fragments.filterIsInstance<EditPersonalInfoFragment>().first().binding!!.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        waitFor(50) { page2(form)?.binding?.areaSpinner?.adapter != null }
        val second = page2(form)!!.binding
        // no email: the form says what is missing and sends nothing
        second.saveButton.performClick()
        // The looper is idled so the validation dialog has been shown before it is read.
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains(form.getString(R.string.mandatory_fields)))
        // a malformed email: the server's message is shown and the fields stay
        pickAddress(form, second)
        second.salutationInput.setText("not-an-email")
        second.saveButton.performClick()
        waitFor(50) { dialogTexts().contains("The email must be a valid email address.") }
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The email must be a valid email address."))
        // The stored email keeps its earlier value after the refusal.
        assertEquals("a@b.c", account.email)
        // No activity was started, so the form stays open.
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
    }

    @Test
    fun theImageScreenSendsNothingWithoutAPickedImage() {
        val screen = Robolectric.buildActivity(ProfileImageActivity::class.java).setup().get()
        // nothing picked: the submit sends nothing
        screen.binding!!.submitButton.performClick()
        // Waits a fixed 300 ms for any background send, then runs pending main-thread work before
        // checking that the server holds no image file.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(null, server.profiles.standing(account).userImageFile)
    }
}
