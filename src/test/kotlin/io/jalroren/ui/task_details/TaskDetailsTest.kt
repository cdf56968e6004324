/*
 * Covers the task details screen for tasks that have not been worked: the details shown, the
 * bottom fragment chosen for each assignment status, the workplace photo, map and business
 * profile, and the accept, multi-day accept, reject, apply and withdraw, apologise and contract
 * flows. Each test seeds jobs on the stub server, opens the screen, clicks views by id (some given
 * as raw integers) and then reads the assignment back from the server. Several flows open a sheet,
 * turn the screen through turnAndPress and press the same button again, so the flow is checked on
 * a recreated activity. started checks the activity first and then the application context for the
 * next started screen.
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
import io.jalroren.turnTaskScreen
import io.jalroren.all
import io.jalroren.find
import io.jalroren.layOut
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.jalroren.stubserver.JobRoutes
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionButtonsFragment
import app.application.ApplicationActionFragment
import app.business.ui.BusinessProfileFragment
import app.gallery.ImagePreviewFragment
import app.gallery.WorkplaceImagesFragment
import app.componentfragment.TaskActionFragment
import app.multitask.ChooseMultiTaskDaysFragment
import app.reject.RejectTaskFragment
import app.rejectedtask.RejectedTaskFragment
import app.task.ApprovedTaskFragment
import app.tasks2.AcceptTaskFragment
import io.jalroren.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TaskDetailsTest : StubServerTest() {
    /**
     * Made fresh in setUp; every test seeds and reads this account's assignments.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        // Unlike the finished-task tests, no language is passed here.
        server.storeSession(account)
        setupPicasso()
    }

    /**
     * Finds a view by id inside the fragment's view. requireView throws if the fragment has no
     * view yet, and !! fails if the id is missing.
     */
    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

    /** The next screen the app started, from any of its activities. */
    private fun started(activity: TaskDetailsActivity): Intent? = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity

    @Test
    fun aPendingTaskShowsItsDetailsAndTheActionButtons() {
        // A job with the stub's default values; the "25.0" rate and "100" checked below are
        // expected from those defaults.
        val job = server.jobs.addJob(account)
        job.title = "Barista"; job.businessName = "Cafe One"; job.branchName = "North branch"
        val activity = openTask(job)
        waitFor(50) { find<ActionButtonsFragment>(activity) != null }
        val shown = texts(activity.window.decorView, visibleOnly = true)
        for (text in listOf("Barista", "Cafe One", "North branch", "25.0 " + activity.getString(R.string.per_hour), "100",
                activity.getString(R.string.tasks_details_title_description), activity.getString(R.string.tasks_details_title_instructions)))
            // Each expected text is also the failure message, so a miss names what was absent.
            assertTrue(text, shown.contains(text))
        // Description and instructions each sit in their own HtmlFragment, read from the
        // "HtmlData" argument in fragment-manager order.
        val html = all(activity.supportFragmentManager).filterIsInstance<app.html.HtmlFragment>().map { it.requireArguments().getString("HtmlData") }
        assertEquals(listOf("Work at the counter.", "Arrive 10 minutes early."), html)
        // an offer hides the supervisor until it is accepted
        assertEquals(View.GONE, activity.findViewById<View>(R.id.supervisor_fragment)!!.visibility)
    }

    @Test
    fun theBottomPartFollowsTheTaskStatus() {
        val accepted = server.jobs.addJob(account)
        // The status is set on the server before the screen opens, so the first load already picks
        // the bottom part.
        server.jobs.assignment(accepted, account).status = "ACCEPTED"
        var activity = openTask(accepted)
        waitFor(50) { find<ApprovedTaskFragment>(activity) != null }
        assertNotNull(find<ApprovedTaskFragment>(activity))
        // Once accepted, the supervisor becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.supervisor_fragment)!!.visibility)
        val applied = server.jobs.addJob(account)
        // A job taken by application with status APPLIED gets TaskActionFragment; DISMISSED below
        // gets RejectedTaskFragment.
        applied.byApplication = true
        server.jobs.assignment(applied, account).status = "APPLIED"
        activity = openTask(applied)
        waitFor(50) { find<TaskActionFragment>(activity) != null }
        assertNotNull(find<TaskActionFragment>(activity))
        val dismissed = server.jobs.addJob(account)
        dismissed.byApplication = true
        server.jobs.assignment(dismissed, account).status = "DISMISSED"
        activity = openTask(dismissed)
        waitFor(50) { find<RejectedTaskFragment>(activity) != null }
        assertNotNull(find<RejectedTaskFragment>(activity))
        // a task that is not there: the server's message in an error dialog
        activity = openTask(JobRoutes.Job().apply { id = 99 })
        waitFor(50) { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts(visibleOnly = true).contains("The job was not found."))
    }

    @Test
    fun theBusinessProfileOpensFromTheInfoAndTheMapButtonOpensMaps() {
        val job = server.jobs.addJob(account)
        job.businessName = "Cafe One"; job.branchName = "North branch"
        // The business gets a website and one image served by the stub, so the gallery has a photo
        // to show.
        server.jobs.business(job.businessId).apply { website = "https://cafe-one.example"; images.add(server.baseUrl() + "shop.png") }
        val activity = openTask(job)
        waitFor(50) { find<app.taskdetails3.TaskDetailsFragment>(activity)?.view != null && find<ActionButtonsFragment>(activity) != null }
        // the workplace photo opens its full-size preview
        waitFor(50) { find<WorkplaceImagesFragment>(activity)?.view != null }
        // Lays out the photo list behind that raw id so that its first child exists to click.
        val photos = find<WorkplaceImagesFragment>(activity)!!.view<RecyclerView>(2131363162)
        layOut(photos)
        photos.getChildAt(0).performClick()
        // Runs the pending fragment transaction so that the preview can be found.
        ShadowLooper.idleMainLooper()
        assertEquals(server.baseUrl() + "shop.png", find<ImagePreviewFragment>(activity)!!.requireArguments().getString("ImageUrl"))
        val info = find<app.taskdetails3.TaskDetailsFragment>(activity)!!
        // Clicking closeButton starts an ACTION_VIEW intent for a map search URL built from the
        // branch's coordinates.
        info.binding.closeButton.performClick()
        val maps = started(activity)!!
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("https://www.google.com/maps/search/?api=1&query=24.7136%2C46.6753", maps.dataString)
        info.binding.iconImage.performClick()
        ShadowLooper.idleMainLooper()
        // The profile counts as loaded once its branches list holds exactly one branch.
        waitFor(50) { find<BusinessProfileFragment>(activity)?.binding?.branchesRecyclerView?.adapter?.itemCount == 1 }
        val profile = find<BusinessProfileFragment>(activity)!!
        val shown = texts(profile.requireView(), visibleOnly = true)
        assertTrue(shown.toString(), shown.contains("Cafe One"))
        assertTrue(shown.contains("https://cafe-one.example"))
        layOut(profile.binding!!.branchesRecyclerView)
        assertTrue(texts(profile.binding!!.branchesRecyclerView, visibleOnly = true).contains("North branch"))
    }

    /**
     * The user turns the phone with a sheet open: the screen comes back and, once the reloaded task has
     * rebuilt its buttons (and closed the sheet), the action button [id] is pressed again.
     */
    private fun turnAndPress(id: Int): TaskDetailsActivity {
        val activity = turnTaskScreen()
        // The sheet reopened by the restore must be gone (no DialogFragment found) before the
        // button is pressed, so the sheet that follows is a fresh one.
        waitFor(50) { find<ActionButtonsFragment>(activity)?.view != null && find<DialogFragment>(activity) == null }
        find<ActionButtonsFragment>(activity)!!.view<View>(id).performClick()
        return activity
    }

    private fun acceptSheet(activity: TaskDetailsActivity): AcceptTaskFragment {
        waitFor(50) { find<AcceptTaskFragment>(activity)?.view != null }
        return find<AcceptTaskFragment>(activity)!!
    }

    /**
     * Ticks the three boxes behind the raw ids, then presses the view that sends the acceptance.
     */
    private fun tickAndAccept(sheet: AcceptTaskFragment) {
        for (id in listOf(2131363033, 2131363410, 2131362231)) sheet.view<CheckBox>(id).isChecked = true
        sheet.view<View>(2131362163).performClick()
    }

    @Test
    fun acceptingAnOfferNeedsTheThreeBoxesAndMakesItAccepted() {
        val job = server.jobs.addJob(account)
        val opened = openTask(job)
        waitFor(50) { find<ActionButtonsFragment>(opened)?.view != null }
        // Opens the accept sheet first, so the turn happens with it open.
        find<ActionButtonsFragment>(opened)!!.view<View>(2131363103).performClick()
        acceptSheet(opened)
        val activity = turnAndPress(2131363103)
        val sheet = acceptSheet(activity)
        // Pressing without the boxes ticked must leave the server status PENDING.
        sheet.view<View>(2131362163).performClick()
        // Runs pending work so that a request, if one were made, would be seen.
        ShadowLooper.idleMainLooper()
        assertEquals("PENDING", server.jobs.assignment(job, account).status)
        tickAndAccept(sheet)
        waitFor(50) { server.jobs.assignment(job, account).status == "ACCEPTED" }
        assertEquals("ACCEPTED", server.jobs.assignment(job, account).status)
        // The acceptance notice is recognised by the addPicture1 view in the latest dialog.
        waitFor(50) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.addPicture1) != null }
        // a notice of the acceptance; its button goes home, to my tasks
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addPicture1)!!.performClick()
        val home = started(activity)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home screen is asked to open on the my-tasks tab.
        assertTrue(home.getBooleanExtra("OpenMyTasksTab", false))
    }

    @Test
    fun anOfferOfSeveralDaysAsksForTheMinimumOfDays() {
        val job = server.jobs.addJob(account)
        // Two more days on the same job make three, with at least two to be chosen.
        val second = server.jobs.addDay(job)
        val third = server.jobs.addDay(job)
        job.minDays = 2
        val activity = openTask(job)
        waitFor(50) { find<ActionButtonsFragment>(activity)?.view != null }
        find<ActionButtonsFragment>(activity)!!.view<View>(2131363103).performClick()
        waitFor(50) { find<ChooseMultiTaskDaysFragment>(activity)?.binding?.recyclerView?.let { (it as RecyclerView).adapter?.itemCount } == 3 }
        val turned = turnAndPress(2131363103)
        waitFor(50) { find<ChooseMultiTaskDaysFragment>(turned)?.binding?.recyclerView?.let { (it as RecyclerView).adapter?.itemCount } == 3 }
        val days = find<ChooseMultiTaskDaysFragment>(turned)!!
        val list = days.binding!!.recyclerView as RecyclerView
        layOut(list)
        // One day is below the minimum of two, so pressing the button must not open the accept
        // sheet.
        list.getChildAt(0).performClick()
        (days.binding!!.button as View).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(find<AcceptTaskFragment>(turned))
        // Adds the third day; with two chosen, the accept sheet opens.
        list.getChildAt(2).performClick()
        (days.binding!!.button as View).performClick()
        tickAndAccept(acceptSheet(turned))
        waitFor(50) { server.jobs.assignment(third, account).status == "ACCEPTED" }
        // Only the chosen first and third days are accepted, and the second stays PENDING.
        assertEquals(listOf("ACCEPTED", "PENDING", "ACCEPTED"), listOf(job, second, third).map { server.jobs.assignment(it, account).status })
    }

    private fun rejectSheet(activity: TaskDetailsActivity): RejectTaskFragment {
        // Waits for both reasons to load and lays the list out so that rows can be clicked by
        // index.
        waitFor(50) { find<RejectTaskFragment>(activity)?.binding?.reasonsList?.adapter?.itemCount == 2 }
        val sheet = find<RejectTaskFragment>(activity)!!
        layOut(sheet.binding!!.reasonsList)
        return sheet
    }

    @Test
    fun rejectingAnOfferWantsAReasonAndSendsIt() {
        val job = server.jobs.addJob(account)
        val opened = openTask(job)
        waitFor(50) { find<ActionButtonsFragment>(opened)?.view != null }
        // This raw-id action button opens the reject sheet.
        find<ActionButtonsFragment>(opened)!!.view<View>(2131361823).performClick()
        rejectSheet(opened)
        val activity = turnAndPress(2131361823)
        val sheet = rejectSheet(activity)
        assertTrue(texts(sheet.binding!!.reasonsList, visibleOnly = true).contains("Far from home"))
        sheet.binding!!.confirmButton.performClick()
        // Confirming with no reason shows a toast and sends nothing.
        assertEquals(activity.getString(R.string.error_accept_task), ShadowToast.getTextOfLatestToast())
        assertEquals("PENDING", server.jobs.assignment(job, account).status)
        // Ticks the second reason, whose id the server records as "12".
        sheet.binding!!.reasonsList.getChildAt(1).findViewById<View>(R.id.reject_reason_check_box)!!.performClick()
        sheet.binding!!.confirmButton.performClick()
        waitFor(50) { server.jobs.assignment(job, account).status == "REJECTED" }
        assertEquals(listOf("12"), server.jobs.assignment(job, account).reasons)
        // The home intent may be started from the activity or from the application context, so
        // both are checked.
        waitFor(50) { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        val home = started(activity)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("OpenPreviousTasksTab", false))
    }

    @Test
    fun applyingForATaskAndWithdrawingTheApplication() {
        val job = server.jobs.addJob(account)
        job.byApplication = true
        var activity = openTask(job)
        waitFor(50) { find<ApplicationActionFragment>(activity)?.view != null }
        // Applying sets APPLIED on the server, and the screen then restarts itself for the same
        // task.
        find<ApplicationActionFragment>(activity)!!.view<View>(R.id.apply_button).performClick()
        waitFor(50) { server.jobs.assignment(job, account).status == "APPLIED" }
        assertEquals("APPLIED", server.jobs.assignment(job, account).status)
        waitFor(50) { shadowOf(activity).peekNextStartedActivity() != null }
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(job.id, again.getIntExtra("TASK_ID", 0))
        activity = Robolectric.buildActivity(TaskDetailsActivity::class.java, again).setup().get()
        waitFor(50) { find<TaskActionFragment>(activity)?.view != null }
        // On the applied task, this raw-id button opens the reject sheet to withdraw.
        find<TaskActionFragment>(activity)!!.view<View>(2131363103).performClick()
        val sheet = rejectSheet(activity)
        // Ticking the checkbox and typing a text is sent as otherReason rather than a listed
        // reason.
        sheet.binding!!.checkbox.isChecked = true
        sheet.binding!!.reasonInput.setText("Found another job")
        sheet.binding!!.confirmButton.performClick()
        waitFor(50) { server.jobs.assignment(job, account).status == "REJECTED" }
        assertEquals("Found another job", server.jobs.assignment(job, account).otherReason)
    }

    @Test
    fun apologisingForAnAcceptedTaskShowsThePenaltyAndSendsTheReason() {
        val job = server.jobs.addJob(account)
        // The start is 12 hours away, which is within a day of it.
        job.start = java.time.LocalDateTime.now().plusHours(12)
        server.jobs.assignment(job, account).status = "ACCEPTED"
        val activity = openTask(job)
        waitFor(50) { find<ApprovedTaskFragment>(activity)?.view != null }
        find<ApprovedTaskFragment>(activity)!!.view<View>(2131361949).performClick()
        val sheet = rejectSheet(activity)
        // a day or less before the start costs a tenth of the pay (100)
        waitFor(50) { sheet.binding!!.penaltyText.text.contains("10.0") }
        // The penalty text is the failure message, so a wrong amount is shown.
        assertTrue(sheet.binding!!.penaltyText.text.toString(), sheet.binding!!.penaltyText.text.contains("10.0"))
        assertTrue(texts(sheet.binding!!.reasonsList, visibleOnly = true).contains("Illness"))
        // Chooses the first reason, recorded as "21", and the status becomes APOLOGIZED.
        sheet.binding!!.reasonsList.getChildAt(0).findViewById<View>(R.id.reject_reason_check_box)!!.performClick()
        sheet.binding!!.confirmButton.performClick()
        waitFor(50) { server.jobs.assignment(job, account).status == "APOLOGIZED" }
        assertEquals(listOf("21"), server.jobs.assignment(job, account).reasons)
    }

    @Test
    fun theMoreMenuOpensTheContract() {
        val job = server.jobs.addJob(account)
        server.jobs.assignment(job, account).status = "ACCEPTED"
        // An assignment with a contract makes the menu offer it.
        server.jobs.assignment(job, account).contract = "<p>The contract</p>"
        val activity = openTask(job)
        waitFor(50) { find<ApprovedTaskFragment>(activity)?.view != null }
        val info = find<app.taskdetails3.TaskDetailsFragment>(activity)!!
        assertEquals(View.VISIBLE, info.binding.moreButton.visibility)
        info.binding.moreButton.performClick()
        assertTrue(info.popup.menu.findItem(R.id.item_contract).isVisible)
        // Runs the contract item as a tap on it would.
        info.popup.menu.performIdentifierAction(R.id.item_contract, 0)
        val page = started(activity)!!
        assertEquals(io.jalroren.ui.webview.WebViewActivity::class.java.name, page.component!!.className)
        // The HTML itself travels in the "WebViewUrl" extra, with IsContentHtml set to true.
        assertEquals("<p>The contract</p>", page.getStringExtra("WebViewUrl"))
        assertTrue(page.getBooleanExtra("IsContentHtml", false))
    }
}
