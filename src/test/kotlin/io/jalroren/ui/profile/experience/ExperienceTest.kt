/*
 * Tests the work experience step against the stub server: a paged list with an empty state and a
 * form that adds, edits and deletes an experience. Experiences are seeded through
 * server.educations with a job category id and a location. The list is opened as a profile step,
 * and each form is built from the intent the list started. Saves are checked through the field map
 * the server keeps, with dates and flags written as strings.
 */
package io.jalroren.ui.profile.experience

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.openStep
import io.jalroren.pickDate
import io.jalroren.dialogShows
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.SpinnerItemView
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

/** The experience step of the profile: the list of work experiences and the form that adds, edits and deletes one. */
@RunWith(RobolectricTestRunner::class)
class ExperienceTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
    }

    /** The experience step opens the list as the steps screen does (ActionLambda 10). */
    private fun openList() = openStep(MyExperiencesActivity::class.java, "EXPERIENCE")

    /**
     * Cast so the adapter and the children can be read.
     */
    private fun rows(activity: MyExperiencesActivity) = activity.binding!!.recyclerView as RecyclerView

    private fun openForm(intent: Intent): ExperienceInfoActivity {
        val form = Robolectric.buildActivity(ExperienceInfoActivity::class.java, intent).setup().get()
        // The job categories load in the background, so the form is returned only once the spinner
        // has its adapter.
        waitFor { form.binding!!.jobCategorySpinner.adapter != null }
        return form
    }

    @Test
    fun theListShowsTheExperiencesPageByPageAndOpensTheForm() {
        // Twelve experiences under category 2: the first page shows ten, and the drag below brings
        // the other two.
        for (i in 1..12) server.educations.addExperience(account, 2, "Cafe $i", "2020-01-01", "2021-01-01")
        val activity = openList()
        val list = rows(activity)
        waitFor { list.adapter!!.itemCount == 10 }
        // With rows loaded, the empty card is hidden.
        assertEquals(View.GONE, (activity.binding!!.emptyView as View).visibility)
        val first = texts(list.getChildAt(0))
        // Category id 2 shows as its label, next to the place and both dates.
        assertTrue(first.toString(), first.containsAll(listOf("Waiter", "Cafe 1", "2020-01-01 - 2021-01-01")))
        // a tap on a row opens the form for that experience
        list.getChildAt(0).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ExperienceInfoActivity::class.java.name, edit.component!!.className)
        assertEquals("Cafe 1", edit.getStringExtra("location"))
        // The form gets the stored place and category id as extras.
        assertEquals(2, edit.getIntExtra("job_category_id", 0))
        // Drags, then scrolls to the tenth row and lays the list out, so the pagination listener
        // reaches the end and loads page two.
        activity.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        list.scrollToPosition(9)
        list.layout(0, 0, 1080, 1500)
        waitFor { list.adapter!!.itemCount == 12 }
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun anEmptyListShowsTheEmptyCard() {
        val activity = openList()
        waitFor { (activity.binding!!.emptyView as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (activity.binding!!.emptyView as View).visibility)
        // With no experiences the list itself is hidden and only the empty card shows.
        assertEquals(View.GONE, rows(activity).visibility)
    }

    @Test
    fun addingAnExperienceSavesItOnTheServer() {
        val list = openList()
        (list.binding!!.actionButton as View).performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        // In this test position 2 is saved as job_category_id 3.
        b.jobCategorySpinner.setSelection(2)
        ShadowLooper.idleMainLooper()
        b.placeOfExperienceEditText.setText("Central Warehouse")
        // Months count from zero: 2019, 2, 1 is sent as 2019-03-01, and 2022, 11, 31 below as
        // 2022-12-31.
        pickDate(b.startDate, 2019, 2, 1)
        pickDate(b.endDate, 2022, 11, 31)
        // secondCheckBox is stored as is_marn true; in_progress stays false because an end date
        // was picked.
        b.secondCheckBox.performClick()
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_button)!!.performClick()
        assertTrue(form.isFinishing)
        val saved = server.educations.experiencesOf(account).single().fields
        assertEquals("3", saved["job_category_id"])
        assertEquals("Central Warehouse", saved["location"])
        assertEquals("2019-03-01", saved["from_date"])
        assertEquals("2022-12-31", saved["to_date"])
        assertEquals("false", saved["in_progress"])
        assertEquals("true", saved["is_marn"])
    }

    @Test
    fun editingAndDeletingAnExperienceChangeTheServersList() {
        val experience = server.educations.addExperience(account, 1, "Mall", "2018-05-01", "2019-05-01")
        val list = openList()
        waitFor { rows(list).adapter!!.itemCount == 1 }
        rows(list).getChildAt(0).performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        assertEquals("Mall", b.placeOfExperienceEditText.text.toString())
        assertEquals("2018-05-01", b.startDate.text.toString())
        assertEquals("Cashier", (b.jobCategorySpinner.selectedItem as SpinnerItemView).label)
        // emptyText is shown for a stored experience and is the delete action tapped below.
        assertEquals(View.VISIBLE, b.emptyText.visibility)
        // still working there: no end date is sent
        b.inProgressCheckBox.performClick()
        // Ticking in progress hides the end date, and the save then sends no to_date.
        assertEquals(View.GONE, b.endDate.visibility)
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        // The server changes the seeded record in place, so the same reference shows the new
        // fields.
        assertEquals("true", experience.fields["in_progress"])
        assertEquals(null, experience.fields["to_date"])
        b.emptyText.performClick()
        assertTrue(dialogTexts().contains(form.getString(R.string.you_want_delete_experience)))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { dialogShows(form.getString(R.string.deleted_successfully)) }
        assertTrue(server.educations.experiencesOf(account).isEmpty())
    }

    @Test
    fun missingFieldsAndTheServersRefusalShowAnError() {
        val list = openList()
        (list.binding!!.actionButton as View).performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        b.placeOfExperienceEditText.setText("Shop")
        pickDate(b.startDate, 2023, 0, 1)
        // neither an end date nor in progress: nothing is sent
        b.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // The error is the string with that resource id; a start date alone is not enough.
        assertTrue(dialogTexts().contains(form.getString(2132017484)))
        pickDate(b.endDate, 2023, 5, 1)
        // With an end date the save reaches the server. The server now answers with a 409 and this
        // message, which is shown in a dialog while nothing is stored.
        server.route("POST experience", true) { server.error(409, "This experience overlaps another one.") }
        b.saveButton.performClick()
        waitFor { dialogTexts().contains("This experience overlaps another one.") }
        assertTrue(dialogTexts().contains("This experience overlaps another one."))
        assertTrue(server.educations.experiencesOf(account).isEmpty())
    }
}
