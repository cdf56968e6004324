package io.jalroren.ui.profile

import io.jalroren.waitFor
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.profile3.ProfileFragment2
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import app.core.TaggedHolder
import app.points2.PointsFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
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
        account.firstName = "Sara"; account.lastName = "Ali"
        account.email = "a@b.c"; account.gender = "female"; account.idCardNum = "1234567890"
        account.addressLine = "Street 1"; account.cityId = 1; account.nationalityId = 1
        prefs.edit().putString("UserTokenKey", server.issueToken(account)).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "io.jalroren.com.squareup.picasso")
    }

    @After
    fun stopServer() = server.stop()

    /** The logged-in user starts the program and picks the profile tab. */
    private fun openProfileTab(): ProfileFragment {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor(50) { shadowOf(splash).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<BottomNavigationView>(2131362020)!!.selectedItemId = R.id.profile
        ShadowLooper.idleMainLooper()
        return activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    private fun overview(tab: Fragment): ProfileFragment2? =
        tab.childFragmentManager.fragments.filterIsInstance<ProfileFragment2>().firstOrNull()?.takeIf { it.view != null }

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
    fun theProfileTabShowsTheAccountsOverview() {
        val standing = server.profiles.standing(account)
        standing.position = "Silver"; standing.totalPoints = 120.0; standing.averageRate = 4.5
        standing.totalGotMoney = 800.0; standing.totalChargeableJobs = 9
        val tab = openProfileTab()
        waitFor(50) { overview(tab) != null }
        val shown = texts(overview(tab)!!.requireView())
        assertTrue(shown.toString(), shown.contains("Sara Ali"))
        assertTrue(shown.toString(), shown.contains("Silver"))
        assertTrue(shown.toString(), shown.contains("120.0 " + tab.getString(R.string.score)))
        assertTrue(shown.toString(), shown.contains("800.0"))
        assertTrue(shown.toString(), shown.contains("9"))
        assertTrue(shown.toString(), shown.contains("Complete 100%"))
        assertEquals(tab.getString(R.string.warnings_profile_text), tab.binding!!.warningsBlocksLayout.warningsText.text.toString())
    }

    @Test
    fun aBlockedProfileSaysSoAndItsTargetsOpenTheirScreens() {
        val standing = server.profiles.standing(account)
        standing.blocked = true; standing.totalPoints = 40.0
        standing.experienceCertificateUrl = "https://example.com/cert"
        standing.experienceCertificateDisplayText = "Your certificate"
        standing.userImage = "https://example.com/sara.png"
        val tab = openProfileTab()
        waitFor(50) { overview(tab) != null }
        val warnings = tab.binding!!.warningsBlocksLayout
        assertEquals(tab.getString(R.string.blocked_profile_text), warnings.warningsText.text.toString())
        // the warnings card opens the points screen in a ProfileActivity
        warnings.profileButton.performClick()
        val points = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, points.component!!.className)
        assertEquals(PointsFragment::class.java.name, points.getStringExtra("FragmentNameKey"))
        // the points target opens my points with the total
        overview(tab)!!.binding!!.contentLayout.performClick()
        val mine = shadowOf(tab.requireActivity()).nextStartedActivity
        assertTrue(mine.getStringExtra("FragmentNameKey")!!.endsWith("MyPointsFragment"))
        assertEquals(40f, mine.getFloatExtra("totalPoints", 0f))
        // the ranking target opens the ranking, the earnings target the completed tasks
        overview(tab)!!.binding!!.emailField.performClick()
        assertTrue(shadowOf(tab.requireActivity()).nextStartedActivity.getStringExtra("FragmentNameKey")!!.endsWith("RankingFragment"))
        overview(tab)!!.binding!!.progressView.performClick()
        assertTrue(shadowOf(tab.requireActivity()).nextStartedActivity.getStringExtra("FragmentNameKey")!!.endsWith("CompletedTasksFragment"))
        // the certificate link shows the certificate dialog
        val certificate = tab.binding!!.certificateBinding as TaggedHolder
        assertEquals("Your certificate", (certificate.other as TextView).text.toString())
        (certificate.extra as View).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.contains(tab.getString(R.string.certificate_for) + "Sara Ali"))
    }

    @Test
    fun theCertificateDialogOpensForAUserWithoutAnImage() {
        val standing = server.profiles.standing(account)
        standing.experienceCertificateUrl = "https://example.com/cert"
        standing.experienceCertificateDisplayText = "Your certificate"
        val tab = openProfileTab()
        waitFor(50) { overview(tab) != null }
        ((tab.binding!!.certificateBinding as TaggedHolder).extra as View).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.contains(tab.getString(R.string.certificate_for) + "Sara Ali"))
    }
}
