/*
 * Robolectric tests of the intro flow on a fresh install, with no stub server and no stored
 * session. openIntroController starts the splash and advances the clock past its wait, then builds
 * IntroActivity from the intent the splash started, so the intro sees the splash's extras. click
 * presses a button and idles the looper, so navigation or recreation has finished before the test
 * asserts. The language choice is read back from the shared preference UserLanguageKey.
 */
package io.jalroren.ui.intro

import io.jalroren.prefs
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import io.jalroren.R
import io.jalroren.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IntroTest {

    /** A fresh install: the splash routes to the intro, which opens on the app and language choice. */
    private fun openIntro(): IntroActivity = openIntroController().get()

    private fun openIntroController(): ActivityController<IntroActivity> {
        // The secure Android ID is given this value before the splash starts, so any read of it
        // during start-up returns a non-null string.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper clock by 1100 ms, so work the splash scheduled within that time
        // has run, including starting the next activity.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        // The controller is kept rather than just the activity, because a language change
        // recreates the activity and only the controller hands back the new one.
        val controller = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun click(activity: IntroActivity, id: Int) {
        activity.findViewById<Button>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun storedLanguage(): String? {
        return prefs.getString("UserLanguageKey", null)
    }

    @Test
    fun languageButtonTogglesBetweenArabicAndEnglish() {
        val controller = openIntroController()
        val first = controller.get()
        // no language stored counts as Arabic, so the first toggle switches to English
        click(first, 2131362644)
        assertEquals("en", storedLanguage())
        // the screen is recreated in the new language
        assertNotSame(first, controller.get())
        click(controller.get(), 2131362644)
        assertEquals("ar", storedLanguage())
        // the recreated screen still goes on to the pages
        click(controller.get(), 2131362692)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.intro_activity_steps_nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is IntroFragment)
    }

    @Test
    fun otherAppButtonOpensItsStorePage() {
        val activity = openIntro()
        click(activity, 2131362693)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://play.google.com/store/apps/details"))
    }

    @Test
    fun employeeAppShowsThePagesAndNextOnTheLastOneOpensLogin() {
        val activity = openIntro()
        click(activity, 2131362692)
        val host = activity.supportFragmentManager.findFragmentById(R.id.intro_activity_steps_nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is IntroFragment)
        val pager = activity.findViewById<ViewPager2>(2131362950)!!
        val next = activity.findViewById<Button>(2131362875)!!
        // Three pages, so two presses of next land on index 2, the last page.
        assertEquals(3, pager.adapter!!.itemCount)
        val nextLabel = next.text.toString()
        click(activity, 2131362875)
        click(activity, 2131362875)
        assertEquals(2, pager.currentItem)
        // On the last page the next button shows a different label. A press there has not yet left
        // the intro, as the null started activity below shows.
        assertFalse(nextLabel == next.text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // A third press on the last page opens login and finishes the intro, so back does not
        // return to it.
        click(activity, 2131362875)
        assertEquals("io.jalroren.ui.user.login.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipOpensLoginFromTheFirstPage() {
        val activity = openIntro()
        click(activity, 2131362692)
        click(activity, 2131363272)
        assertEquals("io.jalroren.ui.user.login.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
