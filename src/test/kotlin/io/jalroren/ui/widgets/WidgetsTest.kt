/*
 * Tests the two home-screen widgets: one lists new job offers and the other shows the next
 * accepted job. Each test binds both widget ids in Robolectric's AppWidgetManager and fills the
 * stub server with jobs and a session. It then delivers ACTION_APPWIDGET_UPDATE directly to each
 * provider's registered receiver and reads the rendered views back. Taps are checked through the
 * activities they start, and when logged out the widgets show a prompt to open the app instead.
 */
package io.jalroren.ui.widgets

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.prefs
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class WidgetsTest : StubServerTest() {
    private lateinit var account: StubServer.Account
    /**
     * A getter, so every use wraps the current AppWidgetManager instance.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * Fixed widget ids, used both when binding and in the update broadcast.
     */
    private val newJobs = 11
    private val nextJob = 12

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        setupPicasso()
    }

    /**
     * Null when the widget has no view yet or lacks the id, so the waits can poll without
     * throwing.
     */
    private fun text(widget: Int, id: Int) = widgets.getViewFor(widget)?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Takes the registered receiver that is an instance of the provider class; first throws if
     * there is none.
     */
    private fun receiver(provider: Class<*>) = shadowOf(context).registeredReceivers.first { provider.isInstance(it.broadcastReceiver) }

    /** The user places the widget on the home screen. */
    private fun place(provider: Class<*>, id: Int) = widgets.bindAppWidgetId(id, ComponentName(context, provider))

    /** The system asks both widgets to update, as it does on its schedule. */
    private fun systemUpdate() {
        // Each provider gets an update naming only its own widget id, the way the system addresses
        // it.
        for ((provider, id) in listOf(NewJobsWidget::class.java to newJobs, NextJobWidget::class.java to nextJob)) {
            val target = receiver(provider)
            // onReceive is called directly, with the context the receiver was registered under.
            target.broadcastReceiver.onReceive(target.context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(ComponentName(context, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        // Idles the looper so that work the providers post to the main thread runs.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The system updates the widgets (the home screen's own update broadcast is not used here:
     * Robolectric delivers it with the activity's context, whose widget manager knows no widgets).
     */
    @Test
    fun theWidgetsShowTheClosestOffersAndTheNextAcceptedJobAndATapOpensTheJob() {
        place(NewJobsWidget::class.java, newJobs)
        place(NextJobWidget::class.java, nextJob)
        // Start times one, two and three days ahead fix the order: the closest offer fills the
        // first slot and the next one fills the second.
        val first = server.jobs.addJob(account).apply { title = "Cashier"; start = LocalDateTime.now().plusDays(1) }
        // the business's logo (the stub serves no file: the slot keeps its placeholder)
        server.jobs.addJob(account).apply { title = "Waiter"; branchName = "North branch"; businessImage = server.baseUrl() + "logo.png"; start = LocalDateTime.now().plusDays(2) }
        val accepted = server.jobs.addJob(account).apply { title = "Storekeeper"; start = LocalDateTime.now().plusDays(3) }
        // Only the third job is accepted, so it becomes the next-job widget's subject while the
        // other two remain offers.
        server.jobs.assignment(accepted, account).status = "ACCEPTED"
        server.storeSession(account)
        systemUpdate()
        // Widget content comes from server requests, so the test waits until both widgets show
        // their data.
        waitFor(50) { text(newJobs, R.id.jobName1) == "Waiter" && text(nextJob, R.id.jobTitle) == "Storekeeper" }
        assertEquals("Cashier", text(newJobs, R.id.jobName))
        // Main branch and 100 come from the stub, since the first job sets neither a branch nor a
        // cost.
        assertEquals("Main branch", text(newJobs, R.id.tvTime))
        assertEquals("100", text(newJobs, R.id.tvCost))
        assertEquals("Waiter", text(newJobs, R.id.jobName1))
        assertEquals("North branch", text(newJobs, R.id.tvTime1))
        // With only two offers, the third slot is hidden.
        assertEquals(View.GONE, widgets.getViewFor(newJobs).findViewById<View>(R.id.third_job_layout)!!.visibility)
        assertEquals("Storekeeper", text(nextJob, R.id.jobTitle))
        assertTrue(text(nextJob, R.id.jobStatus)!!.startsWith(context.getString(R.string.job_starts_in)))
        // a tap on a job opens the app at that job
        widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutJob1)!!.performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(first.id, opened.getIntExtra("TASK_ID", 0))
        assertTrue(opened.getBooleanExtra("OPEN_TASK_DETAILS_ACTIVITY", false))
        // A tap anywhere on the next-job widget opens the accepted job.
        widgets.getViewFor(nextJob).performClick()
        assertEquals(accepted.id, shadowOf(context).nextStartedActivity.getIntExtra("TASK_ID", 0))
    }

    @Test
    fun withoutJobsTheWidgetsSaySoAndLoggedOutTheyAskToOpenTheApp() {
        place(NewJobsWidget::class.java, newJobs)
        place(NextJobWidget::class.java, nextJob)
        server.storeSession(account)
        systemUpdate()
        // With a session and no jobs, each widget shows its empty text.
        waitFor(50) { text(newJobs, R.id.empty_jobs_text) == context.getString(R.string.no_new_jobs) && text(nextJob, R.id.jobTitle) == context.getString(R.string.no_upcoming_job) }
        assertEquals(context.getString(R.string.no_new_jobs), text(newJobs, R.id.empty_jobs_text))
        assertEquals(View.VISIBLE, widgets.getViewFor(newJobs).findViewById<View>(R.id.empty_jobs_layout)!!.visibility)
        assertEquals(context.getString(R.string.no_upcoming_job), text(nextJob, R.id.jobTitle))
        // logged out: no request is made, the widgets ask to open the app
        prefs.edit().putString("UserTokenKey", "UserLoggedOutToken").commit()
        systemUpdate()
        val open = context.getString(R.string.open_the_app_to_changed_status)
        // The new-jobs widget shows its not-signed-in layout and hides the job rows, while the
        // next-job widget puts the same prompt in its title and hides the status.
        assertEquals(open, text(newJobs, R.id.tvMessage))
        assertEquals(View.VISIBLE, widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutNotSignedIn)!!.visibility)
        assertEquals(View.GONE, widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutJob1)!!.visibility)
        assertEquals(open, text(nextJob, R.id.jobTitle))
        assertEquals(View.GONE, widgets.getViewFor(nextJob).findViewById<View>(R.id.jobStatus)!!.visibility)
    }
}
