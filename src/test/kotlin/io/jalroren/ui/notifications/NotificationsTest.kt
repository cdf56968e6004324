package io.jalroren.ui.notifications

import io.jalroren.waitFor
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private lateinit var account: StubServer.Account

    @Before
    fun startServer() {
        server.start()
        System.setProperty("jalroren.api.url", server.baseUrl())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
        account = server.addAccount("966512345678", "secret123")
        account.email = "a@b.c"; account.gender = "male"; account.idCardNum = "1234567890"
        account.addressLine = "Street 1"; account.cityId = 1; account.nationalityId = 1
        prefs.edit().putString("UserTokenKey", server.issueToken(account)).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "io.jalroren.com.squareup.picasso")
    }

    @After
    fun stopServer() = server.stop()

    /** The logged-in user starts the program and opens the notifications tab. */
    private fun openTab(): Pair<MainActivity, NotificationsFragment> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor(50) { shadowOf(splash).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        bar(activity).selectedItemId = R.id.notification
        ShadowLooper.idleMainLooper()
        val fragment = activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment as NotificationsFragment
        return activity to fragment
    }

    private fun bar(activity: MainActivity) = activity.findViewById<BottomNavigationView>(2131362020)!!

    private fun list(fragment: NotificationsFragment): RecyclerView {
        val list = fragment.requireView().findViewById<RecyclerView>(2131363150)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        return list
    }

    private fun count(fragment: NotificationsFragment) = fragment.requireView().findViewById<RecyclerView>(2131363150)!!.adapter?.itemCount

    private fun texts(view: View): List<String> {
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return texts
    }

    @Test
    fun theTabListsNotificationsAndATapOpensItsJobAndReadsIt() {
        val job = server.jobs.addJob(account)
        val paid = server.jobs.notify(account, "Paid", "Your pay arrived.")
        val offer = server.jobs.notify(account, "New job", "A job was offered.")
        offer.jobId = job.id
        val (activity, fragment) = openTab()
        waitFor(50) { count(fragment) == 2 && bar(activity).getBadge(R.id.notification)?.number == 2 }
        val row = list(fragment).getChildAt(0)
        assertEquals(listOf("New job", "A job was offered."), texts(row).take(2))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.notification_unseen)!!.visibility)
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(job.id, opened.getIntExtra("TASK_ID", 0))
        // the tapped notification is read on the server and the badge drops
        waitFor(50) { bar(activity).getBadge(R.id.notification)?.number == 1 }
        assertEquals(1, bar(activity).getBadge(R.id.notification)!!.number)
        assertTrue(offer.seen)
        assertFalse(paid.seen)
    }

    @Test
    fun markAllReadReadsEveryNotificationAndClearsTheBadge() {
        val sent = listOf(server.jobs.notify(account, "Paid", "Your pay arrived."), server.jobs.notify(account, "New job", "A job was offered."))
        val (activity, fragment) = openTab()
        waitFor(50) { count(fragment) == 2 && bar(activity).getBadge(R.id.notification)?.number == 2 }
        fragment.requireView().findViewById<View>(2131363087)!!.performClick()
        waitFor(50) { sent.all { it.seen } && bar(activity).getBadge(R.id.notification)?.isVisible != true }
        assertTrue(sent.all { it.seen })
        assertFalse(bar(activity).getBadge(R.id.notification)?.isVisible == true)
    }

    @Test
    fun theListLoadsTheNextPageOnScrollAndTheFilterPicksTheSource() {
        for (i in 1..25) server.jobs.notify(account, "System $i", "Message $i")
        server.jobs.notify(account, "Shop", "From the business").source = "business"
        val (_, fragment) = openTab()
        waitFor(50) { count(fragment) == 20 }
        val list = list(fragment)
        // the user drags to the end of the list: the second page is appended
        fragment.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        list.scrollToPosition(19)
        list.layout(0, 0, 1080, 1500)
        waitFor(50) { count(fragment) == 26 }
        assertEquals(26, count(fragment))
        // the filter shows the business notifications only
        fragment.requireView().findViewById<View>(2131363501)!!.performClick()
        ShadowLooper.idleMainLooper()
        val menu = shadowOf(context).latestPopupWindow.contentView.let { root ->
            fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        menu.performItemClick(menu.adapter.getView(1, null, menu), 1, menu.adapter.getItemId(1))
        waitFor(50) { count(fragment) == 1 }
        assertEquals("Shop", texts(list(fragment).getChildAt(0))[0])
        assertEquals(fragment.getString(R.string.business_notifications), fragment.requireView().findViewById<TextView>(2131363502)!!.text.toString())
    }

    @Test
    fun aFailedLoadShowsTheServersMessage() {
        server.route("GET notifications", true) { server.error(500, "Notifications are resting.") }
        val (_, fragment) = openTab()
        waitFor(50) { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Notifications are resting."))
        assertEquals(0, count(fragment))
    }
}
