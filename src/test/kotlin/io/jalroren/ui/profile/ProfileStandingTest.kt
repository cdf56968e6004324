/*
 * Drives the profile tab's standing screens through Robolectric against the stub server the base
 * class provides. Each test seeds jobs, points, warnings, reviews or standing flags for the
 * logged-in account, then opens the screen from the profile tab or a completion step. It then
 * checks both what is shown and what the server recorded. The shared account and a rival are set
 * up before each test: worked adds a completed job whose hours and hourly rate drive the ranking
 * and earnings figures, and openTarget clicks a view of the overview card and returns the
 * ProfileActivity that click starts. Answers arrive asynchronously, so most checks first wait on a
 * visible text or a row count.
 */
package io.jalroren.ui.profile

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.next
import io.jalroren.openProfileTab
import io.jalroren.openStep
import io.jalroren.row
import io.jalroren.pickTab
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.garrivex.ui.DetailsFragment
import app.garrivex.ui.GarriVexFragment
import app.profile3.ProfileFragment2
import app.employee.review.EmployeeReviewsFragment
import app.employee.review.RatingFragment
import io.jalroren.layOut
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.profile.fav_jobs.EditFavJobsActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.garrivex.GarriVexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.time.YearMonth

/** The profile's standing: favourite job categories, health certificate, ranking, points, paid tasks, warnings. */
@RunWith(RobolectricTestRunner::class)
class ProfileStandingTest : StubServerTest() {
    /**
     * The logged-in user whose standing every screen shows.
     */
    private lateinit var account: StubServer.Account
    /**
     * A second account with its own jobs and reviews, used for ordering in the ranking and to show
     * that its review is not counted for the user.
     */
    private lateinit var rival: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        account.firstName = "Sara"; account.lastName = "Ali"
        rival = server.addAccount("966512345679", "secret123")
        // Only the user's session is stored, so the app acts for account and never for the rival.
        server.storeSession(account)
        setupPicasso()
    }

    /**
     * Collects only the visible texts of the activity's whole window, so a test can match labels
     * shown by any fragment the activity hosts.
     */
    private fun shown(activity: Activity) = texts(activity.window.decorView, visibleOnly = true)

    /** A completed job of the account in the month, [hours] long. */
    private fun worked(who: StubServer.Account, month: YearMonth, hours: Int, rate: Double = 25.0) {
        // Each call adds a separate job, and a month's figures sum over them: 4 and 2 hours at the
        // default 25.0 give 6 hours and 150.
        val job = server.jobs.addJob(who)
        // The job starts on the third of the month at 9:00, so it falls in that month whatever
        // today's date is. The duration is stored in minutes, so 4 hours become 240.
        job.start = month.atDay(3).atTime(9, 0); job.durationMinutes = hours * 60; job.hourlyRate = rate
        // Only who's assignment is marked COMPLETED, which is what makes the job count for that
        // account.
        server.jobs.assignment(job, who).status = "COMPLETED"
    }

    /**
     * Returns null while the overview child fragment is missing or has no view yet. openTarget
     * dereferences it at once, so the tab must have built the overview by the time openProfileTab
     * returns.
     */
    private fun overview(tab: Fragment): ProfileFragment2? =
        tab.childFragmentManager.fragments.filterIsInstance<ProfileFragment2>().firstOrNull()?.takeIf { it.view != null }

    /** Clicks the overview's target and opens the ProfileActivity it starts. */
    private fun openTarget(click: (ProfileFragment, ProfileFragment2) -> View): ProfileActivity {
        // The home activity is kept because the started ProfileActivity is read from its recorded
        // intents.
        val (main, tab) = openProfileTab()
        // The lambda gets both the tab and the overview card, so a test can click a view on
        // either, as the warnings test does with the tab's own button.
        click(tab, overview(tab)!!).performClick()
        // Builds the ProfileActivity from the intent the click started; the fragment it hosts
        // depends on that intent.
        return next(main, ProfileActivity::class.java)
    }

    /**
     * Uses an English locale with the full month name and four-digit year, so the waits below can
     * match the month header whatever the device locale.
     */
    private fun label(month: YearMonth) = month.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH))

    @Test
    fun theRankingShowsTheMonthsOrderAndMovesByMonth() {
        // Rankings are per calendar month, so jobs go into the current and the previous month to
        // compare the two.
        val now = YearMonth.now()
        worked(account, now, 4); worked(rival, now, 8)
        worked(account, now.minusMonths(1), 9); worked(rival, now.minusMonths(1), 2)
        // The overview's emailField target opens the ranking screen.
        val screen = openTarget { _, card -> card.binding!!.emailField }
        val ranking = screen.supportFragmentManager.fragments.filterIsInstance<app.ranking.ui.RankingFragment>().first()
        val rows = ranking.binding.rankingRecyclerView
        // Waits for both the month header and two rows, one for each account with work in the
        // month.
        waitFor(50, 20000) { shown(screen).contains(label(now)) && rows.childCount == 2 }
        // the rival worked longer this month: first, then the user
        assertEquals(listOf("1", "8", "200"), texts(rows.getChildAt(0), visibleOnly = true).filter { it.isNotEmpty() }.take(3))
        // A row's first three non-empty texts read as rank, hours and earnings at the default rate
        // of 25.0. The rival's 8 hours give 200 in the row above, and the user's 4 hours give 100
        // here.
        assertEquals(listOf("2", "4", "100"), texts(rows.getChildAt(1), visibleOnly = true).filter { it.isNotEmpty() }.take(3))
        // the current month has no next month
        assertEquals(View.GONE, ranking.binding.nextMonthRankingButton.visibility)
        // last month the user led
        ranking.binding.previousMonthRankingButton.performClick()
        // The header and the first row are waited on separately, so the check does not read rows
        // still showing the current month.
        waitFor(50, 20000) { shown(screen).contains(label(now.minusMonths(1))) }
        waitFor(50, 20000) { texts(rows.getChildAt(0), visibleOnly = true).contains("9") }
        // The user's 9 hours at 25.0 give 225, which puts the user first ahead of the rival's 2
        // hours.
        assertEquals(listOf("1", "9", "225"), texts(rows.getChildAt(0), visibleOnly = true).filter { it.isNotEmpty() }.take(3))
    }

    @Test
    fun thePointsLogListsTheRecordedPoints() {
        // Points are recorded with their reason text, which the log lists.
        server.standings.addPoints(account, "Finished a job on time")
        server.standings.addPoints(account, "Rated five stars")
        // The overview's contentLayout target opens the points log.
        val points = openTarget { _, card -> card.binding!!.contentLayout }
        // Waits on one entry, then checks the other once the list has loaded.
        waitFor(50, 20000) { shown(points).contains("Rated five stars") }
        assertTrue(shown(points).toString(), shown(points).contains("Finished a job on time"))
    }

    @Test
    fun thePaidTasksListTheMonthsCompletedJobs() {
        val now = YearMonth.now()
        // The two jobs this month total 6 hours, or 150 at the default rate. The single 3-hour job
        // last month gives 75.
        worked(account, now, 4); worked(account, now, 2)
        worked(account, now.minusMonths(1), 3)
        // Only last month is marked paid, so the two months' status texts must differ.
        server.standings.markPaid(account, now.minusMonths(1))
        // The overview's progressView target opens the completed tasks screen.
        val screen = openTarget { _, card -> card.binding!!.progressView }
        val paid = screen.supportFragmentManager.fragments.filterIsInstance<app.tasks3.CompletedTasksFragment>().first()
        // The wait also needs the row count to match the month's job count, 2 here, not only the
        // header.
        waitFor(50, 20000) { shown(screen).contains(label(now)) && paid.binding!!.rvCompletedTasks.childCount == 2 }
        assertEquals("150 SAR", paid.binding!!.monthlyIncomeTextView.text.toString())
        assertEquals("2 jobs", paid.binding!!.jobCountTextView.text.toString())
        // Kept to compare with the paid month's status after moving back.
        val unpaid = paid.binding!!.statusTextView.text.toString()
        // the month before: one job, paid
        paid.binding!!.previousMonthButton.performClick()
        waitFor(50, 20000) { shown(screen).contains(label(now.minusMonths(1))) && paid.binding!!.rvCompletedTasks.childCount == 1 }
        assertEquals("75 SAR", paid.binding!!.monthlyIncomeTextView.text.toString())
        // Only a difference is checked, so the test does not depend on the status wording.
        assertTrue(unpaid != paid.binding!!.statusTextView.text.toString())
        // and forward again: the current month is the last one
        paid.binding!!.nextMonthPaidButton.performClick()
        waitFor(50, 20000) { shown(screen).contains(label(now)) && paid.binding!!.rvCompletedTasks.childCount == 2 }
        // Moving forward returns to the current month, which has no later month to go to.
        assertEquals(View.GONE, paid.binding!!.nextMonthPaidButton.visibility)
    }

    @Test
    fun theWarningsCardListsTheWarningsAndTheBlockedState() {
        server.standings.addWarning(account, "Late for a job")
        // The blocked flag lives on the standing record, apart from the recorded warnings.
        server.profiles.standing(account).blocked = true
        // The tab's own warnings button opens this screen, not a view of the overview card.
        val warnings = openTarget { tab, _ -> tab.binding!!.warningsBlocksLayout.profileButton }
        waitFor(50, 20000) { shown(warnings).contains("Late for a job") }
        // The blocked notice is matched through the app's string resource rather than fixed text.
        assertTrue(shown(warnings).toString(), shown(warnings).contains(warnings.getString(R.string.account_blocked)))
        // the policy link opens the policy page
        val status = warnings.supportFragmentManager.fragments.filterIsInstance<app.points2.PointsFragment>().first()
        status.binding!!.moreInfoLayout.performClick()
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the shadow.
        val page = shadowOf(warnings).nextStartedActivity
        assertEquals(io.jalroren.ui.webview.WebViewActivity::class.java.name, page.component!!.className)
        // The page address travels in the WebViewUrl extra.
        assertEquals("https://jalroren.example/policies/warnings", page.getStringExtra("WebViewUrl"))
    }

    @Test
    fun favouriteJobCategoriesAreChosenFromTheSteps() {
        // Opened as the FAVORITE_JOBS completion step. The looper is idled so the screen's setup
        // has run before its button is pressed.
        val favourites = openStep(FavJobsActivity::class.java, "FAVORITE_JOBS")
        ShadowLooper.idleMainLooper()
        favourites.binding!!.actionButton.performClick()
        val edit = next(favourites, EditFavJobsActivity::class.java)
        row(edit.binding!!.recyclerView, 2)
        // nothing checked yet: the save sends nothing and the screen stays
        edit.binding!!.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        // With nothing checked, the screen stays open and the server keeps an empty preference
        // set.
        assertTrue(!edit.isFinishing && server.standings.preferredOf(account).isEmpty())
        // Checking row 1 makes the server record category 2, so in the stub's list row 1 stands
        // for category id 2.
        row(edit.binding!!.recyclerView, 1).performClick()
        edit.binding!!.actionButton.performClick()
        // The screen finishing is the sign that the save went through.
        waitFor(50, 20000) { edit.isFinishing }
        assertEquals(setOf(2), server.standings.preferredOf(account))
    }

    /** The profile tab's health certificate entry opens the certificate screen. */
    private fun openHealthCertificate(): GarriVexActivity {
        // Each call opens the tab anew, so a second call shows what the tab loads after a save.
        val (main, tab) = openProfileTab()
        tab.requireView().findViewById<View>(R.id.health_certificate_button)!!.performClick()
        // The looper is idled so the certificate screen's fragments exist before the caller looks
        // them up.
        return next(main, GarriVexActivity::class.java).also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun aHealthCertificateIsSentWithItsExpiry() {
        // The gallery hands back this 300-byte file for any query, and the server checks that size
        // later.
        ProfileStepsTest.Gallery.picked = java.io.File.createTempFile("health", ".jpg").apply { writeBytes(ByteArray(300)) }
        // The authority must match the content URI given as the picker's result below.
        Robolectric.setupContentProvider(ProfileStepsTest.Gallery::class.java, "io.jalroren.test.gallery")
        // The media permission is granted in advance so the add-image click can go straight to the
        // picker.
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val screen = openHealthCertificate()
        val details = screen.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().first()
        // The details page's B button brings up the form fragment.
        details.binding!!.B.performClick()
        ShadowLooper.idleMainLooper()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<GarriVexFragment>().first()
        form.binding!!.expirationDateLayout.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 5 is June. The chosen day is 30 June of next year,
        // stored as next year followed by -06-30.
        picker.updateDate(LocalDateTime.now().year + 1, 5, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.binding!!.addImageButton.performClick()
        ShadowLooper.idleMainLooper()
        // The pick request is answered with a test gallery URI whose cursor gives the temp file's
        // path.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.parse("content://io.jalroren.test.gallery/images/9")))
        // Cleared so the wait below only sees the activity started after the upload.
        shadowOf(screen).clearNextStartedActivities()
        form.binding!!.uploadButton.performClick()
        waitFor(50, 20000) { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(screen.getString(R.string.health_certificate_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The activity started after saving carries OpenProfileBottomTab as true.
        assertTrue(shadowOf(screen).nextStartedActivity.getBooleanExtra("OpenProfileBottomTab", false))
        val health = server.standings.healthOf(account)!!
        // The server records the uploaded file's size, the 300 bytes written above.
        assertEquals(300, health.file.get("size").asInt)
        assertEquals("${LocalDateTime.now().year + 1}-06-30", health.expirationDate)
        // the profile tab's next load opens the saved certificate
        val saved = openHealthCertificate().supportFragmentManager.fragments.filterIsInstance<GarriVexFragment>().first()
        assertEquals("${LocalDateTime.now().year + 1}-06-30", saved.binding!!.expiryDateText.text.toString())
    }

    @Test
    fun aHealthCertificateNeedsADateTheServerTakes() {
        val screen = openHealthCertificate()
        screen.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().first().binding!!.B.performClick()
        ShadowLooper.idleMainLooper()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<GarriVexFragment>().first()
        // The file path is set directly on the form, skipping the gallery, so only the date is
        // missing.
        form.selectedFilePath = java.io.File.createTempFile("health", ".jpg").apply { writeBytes(ByteArray(10)) }.path
        // no date: the form asks for one
        form.binding!!.uploadButton.performClick()
        // Without a date the form only shows a toast and sends nothing.
        assertEquals(screen.getString(R.string.select_expiration_date), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // a date already past: the server refuses and says why
        form.binding!!.expirationDateLayout.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Month 0 is January. A 2020 date is already past, so the stub server refuses it.
            updateDate(2020, 0, 10)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
        form.binding!!.uploadButton.performClick()
        // The server's refusal text appears in a dialog.
        waitFor(50, 20000) { dialogTexts(visibleOnly = true).contains("The certificate has expired.") }
        assertTrue(dialogTexts(visibleOnly = true).contains("The certificate has expired."))
        // A refused upload leaves no certificate stored.
        assertEquals(null, server.standings.healthOf(account))
    }

    @Test
    fun theReviewsReceivedShowOnTheProfileTab() {
        val job = server.jobs.addJob(account)
        // Two reviews for the user and one for the rival, all on the same job; only the user's two
        // are expected below.
        server.standings.addReview(account, job, 4.5, "Quick and friendly", true)
        server.standings.addReview(account, job, 2.0, "Came late", false)
        server.standings.addReview(rival, job, 5.0, "Another employee", true)
        val (main, tab) = openProfileTab()
        // The ratings fragment appears asynchronously as a child of the tab and is taken only once
        // it has a view.
        waitFor(50, 20000) { tab.childFragmentManager.fragments.any { it is RatingFragment && it.view != null } }
        val reviews = tab.childFragmentManager.fragments.filterIsInstance<RatingFragment>().first { it.view != null }
        // Laid out so its rows exist before the texts are read.
        layOut(reviews.requireView().findViewById<RecyclerView>(R.id.ratings_list)!!)
        val shown = texts(reviews.requireView(), visibleOnly = true)
        assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(R.string.approved_reviews), "Quick and friendly")))
        // The adapter holds both of the user's reviews, whatever boolean was passed with each, and
        // not the rival's.
        assertEquals(2, reviews.ratingAdapter.itemCount)
        // "show all" lists both
        reviews.requireView().findViewById<View>(R.id.show_all_layout)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Show all opens the full list as another child of the tab, again with the user's two
        // reviews.
        val all = tab.childFragmentManager.fragments.filterIsInstance<EmployeeReviewsFragment>().first()
        assertEquals(2, all.ratingAdapter.itemCount)
    }
}
