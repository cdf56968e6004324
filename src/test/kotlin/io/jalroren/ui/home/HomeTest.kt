/*
 * Robolectric tests of MainActivity, the home screen, against the stub server. openHome reaches it
 * through the splash route, and open starts it directly with launch extras, as a push or widget
 * would; both idle the main looper so start-up work has settled. shown reads the nav host's
 * current destination to tell which tab is on screen. sheet looks for sheet fragments such as
 * MelviTiaFragment and QuestionnaireFragment on the activity's own fragment manager. Tests that
 * need server data, such as an absence, a questionnaire or unread notifications, add it before
 * opening home, because the sheets and badge appear from what the screen loads when it starts.
 */
package io.jalroren.ui.home

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.splashIntent
import io.jalroren.layOut
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.melvitia.MelviTiaFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import io.jalroren.R
import io.jalroren.stubserver.HomeRoutes
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.task_details.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import questionnaire.QuestionnaireFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        server.storeSession(account)
        setupPicasso()
    }

    /** The logged-in user starts the program; the splash hands on to the home screen. */
    private fun openHome(): MainActivity {
        val intent = splashIntent()
        // The splash must route a stored session to MainActivity. Its intent is then passed to
        // open, so home receives whatever extras the splash set.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return open(intent).get()
    }

    /** The home screen as a push or a widget opens it, with launch extras. */
    private fun open(intent: Intent): ActivityController<MainActivity> {
        // setup drives the activity through create, start, resume and visible before the looper is
        // idled.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the destination on
     * screen. Either !! fails the test if there is no nav host or no destination yet.
     */
    private fun shown(activity: MainActivity): Fragment =
        activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Sheets are looked up on the activity's supportFragmentManager, not under the nav host.
     * firstOrNull gives null when none is attached, and the tests rely on that to assert that a
     * sheet was dismissed.
     */
    private inline fun <reified T : Fragment> sheet(activity: MainActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Throws if the fragment has no view yet or the id is not found under it, so a missing control
     * fails at the lookup.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    @Test
    fun homeShowsTheTabsAndEachTabOpensItsScreen() {
        val activity = openHome()
        val bar = activity.findViewById<BottomNavigationView>(2131362020)!!
        assertEquals("TasksContainerFragment", shown(activity).javaClass.simpleName)
        for ((id, name) in listOf(R.id.notification to "NotificationsFragment", R.id.profile to "ProfileFragment",
                R.id.support to "SettingFragment", R.id.tasks to "TasksContainerFragment")) {
            // Setting selectedItemId selects the menu item through the bar's own listener. Idling
            // lets the resulting navigation commit before shown reads it.
            bar.selectedItemId = id
            ShadowLooper.idleMainLooper()
            assertEquals(name, shown(activity).javaClass.simpleName)
        }
        // nothing is owed: no absence sheet, no questionnaire, no badge
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertNull(sheet<MelviTiaFragment>(activity))
        assertNull(sheet<QuestionnaireFragment>(activity))
        // A badge that exists but is hidden counts the same as no badge.
        assertNull(bar.getBadge(R.id.notification)?.takeIf { it.isVisible })
    }

    @Test
    fun launchExtrasOpenTheirTabOrTheTask() {
        // Every case copies this base intent, so extras set for one launch never reach the next.
        val home = Intent(context, MainActivity::class.java)
        assertEquals("ProfileFragment", shown(open(Intent(home).putExtra("OpenProfileBottomTab", true)).get()).javaClass.simpleName)
        assertEquals("NotificationsFragment", shown(open(Intent(home).putExtra("notification", "Notification")).get()).javaClass.simpleName)
        // a chat push opens the support tab asking it to open the chat; a certificate push, the profile
        val support = shown(open(Intent(home).putExtra("notification", "Chat")).get())
        assertEquals("SettingFragment", support.javaClass.simpleName)
        assertTrue(support.requireArguments().getBoolean("OpenChat"))
        val profile = shown(open(Intent(home).putExtra("notification", "EARNED_EXPERIENCE_CERTIFICATE")).get())
        assertEquals("ProfileFragment", profile.javaClass.simpleName)
        assertTrue(profile.requireArguments().getBoolean("OpenExperienceCertificate"))
        val income = shown(open(Intent(home).putExtra("notification", "WEEKLY_INCOME_REVIEW")).get())
        assertEquals("ProfileFragment", income.javaClass.simpleName)
        assertTrue(income.requireArguments().getBoolean("OPEN_COMPLETED_TASKS"))
        // the tasks tab flags reach the tasks container as its start arguments
        val tasks = shown(open(Intent(home).putExtra("OpenPreviousTasksTab", true)).get())
        assertEquals("TasksContainerFragment", tasks.javaClass.simpleName)
        assertTrue(tasks.requireArguments().getBoolean("OpenPreviousTasksTab"))
        // Tab index 2 being selected shows that the container applied the flag to its tab layout,
        // not only that it received the argument.
        assertEquals(2, tasks.requireView().findViewById<TabLayout>(2131363405)!!.selectedTabPosition)
        // a widget's tap opens the task and closes the home screen; a job push keeps it underneath
        val widget = open(Intent(home).putExtra("OPEN_TASK_DETAILS_ACTIVITY", true).putExtra("TASK_ID", 7)).get()
        val details = shadowOf(widget).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(7, details.getIntExtra("TASK_ID", 0))
        assertTrue(widget.isFinishing)
        val push = open(Intent(home).putExtra("notification", "Jobs").putExtra("TASK_ID", 8)).get()
        assertEquals(8, shadowOf(push).nextStartedActivity.getIntExtra("TASK_ID", 0))
        assertFalse(push.isFinishing)
    }

    @Test
    fun anAbsenceWithoutReasonIsAskedOnResumeAndTheChosenReasonIsSent() {
        val job = server.jobs.addJob(account)
        // Marks the user's assignment to the new job as ABSENT with no reason given, which is what
        // makes home show MelviTiaFragment on resume.
        server.jobs.assignment(job, account).status = "ABSENT"
        val activity = openHome()
        // The sheet's binding and adapter can be null until it has loaded, hence the safe calls;
        // two items means both reasons have arrived from the server.
        waitFor(50) { sheet<MelviTiaFragment>(activity)?.binding?.reasonsRecyclerView?.adapter?.itemCount == 2 }
        val fragment = sheet<MelviTiaFragment>(activity)!!
        // The sheet cannot be dismissed by back or outside taps, so the user has to answer.
        assertFalse(fragment.isCancelable)
        val list = fragment.binding!!.reasonsRecyclerView
        // The list is laid out so its rows exist as child views; without this, getChildAt(1) would
        // return no row.
        layOut(list)
        val row = list.getChildAt(1)
        assertEquals("Transport", texts(row)[0])
        row.performClick()
        fragment.binding!!.confirmButton.performClick()
        waitFor(50) { server.jobs.assignment(job, account).reasons.isNotEmpty() && sheet<MelviTiaFragment>(activity) == null }
        // The server records the chosen row by its id string, not by its label Transport, and the
        // wait also requires the sheet to have closed.
        assertEquals(listOf("42"), server.jobs.assignment(job, account).reasons)
        assertNull(sheet<MelviTiaFragment>(activity))
    }

    @Test
    fun anAbsenceSheetWantsAReasonOrTheOtherText() {
        val job = server.jobs.addJob(account)
        server.jobs.assignment(job, account).status = "ABSENT"
        val activity = openHome()
        waitFor(50) { sheet<MelviTiaFragment>(activity)?.binding?.reasonsRecyclerView?.adapter?.itemCount == 2 }
        val binding = sheet<MelviTiaFragment>(activity)!!.binding!!
        // Confirming with nothing picked shows the choose_reason_error dialog. The same binding is
        // then reused, because the sheet stays open.
        binding.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains(activity.getString(R.string.choose_reason_error)))
        // the other reason, typed, is enough
        binding.otherMelviTiaRadioButton.performClick()
        binding.otherMelviTiaEditText.setText("The bus did not come")
        binding.confirmButton.performClick()
        waitFor(50) { server.jobs.assignment(job, account).otherReason != null }
        assertEquals("The bus did not come", server.jobs.assignment(job, account).otherReason)
        // Only the typed text is stored; the list of chosen reasons stays empty.
        assertTrue(server.jobs.assignment(job, account).reasons.isEmpty())
    }

    /**
     * Adds a questionnaire for the account with a single-choice question of two options and a
     * multiple-choice question of three, and returns it with both questions in that order.
     */
    private fun questionnaire(): Pair<HomeRoutes.Questionnaire, List<HomeRoutes.Question>> {
        val q = server.home.addQuestionnaire(account)
        val single = q.add("SINGLE_CHOICE", "How was the pay?", "Good", "Bad")
        val multiple = q.add("MULTIPLE_CHOICE", "What did you like?", "Team", "Place", "Hours")
        return q to listOf(single, multiple)
    }

    private fun openQuestionnaire(activity: MainActivity): QuestionnaireFragment {
        // Waits until the sheet's question list shows two items, one per question, so the option
        // views can be looked up after layout.
        waitFor(50) { sheet<QuestionnaireFragment>(activity)?.binding?.let { it.root.findViewById<RecyclerView>(R.id.toolbar_recycler_view)!!.adapter?.itemCount } == 2 }
        val fragment = sheet<QuestionnaireFragment>(activity)!!
        layOut(fragment.find(R.id.toolbar_recycler_view))
        return fragment
    }

    @Test
    fun aPendingQuestionnaireIsAskedOnResumeAndItsAnswersAreSent() {
        val (q, questions) = questionnaire()
        val activity = openHome()
        val fragment = openQuestionnaire(activity)
        val (single, multiple) = questions
        fragment.find<RadioButton>(q.optionId(single, 1)).performClick()
        fragment.find<CheckBox>(q.optionId(multiple, 0)).performClick()
        fragment.find<CheckBox>(q.optionId(multiple, 2)).performClick()
        fragment.find<View>(R.id.tv_submit).performClick()
        waitFor(50) { q.answers != null }
        // Answers map each question id to the chosen option ids as strings. Multiple choices are
        // joined by commas, here option 0 then option 2.
        assertEquals(mapOf(single.id to "${q.optionId(single, 1)}",
            multiple.id to "${q.optionId(multiple, 0)},${q.optionId(multiple, 2)}"), q.answers)
        waitFor(50) { sheet<QuestionnaireFragment>(activity) == null }
        assertNull(sheet<QuestionnaireFragment>(activity))
    }

    @Test
    fun aQuestionnaireWithARequiredQuestionUnansweredIsNotSent() {
        val (q, questions) = questionnaire()
        val activity = openHome()
        val fragment = openQuestionnaire(activity)
        // Only the single-choice question is answered. With the multiple-choice one left blank,
        // submit shows the failureRequest dialog and q.answers stays null.
        fragment.find<RadioButton>(q.optionId(questions[0], 0)).performClick()
        fragment.find<View>(R.id.tv_submit).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains(activity.getString(R.string.R_string_failureRequest)))
        assertNull(q.answers)
    }

    @Test
    fun theNotificationsTabShowsTheUnreadCount() {
        server.jobs.notify(account, "New job", "A job was offered.")
        server.jobs.notify(account, "Paid", "Your pay arrived.")
        val activity = openHome()
        val bar = activity.findViewById<BottomNavigationView>(2131362020)!!
        // The badge number equals the count of unread notifications on the server, 2 here, once
        // the home screen's load completes.
        waitFor(50) { bar.getBadge(R.id.notification)?.number == 2 }
        assertTrue(bar.getBadge(R.id.notification)!!.isVisible)
        assertEquals(2, bar.getBadge(R.id.notification)!!.number)
    }
}
