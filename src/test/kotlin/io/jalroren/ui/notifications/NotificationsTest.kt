/*
 * Robolectric tests of the notifications tab against the stub server. openTab opens home and picks
 * the tab, and list lays out the RecyclerView so its rows exist as views. count reads the adapter
 * size without layout, for use in waits. Notifications are created on the server before the tab
 * opens, because the fragment loads them, and the bottom bar badge shows the unread count, when it
 * starts. Reads, paging, filtering and errors are then checked through server-side state such as
 * seen and through the list and badge.
 */
package io.jalroren.ui.notifications

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.openHome
import io.jalroren.pickTab
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        server.storeSession(account)
        setupPicasso()
    }

    /** The logged-in user starts the program and opens the notifications tab. */
    private fun openTab(): Pair<MainActivity, NotificationsFragment> {
        val activity = openHome()
        return activity to activity.pickTab(R.id.notification) as NotificationsFragment
    }

    private fun bar(activity: MainActivity) = activity.findViewById<BottomNavigationView>(2131362020)!!

    private fun list(fragment: NotificationsFragment): RecyclerView {
        val list = fragment.requireView().findViewById<RecyclerView>(2131363150)!!
        // Measures and lays out the list at a fixed 1080 by 1500 so the adapter binds rows;
        // getChildAt needs bound children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        return list
    }

    /**
     * Null while the list has no adapter, so the waits keep polling instead of failing.
     */
    private fun count(fragment: NotificationsFragment) = fragment.requireView().findViewById<RecyclerView>(2131363150)!!.adapter?.itemCount

    @Test
    fun theTabListsNotificationsAndATapOpensItsJobAndReadsIt() {
        val job = server.jobs.addJob(account)
        val paid = server.jobs.notify(account, "Paid", "Your pay arrived.")
        val offer = server.jobs.notify(account, "New job", "A job was offered.")
        // Linking the offer to the job gives its row a target. Tapping it then opens
        // TaskDetailsActivity with that job's id as TASK_ID.
        offer.jobId = job.id
        val (activity, fragment) = openTab()
        waitFor(50) { count(fragment) == 2 && bar(activity).getBadge(R.id.notification)?.number == 2 }
        // Row 0 shows the offer, which was created last, so the list puts the newest notification
        // first.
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
        // Only the tapped notification becomes seen on the server, and the badge drops from 2 to
        // 1.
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
        // Twenty-five system notifications plus one business notification makes 26; the first load
        // shows 20 of them.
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
        // Searches the popup's view tree depth first for the first ListView, which holds the
        // filter choices.
        val menu = shadowOf(context).latestPopupWindow.contentView.let { root ->
            fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        // Clicking item 1 through the ListView's own click path selects business. Afterwards the
        // list holds only the Shop notification, and the label shows the business_notifications
        // text.
        menu.performItemClick(menu.adapter.getView(1, null, menu), 1, menu.adapter.getItemId(1))
        waitFor(50) { count(fragment) == 1 }
        assertEquals("Shop", texts(list(fragment).getChildAt(0))[0])
        assertEquals(fragment.getString(R.string.business_notifications), fragment.requireView().findViewById<TextView>(2131363502)!!.text.toString())
    }

    @Test
    fun aFailedLoadShowsTheServersMessage() {
        // Every GET of notifications now answers 500 with this message, and the fragment shows
        // that text in a dialog.
        server.route("GET notifications", true) { server.error(500, "Notifications are resting.") }
        val (_, fragment) = openTab()
        waitFor(50) { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts().contains("Notifications are resting."))
        // The adapter exists but is empty, so the count is 0 rather than null.
        assertEquals(0, count(fragment))
    }
}
