package io.jalroren.ui.widgets

import io.jalroren.waitFor
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private lateinit var account: StubServer.Account
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    private val newJobs = 11
    private val nextJob = 12

    @Before
    fun startServer() {
        server.start()
        System.setProperty("jalroren.api.url", server.baseUrl())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
        account = server.addAccount("966512345678", "secret123")
        account.email = "a@b.c"; account.gender = "male"; account.idCardNum = "1234567890"
        account.addressLine = "Street 1"; account.cityId = 1; account.nationalityId = 1
        Robolectric.setupContentProvider(PicassoProvider::class.java, "io.jalroren.com.squareup.picasso")
    }

    @After
    fun stopServer() = server.stop()

    private fun text(widget: Int, id: Int) = widgets.getViewFor(widget)?.findViewById<TextView>(id)?.text?.toString()

    private fun receiver(provider: Class<*>) = shadowOf(context).registeredReceivers.first { provider.isInstance(it.broadcastReceiver) }

    /** The user places the widget on the home screen. */
    private fun place(provider: Class<*>, id: Int) = widgets.bindAppWidgetId(id, ComponentName(context, provider))

    /** The system asks both widgets to update, as it does on its schedule. */
    private fun systemUpdate() {
        for ((provider, id) in listOf(NewJobsWidget::class.java to newJobs, NextJobWidget::class.java to nextJob)) {
            val target = receiver(provider)
            target.broadcastReceiver.onReceive(target.context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(ComponentName(context, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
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
        val first = server.jobs.addJob(account).apply { title = "Cashier"; start = LocalDateTime.now().plusDays(1) }
        // the business's logo (the stub serves no file: the slot keeps its placeholder)
        server.jobs.addJob(account).apply { title = "Waiter"; branchName = "North branch"; businessImage = server.baseUrl() + "logo.png"; start = LocalDateTime.now().plusDays(2) }
        val accepted = server.jobs.addJob(account).apply { title = "Storekeeper"; start = LocalDateTime.now().plusDays(3) }
        server.jobs.assignment(accepted, account).status = "ACCEPTED"
        prefs.edit().putString("UserTokenKey", server.issueToken(account)).commit()
        systemUpdate()
        waitFor(50) { text(newJobs, R.id.jobName1) == "Waiter" && text(nextJob, R.id.jobTitle) == "Storekeeper" }
        assertEquals("Cashier", text(newJobs, R.id.jobName))
        assertEquals("Main branch", text(newJobs, R.id.tvTime))
        assertEquals("100", text(newJobs, R.id.tvCost))
        assertEquals("Waiter", text(newJobs, R.id.jobName1))
        assertEquals("North branch", text(newJobs, R.id.tvTime1))
        assertEquals(View.GONE, widgets.getViewFor(newJobs).findViewById<View>(R.id.third_job_layout)!!.visibility)
        assertEquals("Storekeeper", text(nextJob, R.id.jobTitle))
        assertTrue(text(nextJob, R.id.jobStatus)!!.startsWith(context.getString(R.string.job_starts_in)))
        // a tap on a job opens the app at that job
        widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutJob1)!!.performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(first.id, opened.getIntExtra("TASK_ID", 0))
        assertTrue(opened.getBooleanExtra("OPEN_TASK_DETAILS_ACTIVITY", false))
        widgets.getViewFor(nextJob).performClick()
        assertEquals(accepted.id, shadowOf(context).nextStartedActivity.getIntExtra("TASK_ID", 0))
    }

    @Test
    fun withoutJobsTheWidgetsSaySoAndLoggedOutTheyAskToOpenTheApp() {
        place(NewJobsWidget::class.java, newJobs)
        place(NextJobWidget::class.java, nextJob)
        prefs.edit().putString("UserTokenKey", server.issueToken(account)).commit()
        systemUpdate()
        waitFor(50) { text(newJobs, R.id.empty_jobs_text) == context.getString(R.string.no_new_jobs) && text(nextJob, R.id.jobTitle) == context.getString(R.string.no_upcoming_job) }
        assertEquals(context.getString(R.string.no_new_jobs), text(newJobs, R.id.empty_jobs_text))
        assertEquals(View.VISIBLE, widgets.getViewFor(newJobs).findViewById<View>(R.id.empty_jobs_layout)!!.visibility)
        assertEquals(context.getString(R.string.no_upcoming_job), text(nextJob, R.id.jobTitle))
        // logged out: no request is made, the widgets ask to open the app
        prefs.edit().putString("UserTokenKey", "UserLoggedOutToken").commit()
        systemUpdate()
        val open = context.getString(R.string.open_the_app_to_changed_status)
        assertEquals(open, text(newJobs, R.id.tvMessage))
        assertEquals(View.VISIBLE, widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutNotSignedIn)!!.visibility)
        assertEquals(View.GONE, widgets.getViewFor(newJobs).findViewById<View>(R.id.layoutJob1)!!.visibility)
        assertEquals(open, text(nextJob, R.id.jobTitle))
        assertEquals(View.GONE, widgets.getViewFor(nextJob).findViewById<View>(R.id.jobStatus)!!.visibility)
    }
}
