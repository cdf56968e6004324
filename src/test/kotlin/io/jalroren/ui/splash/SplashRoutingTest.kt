/*
 * Robolectric tests of where SplashActivity sends the user. The inputs are the token stored in
 * shared preferences and the remote config's defaults. launch sets the device id, builds the
 * activity and advances the main looper past the routing delay. Each test then reads the next
 * started activity or the latest dialog. The After hook resets the remote config defaults so one
 * test's version code cannot reach the next.
 */
package io.jalroren.ui.splash

import io.jalroren.prefs
import android.provider.Settings
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.jalroren.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class SplashRoutingTest {

    @After
    fun clearRemoteConfig() {
        // An empty defaults map removes the version code set by the update test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun launch(): SplashActivity {
        // the device's id, which every device has
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // routing starts 1000 ms after onStart
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        return activity
    }

    private fun storeToken(token: String) {
        // commit writes synchronously, so the token is stored before the activity reads it.
        prefs.edit().putString("UserTokenKey", token).commit()
    }

    @Test
    fun freshInstallRoutesToIntro() {
        // No token is stored here, which the app treats as a fresh install.
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("io.jalroren.ui.intro.IntroActivity", next.component!!.className)
        // Routing finishes the splash, so Back does not return to it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedOutTokenRoutesToLogin() {
        storeToken("UserLoggedOutToken")
        val activity = launch()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("io.jalroren.ui.user.login.LoginActivity", next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newerVersionCodeAsksForUpdateInsteadOfRouting() {
        // The test treats this remote version code as newer than the installed one.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_version_code" to "29"))
        val activity = launch()
        // The update prompt replaces routing: no activity starts and the splash stays open.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.update_available),
            dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)!!.text.toString()
        )
    }
}
