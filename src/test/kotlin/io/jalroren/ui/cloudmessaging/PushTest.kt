/*
 * Robolectric tests of the cloud messaging service. Each test builds the service, passes it a
 * message as a receive intent through deliver, and then inspects the shadow NotificationManager
 * for the posted notification and the intent it opens. They also check the broadcasts recorded on
 * the shadowed context. setUp gives the stub server a complete account and stores its session, so
 * the home screen and its notifications list can load from the server. The first test opens home
 * before the push, because the refresh it checks is seen as a live notifications list growing from
 * one row to two.
 */
package io.jalroren.ui.cloudmessaging

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.openHome
import io.jalroren.pickTab
import io.jalroren.prefs
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.notifications.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushTest : StubServerTest() {
    private lateinit var account: StubServer.Account
    /**
     * A getter rather than a stored value, so every read goes back to the context's current
     * NotificationManager; the cancelAll in the second test is made on that same system service.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        server.storeSession(account)
        setupPicasso()
    }

    /** Firebase hands a received message to the app's messaging service as this intent. */
    private fun deliver(vararg data: Pair<String, String>) {
        // A new service instance is built and created for each delivery, so every message goes
        // through create before handleIntent.
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        val extras = Bundle()
        // Only string extras are set. With no pairs the bundle stays empty, which is how the
        // second test sends a message without data.
        for ((key, value) in data) extras.putString(key, value)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
        // Runs whatever was queued on the main looper, so anything the service posted there has
        // run before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** The intent the posted notification opens when tapped. */
    private fun tapIntent(): Intent? {
        // Null when nothing has been posted yet; otherwise the most recent notification, which is
        // the one this delivery produced.
        val posted = notifications.allNotifications.lastOrNull() ?: return null
        // savedIntent is the intent that the shadow PendingIntent was built with, so the test can
        // read it without firing it.
        return shadowOf(posted.contentIntent).savedIntent
    }

    @Test
    fun aJobPushPostsANotificationThatOpensTheJobAndRefreshesTheOpenNotifications() {
        server.jobs.notify(account, "Paid", "Your pay arrived.")
        val activity = openHome()
        val fragment = activity.pickTab(R.id.notification) as NotificationsFragment
        // Before the push, the list holds only the one notification created ahead of opening home.
        // The later count of 2 therefore shows the push made the open list reload from the server.
        val list = fragment.requireView().findViewById<RecyclerView>(2131363150)!!
        waitFor(50) { list.adapter?.itemCount == 1 }
        // the server assigns a job and pushes its notification
        server.jobs.notify(account, "New job", "A job was assigned to you.")
        // job_id arrives as the string "5" in the message data, but the tap intent must carry it
        // as the int extra TASK_ID; getIntExtra returns 5, not the default 0.
        deliver("type" to "NEW_ASSIGN", "job_id" to "5")
        val tap = tapIntent()!!
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("Jobs", tap.getStringExtra("notification"))
        assertEquals(5, tap.getIntExtra("TASK_ID", 0))
        // the open screens are told to reload: the jobs page and the notifications list
        val sent = shadowOf(context).broadcastIntents.map { it.action }
        assertTrue(sent.contains("UpdateJobsPage"))
        assertTrue(sent.contains("UpdateNotificationsPage"))
        waitFor(50) { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
    }

    @Test
    fun eachTypeOpensItsScreenAndOtherSdksPushesAreNotPosted() {
        // the user taps each notification as it arrives
        for ((type, extra) in listOf("CHAT" to "Chat", "GENERAL" to "Notification", "WEEKLY_INCOME_REVIEW" to "WEEKLY_INCOME_REVIEW", "SOMETHING_NEW" to null)) {
            deliver("type" to type)
            // Firing the content intent records the started activity, which nextStartedActivity
            // then pops, one per loop pass.
            notifications.allNotifications.last().contentIntent.send()
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(MainActivity::class.java.name, opened.component!!.className)
            assertEquals(extra, opened.getStringExtra("notification"))
        }
        // no app is current: nothing is refreshed
        assertFalse(shadowOf(context).broadcastIntents.any { it.action == "UpdateNotificationsPage" })
        // Intercom's pushes go to Intercom, and a message without data posts nothing
        context.getSystemService(NotificationManager::class.java)!!.cancelAll()
        deliver("receiver" to "intercom_sdk", "type" to "GENERAL")
        deliver()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenIsStored() {
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", prefs.getString("FCMTokenKey", null))
    }
}
