/*
 * Checks the profile tab's overview card and its links with Robolectric against the stub server.
 * Each test sets fields on the account's standing record, opens the home activity on the profile
 * tab, and waits for the overview child fragment before reading its texts. The overview's views
 * and the tab's warnings and certificate views are then clicked. The intents Robolectric records
 * are checked for the ProfileActivity fragment they name, or the certificate dialog's text is
 * checked.
 */
package io.jalroren.ui.profile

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
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.profile3.ProfileFragment2
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.core.TaggedHolder
import app.points2.PointsFragment

@RunWith(RobolectricTestRunner::class)
class ProfileTest : StubServerTest() {
    /**
     * The logged-in user whose standing record each test edits before opening the tab.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        account.firstName = "Sara"; account.lastName = "Ali"
        server.storeSession(account)
        setupPicasso()
    }

    /** The logged-in user starts the program and picks the profile tab. */
    private fun openProfileTab(): ProfileFragment {
        // Returns only the tab, since these tests read started intents from the tab's own
        // activity.
        return openHome().pickTab(R.id.profile) as ProfileFragment
    }

    /**
     * Null until the overview fragment has a view, which each test waits on.
     */
    private fun overview(tab: Fragment): ProfileFragment2? =
        tab.childFragmentManager.fragments.filterIsInstance<ProfileFragment2>().firstOrNull()?.takeIf { it.view != null }

    @Test
    fun theProfileTabShowsTheAccountsOverview() {
        val standing = server.profiles.standing(account)
        // The standing's figures appear as given, with 120.0 points shown followed by the score
        // label.
        standing.position = "Silver"; standing.totalPoints = 120.0; standing.averageRate = 4.5
        standing.totalGotMoney = 800.0; standing.totalChargeableJobs = 9
        server.standings.addWarning(account, "Late for a job")
        val tab = openProfileTab()
        waitFor(50) { overview(tab) != null }
        val shown = texts(overview(tab)!!.requireView())
        assertTrue(shown.toString(), shown.contains("Sara Ali"))
        assertTrue(shown.toString(), shown.contains("Silver"))
        assertTrue(shown.toString(), shown.contains("120.0 " + tab.getString(R.string.score)))
        assertTrue(shown.toString(), shown.contains("800.0"))
        assertTrue(shown.toString(), shown.contains("9"))
        // A complete account shows Complete 100%.
        assertTrue(shown.toString(), shown.contains("Complete 100%"))
        assertEquals(tab.getString(R.string.warnings_profile_text), tab.binding!!.warningsBlocksLayout.warningsText.text.toString())
        // The active-warnings block is visible because one warning is recorded.
        assertEquals(View.VISIBLE, tab.binding!!.warningsBlocksLayout.activeWarningsLayout.visibility)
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
        // For a blocked account the warnings text reads as the blocked text instead.
        assertEquals(tab.getString(R.string.blocked_profile_text), warnings.warningsText.text.toString())
        // the warnings card opens the points screen in a ProfileActivity
        warnings.profileButton.performClick()
        val points = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, points.component!!.className)
        // The fragment to host is named by class name in the FragmentNameKey extra.
        assertEquals(PointsFragment::class.java.name, points.getStringExtra("FragmentNameKey"))
        // the points target opens my points with the total
        overview(tab)!!.binding!!.contentLayout.performClick()
        val mine = shadowOf(tab.requireActivity()).nextStartedActivity
        assertTrue(mine.getStringExtra("FragmentNameKey")!!.endsWith("MyPointsFragment"))
        // The total points travel as a float extra, 40 taken from the standing.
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
        val dialog = dialogTexts()
        // The dialog's title is the certificate_for string followed directly by the full name.
        assertTrue(dialog.toString(), dialog.contains(tab.getString(R.string.certificate_for) + "Sara Ali"))
    }

    @Test
    fun theCertificateDialogOpensForAUserWithoutAnImage() {
        val standing = server.profiles.standing(account)
        standing.experienceCertificateUrl = "https://example.com/cert"
        standing.experienceCertificateDisplayText = "Your certificate"
        val tab = openProfileTab()
        waitFor(50) { overview(tab) != null }
        // no warnings recorded: no warnings card
        assertEquals(View.GONE, tab.binding!!.warningsBlocksLayout.activeWarningsLayout.visibility)
        ((tab.binding!!.certificateBinding as TaggedHolder).extra as View).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = dialogTexts()
        assertTrue(dialog.toString(), dialog.contains(tab.getString(R.string.certificate_for) + "Sara Ali"))
    }
}
