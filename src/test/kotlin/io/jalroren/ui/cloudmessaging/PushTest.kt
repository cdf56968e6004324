package io.jalroren.ui.cloudmessaging

import io.jalroren.waitFor
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private lateinit var account: StubServer.Account
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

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

    private fun openHome(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor(50) { shadowOf(splash).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Firebase hands a received message to the app's messaging service as this intent. */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        val extras = Bundle()
        for ((key, value) in data) extras.putString(key, value)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
        ShadowLooper.idleMainLooper()
    }

    /** The intent the posted notification opens when tapped. */
    private fun tapIntent(): Intent? {
        val posted = notifications.allNotifications.lastOrNull() ?: return null
        return shadowOf(posted.contentIntent).savedIntent
    }

    @Test
    fun aJobPushPostsANotificationThatOpensTheJobAndRefreshesTheOpenNotifications() {
        server.jobs.notify(account, "Paid", "Your pay arrived.")
        val activity = openHome()
        activity.findViewById<BottomNavigationView>(2131362020)!!.selectedItemId = R.id.notification
        ShadowLooper.idleMainLooper()
        val fragment = activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment as NotificationsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(2131363150)!!
        waitFor(50) { list.adapter?.itemCount == 1 }
        // the server assigns a job and pushes its notification
        server.jobs.notify(account, "New job", "A job was assigned to you.")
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
