/*
 * Drives the task details screen under Robolectric against the stub server for a job the user has
 * already worked, checking the rating flow, the attendance objection flow and the feedback
 * section. setUp seeds a complete account and its session, finishedJob puts a job and its
 * assignment on the server, and openTask launches the screen. Helpers such as result, rate,
 * reasons and objectionForm poll until the fragment in question has a view before touching its
 * binding. Each test reads the assignment back from the server to see what the app sent, and when
 * the app restarts the screen, the test builds the next activity itself from the captured intent.
 */
package io.jalroren.ui.task_details

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.openTask
import io.jalroren.find
import io.jalroren.layOut
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import app.attendance.objection.AttendanceObjectionFragment
import app.employee.review.RatingFragment
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jobdetails.JobDetailsFragment
import app.rating.TaskRatingCommentsFragment
import app.rating.TaskRatingDetailsFragment
import io.jalroren.R
import io.jalroren.stubserver.JobRoutes
import io.jalroren.stubserver.StubServer
import java.time.LocalDateTime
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

/** A finished task: rating it, objecting to its attendance record; the reviews the employee received. */
@RunWith(RobolectricTestRunner::class)
class FinishedTaskTest : StubServerTest() {
    /**
     * Made fresh in setUp for every test; each helper seeds and reads this account's assignment.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        server.storeSession(account, "en")
        setupPicasso()
    }

    /** A job of four hours yesterday, worked from its start to its end, now [status]. */
    private fun finishedJob(status: String): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        // The start is exactly one day before now, with nanoseconds dropped; the objection tests
        // derive their picked times from it.
        job.start = LocalDateTime.now().minusDays(1).withNano(0)
        val mine = server.jobs.assignment(job, account)
        mine.status = status
        // An ABSENT assignment gets no worked times; any other status is marked as worked from the
        // start to 240 minutes later, so a 09:00 start stops at 13:00.
        if (status != "ABSENT") { mine.started = job.start; mine.stopped = job.start.plusMinutes(240) }
        return job
    }

    private fun result(activity: TaskDetailsActivity): JobDetailsFragment {
        // Polls until the details fragment has a view, so callers can use its binding at once.
        waitFor(50, 20000) { find<JobDetailsFragment>(activity)?.view != null }
        return find<JobDetailsFragment>(activity)!!
    }

    private fun reasons(rating: TaskRatingDetailsFragment, count: Int): RecyclerView {
        val list = rating.binding!!.reasonsList
        // Waits for exactly count reasons. Then it lays the list out so that getChildAt returns
        // real rows; without the layout pass the children may be absent.
        waitFor(50, 20000) { list.adapter?.itemCount == count }
        layOut(list)
        return list
    }

    /** Taps the job's rate button and gives [stars] in the rating that opens. */
    private fun rate(activity: TaskDetailsActivity, stars: Float): TaskRatingDetailsFragment {
        result(activity).binding!!.rateJobButton.performClick()
        waitFor(50, 20000) { find<TaskRatingDetailsFragment>(activity)?.view != null }
        // The stars are set straight on the bar rather than by touch; which reasons the next step
        // lists depends on this value.
        return find<TaskRatingDetailsFragment>(activity)!!.also { it.binding!!.ratingBar.rating = stars }
    }

    @Test
    fun ratingAFinishedJobTakesStarsAReasonAndACommentThenShowsItRated() {
        val job = finishedJob("COMPLETED")
        var activity = openTask(job)
        // Four stars: the next step offers three positive reasons.
        val rating = rate(activity, 4f)
        // more than two stars: what was special, two per row
        val list = reasons(rating, 3)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // In each row, the first visible text is the reason label, read in adapter order.
        assertEquals(listOf("Friendly team", "Clear instructions", "On-time pay"), (0 until 3).map { (list.getChildAt(it) as ViewGroup).let { row -> texts(row, visibleOnly = true).first() } })
        // Chooses the second reason through the view with that raw id; the server later records
        // its id as "52".
        list.getChildAt(1).findViewById<View>(2131363392)!!.performClick()
        rating.binding!!.submitButton.performClick()
        waitFor(50, 20000) { find<TaskRatingCommentsFragment>(activity)?.view != null }
        val comments = find<TaskRatingCommentsFragment>(activity)!!
        // The comments step starts on happy for a four-star rating.
        assertTrue(comments.binding!!.ratingGroupHappy.isChecked)
        // the user picks "not happy" after all: that is what is sent
        comments.binding!!.ratingGroupNotHappy.performClick()
        comments.binding!!.commentInput.setText("Good place to work.")
        comments.binding!!.submitButton.performClick()
        waitFor(50, 20000) { server.jobs.assignment(job, account).rated }
        val review = server.jobs.assignment(job, account)
        // The float 4f arrives as 4. Picking not happy is sent as wantToRepeat false, and the
        // single chosen reason is sent as a list.
        assertEquals(listOf(4, "Good place to work.", false, listOf("52")), listOf(review.rate, review.reviewComment, review.wantToRepeat, review.reviewReasons))
        // back to the job's details, now rated: no rate button
        waitFor(50, 20000) { shadowOf(activity).peekNextStartedActivity() != null }
        // Taking the intent consumes it; the finishing activity is not reused, so a new one is
        // built from the intent to see the rated state.
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(job.id, again.getIntExtra("TASK_ID", 0))
        assertTrue(activity.isFinishing)
        activity = Robolectric.buildActivity(TaskDetailsActivity::class.java, again).setup().get()
        assertEquals(View.GONE, result(activity).binding!!.rateJobButton.visibility)
    }

    @Test
    fun fewStarsAskWhatWasWeakAReasonIsRequiredAndItStaysChosenWhenTheListRebinds() {
        val job = finishedJob("COMPLETED")
        val activity = openTask(job)
        // Two stars switches to the negative reasons and the not-happy hint checked below.
        val rating = rate(activity, 2f)
        val list = reasons(rating, 3)
        assertTrue(texts(list, visibleOnly = true).containsAll(listOf("Long waiting", "Unclear tasks", "Crowded place")))
        assertEquals(activity.getString(R.string.multi_task_rating_note_not_happy), rating.binding!!.ratingHintText.text.toString())
        // no reason: a toast, no comments step
        rating.binding!!.submitButton.performClick()
        assertEquals(activity.getString(R.string.choose_reason_error), ShadowToast.getTextOfLatestToast())
        assertEquals(null, find<TaskRatingCommentsFragment>(activity))
        // Chooses the third reason.
        list.getChildAt(2).findViewById<View>(2131363392)!!.performClick()
        // Forcing a rebind and a fresh layout checks that the choice survives being redrawn before
        // submitting again.
        list.adapter!!.notifyDataSetChanged()
        layOut(list)
        rating.binding!!.submitButton.performClick()
        waitFor(50, 20000) { find<TaskRatingCommentsFragment>(activity)?.view != null }
        val comments = find<TaskRatingCommentsFragment>(activity)!!
        // The comments step starts on not happy for two stars; it is submitted unchanged, with no
        // comment text.
        assertTrue(comments.binding!!.ratingGroupNotHappy.isChecked)
        comments.binding!!.submitButton.performClick()
        waitFor(50, 20000) { server.jobs.assignment(job, account).rated }
        val review = server.jobs.assignment(job, account)
        // Only the stars, the repeat answer and the reason id "63" are compared.
        assertEquals(listOf(2, false, listOf("63")), listOf(review.rate, review.wantToRepeat, review.reviewReasons))
    }

    /** The time picker, then the date picker the app opens after it, answered as the user would. */
    private fun pick(input: View, hour: Int, minute: Int, day: LocalDateTime) {
        input.performClick()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, minute)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the app react to the time so that the date dialog it opens next is the latest
        // dialog.
        ShadowLooper.idleMainLooper()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero while java.time counts from one, so March (3) is
        // passed as 2.
        date.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun objectionForm(activity: TaskDetailsActivity): AttendanceObjectionFragment {
        // The more button belongs to the taskdetails3 fragment, and the job details must also be
        // ready before the menu is used.
        waitFor(50, 20000) { find<app.taskdetails3.TaskDetailsFragment>(activity)?.view != null && find<JobDetailsFragment>(activity)?.view != null }
        val info = find<app.taskdetails3.TaskDetailsFragment>(activity)!!
        info.binding.moreButton.performClick()
        // Until an objection is filed, the menu offers the entry.
        assertTrue(info.popup.menu.findItem(R.id.item_attendance_objection).isVisible)
        // Runs the menu item as a tap on it would, without the popup having to be laid out.
        info.popup.menu.performIdentifierAction(R.id.item_attendance_objection, 0)
        waitFor(50, 20000) { find<AttendanceObjectionFragment>(activity)?.view != null }
        return find<AttendanceObjectionFragment>(activity)!!
    }

    @Test
    fun anObjectionToTheAttendanceRecordSendsTheRealTimesAndIsThenFiled() {
        val job = finishedJob("COMPLETED")
        var activity = openTask(job)
        val form = objectionForm(activity)
        // came a minute after the planned start, stayed an hour longer
        val came = job.start.plusMinutes(1)
        // Five hours after the start, which is an hour past the four hours recorded by
        // finishedJob.
        val left = job.start.plusHours(5)
        pick(form.binding!!.startTimeInput as View, came.hour, came.minute, came)
        pick(form.binding!!.endTimeInput as View, left.hour, left.minute, left)
        (form.binding!!.submitButton as View).performClick()
        waitFor(50, 20000) { server.jobs.assignment(job, account).objectionStatus != null }
        // The visible dialog texts are only the failure message, so a failed send shows what the
        // app displayed.
        assertEquals(dialogTexts(visibleOnly = true).toString(), "FILED", server.jobs.assignment(job, account).objectionStatus)
        val times = server.jobs.assignment(job, account).objectionMessage!!
        // The first 16 characters of a LocalDateTime string are the date, hour and minute
        // (yyyy-MM-ddTHH:mm); the message must start with the arrival and contain " - " before the
        // departure.
        assertTrue(times, times.startsWith(came.toString().substring(0, 16)) && times.contains(" - " + left.toString().substring(0, 16)))
        // the notice; its OK opens the job again, where the objection shows as filed
        waitFor(50, 20000) { find<app.attendance.objection.TaskDetailsFragment>(activity)?.view != null }
        find<app.attendance.objection.TaskDetailsFragment>(activity)!!.requireView().findViewById<View>(R.id.ok_button)!!.performClick()
        // The OK starts a new task details intent for the same job, which is consumed here.
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(job.id, again.getIntExtra("TASK_ID", 0))
        activity = Robolectric.buildActivity(TaskDetailsActivity::class.java, again).setup().get()
        assertEquals(View.VISIBLE, result(activity).binding!!.objectionStatusLayout.visibility)
        // one objection per job: the menu (and its button) no longer offers it
        waitFor(50, 20000) { find<app.taskdetails3.TaskDetailsFragment>(activity)?.binding?.moreButton?.visibility == View.GONE }
        assertEquals(View.GONE, find<app.taskdetails3.TaskDetailsFragment>(activity)!!.binding.moreButton.visibility)
    }

    @Test
    fun anObjectionNeedsBothTimesAndAStartNotBeforeThePlannedOne() {
        val job = finishedJob("COMPLETED")
        val activity = openTask(job)
        val form = objectionForm(activity)
        (form.binding!!.submitButton as View).performClick()
        waitFor(50, 20000) { ShadowDialog.getLatestDialog()?.let { dialogTexts(visibleOnly = true).contains(activity.getString(R.string.enter_all_required_fields)) } == true }
        assertTrue(dialogTexts(visibleOnly = true).contains(activity.getString(R.string.enter_all_required_fields)))
        // One hour before the planned start, which the form must refuse.
        val day = job.start.minusHours(1)
        pick(form.binding!!.startTimeInput as View, day.hour, day.minute, day)
        waitFor(50, 20000) { dialogTexts(visibleOnly = true).contains(activity.getString(R.string.details_task_planned_end_time_error)) }
        assertTrue(dialogTexts(visibleOnly = true).contains(activity.getString(R.string.details_task_planned_end_time_error)))
        // After the refusal, the start field is left empty.
        assertEquals("", (form.binding!!.startTimeInput as TextView).text.toString())
        // None of this reached the server.
        assertEquals(null, server.jobs.assignment(job, account).objectionStatus)
    }

    /** The details screen opens its feedback section on creation; no caller hands it a list of reviews, so it stays empty. */
    @Test
    fun aJobsDetailsOpenTheFeedbackSectionOfReviews() {
        val activity = openTask(finishedJob("COMPLETED"))
        result(activity)
        val section = find<RatingFragment>(activity)!!.requireView()
        // The section is hosted in the ratings_fragment container.
        assertEquals(R.id.ratings_fragment, (section.parent as View).id)
        assertEquals(activity.getString(R.string.feedback), section.findViewById<TextView>(R.id.ratings_title)!!.text.toString())
        // With no reviews, both the preferred-places block and show-all stay hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.places_prefer_you_layout, R.id.show_all_layout).map { section.findViewById<View>(it)!!.visibility })
        assertEquals(0, section.findViewById<RecyclerView>(R.id.ratings_list)!!.adapter!!.itemCount)
    }
}
