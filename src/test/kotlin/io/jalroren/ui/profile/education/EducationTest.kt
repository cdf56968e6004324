/*
 * Tests the education step against the stub server: a paged list of the account's studies and a
 * form that adds, edits and deletes a study. Studies are seeded on the server, the list is opened
 * as a profile step, and each form is built from the intent the list started. Saves are checked
 * through the field map the server keeps for each study. The assertions therefore compare field
 * names and formatted values such as dates and booleans written as strings.
 */
package io.jalroren.ui.profile.education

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
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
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

/** The education step of the profile: the list of studies and the form that adds, edits and deletes one. */
@RunWith(RobolectricTestRunner::class)
class EducationTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
    }

    /**
     * Clicks a view inside the latest dialog and runs the main looper, so the work the click posts
     * has started before the test goes on.
     */
    private fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The education step opens the list as the steps screen does (ActionLambda 10). */
    private fun openList() = openStep(MyEducationsActivity::class.java, "EDUCATION")

    /**
     * The binding's recycler is cast to RecyclerView so its adapter and children can be read.
     */
    private fun rows(activity: MyEducationsActivity) = activity.binding!!.recycler as RecyclerView

    /** Opens the form from an intent the list fired. */
    private fun openForm(intent: Intent): EducationInfoActivity {
        val form = Robolectric.buildActivity(EducationInfoActivity::class.java, intent).setup().get()
        // The degree list loads in the background; waiting for the spinner's adapter keeps
        // selections from landing on an empty spinner.
        waitFor { form.binding!!.spinner.adapter != null }
        return form
    }

    @Test
    fun theListShowsTheStudiesPageByPageAndOpensTheForm() {
        // Twelve studies span two pages: the first load shows ten, and the scroll below loads the
        // other two.
        for (i in 1..12) server.educations.addStudy(account, "BACCALAUREATE", "Riyadh", "Field $i", "2015-09-01", "2019-06-30", 1)
        val activity = openList()
        val list = rows(activity)
        waitFor { list.adapter!!.itemCount == 10 }
        // the fifth of the eleven steps
        assertEquals("Step 5/11", activity.binding!!.header.subtitle.text.toString())
        val first = texts(list.getChildAt(0))
        assertTrue(first.toString(), first.containsAll(listOf("King Saud University", "Field 1", "Baccalaureate", "2015-09-01 - 2019-06-30")))
        // the user drags to the end of the list: the second page is appended
        activity.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        list.scrollToPosition(9)
        list.layout(0, 0, 1080, 1500)
        // Ten rows plus the two of the second page gives twelve.
        waitFor { list.adapter!!.itemCount == 12 }
        assertEquals(12, list.adapter!!.itemCount)
        // add opens an empty form
        activity.binding!!.button.performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(EducationInfoActivity::class.java.name, add.component!!.className)
        assertEquals(null, add.extras)
    }

    @Test
    fun addingAStudySavesItOnTheServer() {
        val list = openList()
        list.binding!!.button.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        b.footerView.performClick()
        // In this test position 1 is saved as university_id 2.
        b.spinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        b.placeOfStudyEditText.setText("Jeddah")
        b.specializationEditText.setText("Nursing")
        // Months count from zero: headerView's 2016, 8, 1 is sent as from_date 2016-09-01, and
        // ratingBar's 2020, 5, 30 below as to_date 2020-06-30.
        pickDate(b.headerView, 2016, 8, 1)
        pickDate(b.ratingBar, 2020, 5, 30)
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        // Closing the success message finishes the form.
        clickInDialog(R.id.message_button)
        assertTrue(form.isFinishing)
        val saved = server.educations.studiesOf(account).single().fields
        assertEquals("BACCALAUREATE", saved["degree"])
        assertEquals("2", saved["university_id"])
        assertEquals("Jeddah", saved["location"])
        assertEquals("Nursing", saved["field"])
        assertEquals("2016-09-01", saved["from_date"])
        assertEquals("2020-06-30", saved["to_date"])
    }

    @Test
    fun editingAndDeletingAStudyChangeTheServersList() {
        val study = server.educations.addStudy(account, "DIPLOMA", "Riyadh", "Accounting", "2015-09-01", "2017-06-30", 2)
        val list = openList()
        waitFor { rows(list).adapter!!.itemCount == 1 }
        // Taps the view with that id in the row, which opens the form for that study.
        rows(list).getChildAt(0).findViewById<View>(2131362292)!!.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        // the form shows the study, with its delete action
        assertTrue(b.cancelButton.isChecked)
        assertEquals("Riyadh", b.placeOfStudyEditText.text.toString())
        assertEquals("2017-06-30", b.ratingBar.text.toString())
        // titleView is shown for a stored study and is the delete action tapped below.
        assertEquals(View.VISIBLE, b.titleView.visibility)
        assertEquals("King Abdulaziz University", (b.spinner.selectedItem as app.model.SpinnerItemView).label)
        b.specializationEditText.setText("Finance")
        // Marks the study as still going on, so the server then stores in_progress true and no
        // to_date.
        b.checkBox.performClick()
        b.saveButton.performClick()
        waitFor { dialogShows(form.getString(R.string.updated_successfully)) }
        // The study is the record the server keeps, so its fields change in place.
        assertEquals("Finance", study.fields["field"])
        assertEquals("true", study.fields["in_progress"])
        assertEquals(null, study.fields["to_date"])
        // delete asks first, then removes the study
        b.titleView.performClick()
        assertTrue(dialogTexts().contains(form.getString(R.string.you_want_delete_education)))
        clickInDialog(R.id.confirm_button)
        waitFor { dialogShows(form.getString(R.string.deleted_successfully)) }
        assertTrue(server.educations.studiesOf(account).isEmpty())
    }

    @Test
    fun missingFieldsAndTheServersRefusalShowAnError() {
        val list = openList()
        list.binding!!.button.performClick()
        val form = openForm(shadowOf(list).nextStartedActivity)
        val b = form.binding!!
        b.placeOfStudyEditText.setText("Riyadh")
        b.specializationEditText.setText("Law")
        // no start date: nothing is sent
        b.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // The error is the string with that resource id, and nothing is sent while the start date
        // is missing.
        assertTrue(dialogTexts().contains(form.getString(2132017484)))
        // a study that still goes on needs no end date; the server refuses an unknown degree
        pickDate(b.headerView, 2021, 0, 10)
        // With checkBox ticked no end date is needed, so this save reaches the server and gets the
        // 400 set up below.
        b.checkBox.performClick()
        server.route("POST study", true) { server.error(400, "The degree is not known.") }
        b.saveButton.performClick()
        waitFor { dialogTexts().contains("The degree is not known.") }
        assertTrue(dialogTexts().contains("The degree is not known."))
        assertTrue(server.educations.studiesOf(account).isEmpty())
    }
}
