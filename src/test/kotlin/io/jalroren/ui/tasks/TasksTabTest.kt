package io.jalroren.ui.tasks

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model2.TaskView
import app.tasks4.TasksFragment
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import io.jalroren.R
import io.jalroren.stubserver.JobRoutes
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.tasks.container.TasksContainerFragment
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TasksTabTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var account: StubServer.Account

    @Before
    fun startServer() {
        server.start()
        System.setProperty("jalroren.api.url", server.baseUrl())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
        // the system installs the providers of the manifest at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java, "io.jalroren.com.squareup.picasso")
        account = server.addAccount("966512345678", "secret123")
        account.email = "a@b.c"; account.gender = "male"; account.idCardNum = "1234567890"
        account.addressLine = "Street 1"; account.cityId = 1; account.nationalityId = 1
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun job(title: String, status: String = "PENDING", daysFromNow: Long = 1): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        job.title = title
        job.start = job.start.plusDays(daysFromNow - 1)
        server.jobs.assignment(job, account).status = status
        return job
    }

    /** A logged-in user with the required fields filled: the splash opens the home screen. */
    private fun openHome(): MainActivity {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("UserTokenKey", server.issueToken(account)).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitFor { (0..2).all { loaded(page(main, it)) } }
        return main
    }

    private fun container(main: MainActivity): TasksContainerFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as TasksContainerFragment
    }

    private fun page(main: MainActivity, index: Int): TasksFragment =
        container(main).tasksViewPagerAdapter.fragments[index] as TasksFragment

    private fun loaded(page: TasksFragment) = page.view != null &&
        page.view!!.findViewById<View>(R.id.progress_bar_037a)!!.visibility != View.VISIBLE &&
        (page.tasksAdapter.itemCount > 0 || page.view!!.findViewById<View>(R.id.empty_tasks_layout)!!.visibility == View.VISIBLE)

    private fun titles(page: TasksFragment) = page.tasksAdapter.differ.currentList.map { (it as TaskView).title }

    private fun firstRow(page: TasksFragment): View {
        val list = page.view!!.findViewById<RecyclerView>(R.id.tasks_recycler_view)!!
        return list.getChildAt(0)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTasksTabListsTheJobsOfEachPageAndOpensOne() {
        job("Cashier")
        val offer = job("Waiter", daysFromNow = 2)
        job("Driver", "ACCEPTED")
        job("Cleaner", "COMPLETED", -3)
        val main = openHome()
        assertEquals(listOf("Waiter", "Cashier"), titles(page(main, 0)))
        assertEquals(listOf("Driver"), titles(page(main, 1)))
        assertEquals(listOf("Cleaner"), titles(page(main, 2)))
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        assertEquals(listOf("All tasks", "My tasks", "Previous"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        val row = firstRow(page(main, 0))
        assertEquals("Waiter", text(row, R.id.job_title_text))
        assertEquals("Business", text(row, R.id.business_name_text))
        assertEquals("100", text(row, R.id.salary_text))
        row.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(offer.id, opened.getIntExtra("TASK_ID", 0))
    }

    @Test
    fun aPageLoadsTwentyJobsAtATimeAndShowsTheEmptyStateWithoutJobs() {
        for (i in 1..25) job("Offer $i", daysFromNow = i.toLong())
        val main = openHome()
        val all = page(main, 0)
        assertEquals(20, all.tasksAdapter.itemCount)
        val list = all.view!!.findViewById<RecyclerView>(R.id.tasks_recycler_view)!!
        // the user drags the list to its end
        all.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        list.scrollToPosition(19)
        waitFor { all.tasksAdapter.itemCount == 25 }
        assertEquals((25 downTo 1).map { "Offer $it" }, titles(all))
        assertTrue(all.pagination.finished)
        val mine = page(main, 1).view!!
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.empty_tasks_layout)!!.visibility)
    }

    @Test
    fun anOfferHasAcceptAndRejectButtonsAndRejectOpensItsDetailsWithTheReasons() {
        val offer = job("Cashier")
        val main = openHome()
        val row = firstRow(page(main, 0))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_header)!!.visibility)
        row.findViewById<View>(R.id.item_secondary_button)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(offer.id, opened.getIntExtra("TASK_ID", 0))
        assertTrue(opened.getBooleanExtra("ShowRejectJobReasons", false))
    }

    @Test
    fun anOfferTakenByApplicationShowsItsStatusInsteadOfTheButtons() {
        job("Cashier").byApplication = true
        val main = openHome()
        val row = firstRow(page(main, 0))
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_header)!!.visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.job_status_image)!!.visibility)
    }

    @Test
    fun theUpdateJobsPageBroadcastReloadsTheFirstPage() {
        job("Cashier")
        val main = openHome()
        job("Waiter", daysFromNow = 2)
        main.sendBroadcast(Intent("UpdateJobsPage").setPackage(main.packageName))
        waitFor { page(main, 0).tasksAdapter.itemCount == 2 }
        assertEquals(listOf("Waiter", "Cashier"), titles(page(main, 0)))
    }

    @Test
    fun theFilterButtonShowsOnlyOnThePreviousTab() {
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        val filter = main.findViewById<View>(R.id.filter_image_button)!!
        assertEquals(View.GONE, filter.visibility)
        tabs.selectTab(tabs.getTabAt(2))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, filter.visibility)
        tabs.selectTab(tabs.getTabAt(1))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, filter.visibility)
    }
}
