/*
 * Robolectric tests of the home screen's tasks tab, run against a stub server that each test seeds
 * with jobs before the screen opens. job() adds a job for the shared account, shifts its start
 * date and sets the account's assignment status, which decides the page the job shows on.
 * openHome() stores the session, passes through the splash into MainActivity and waits until all
 * three pages count as loaded. Assertions reach each page through the container fragment's view
 * pager adapter and read the adapters' submitted lists or the rows the recycler views lay out. The
 * filter, date and search tests reach nested fragments through shown(), which waits for each
 * fragment's view before the test touches it.
 */
package io.jalroren.ui.tasks

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model2.TaskView
import app.tasks4.TasksFragment
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TasksTabTest : StubServerTest() {
    /**
     * Created fresh in setUp for every test; each seeded job, assignment and stored session
     * belongs to this account.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        // Set up before any screen opens, so rows that load images find the loader ready.
        setupPicasso()
        account = server.addCompleteAccount("male")
    }

    /**
     * Cleared only by the test that stops the server itself, so the after-hook does not stop it a
     * second time.
     */
    private var serverUp = true

    @After
    override fun stopServer() {
        // Calls the parent's stop only while the server is still running.
        if (serverUp) super.stopServer()
    }

    /**
     * Defaults to a pending job one day ahead. The start is shifted by daysFromNow - 1, so the
     * default of 1 keeps the stub's start unchanged and -3 moves it back four days.
     */
    private fun job(title: String, status: String = "PENDING", daysFromNow: Long = 1): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        job.title = title
        job.start = job.start.plusDays(daysFromNow - 1)
        // The status goes on the assignment that links the job to the account. In the first test
        // PENDING lands on page 0, ACCEPTED on page 1 and COMPLETED on page 2.
        server.jobs.assignment(job, account).status = status
        return job
    }

    /** A logged-in user with the required fields filled: the splash opens the home screen. */
    private fun openHome(): MainActivity {
        server.storeSession(account)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by 1100 ms so the splash's delayed work can run before the test
        // looks for a started activity.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // Builds MainActivity from the exact intent the splash started, so it receives the same
        // extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // An empty page also counts as loaded, through its empty layout, so this wait ends even
        // when a page has no jobs.
        waitFor { (0..2).all { loaded(page(main, it)) } }
        return main
    }

    private fun container(main: MainActivity): TasksContainerFragment {
        // The tasks container is expected to be the nav host's primary navigation fragment; the
        // cast throws if another destination is showing.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as TasksContainerFragment
    }

    /**
     * Index 0 is "All tasks", 1 is "My tasks" and 2 is "Previous", the tab order asserted in the
     * first test.
     */
    private fun page(main: MainActivity, index: Int): TasksFragment =
        container(main).tasksViewPagerAdapter.fragments[index] as TasksFragment

    /**
     * Loaded means the view exists, the progress bar is not visible, and there are either rows or
     * a visible empty layout.
     */
    private fun loaded(page: TasksFragment) = page.view != null &&
        page.view!!.findViewById<View>(R.id.progress_bar_037a)!!.visibility != View.VISIBLE &&
        (page.tasksAdapter.itemCount > 0 || page.view!!.findViewById<View>(R.id.empty_tasks_layout)!!.visibility == View.VISIBLE)

    /**
     * Reads the list submitted to the adapter rather than laid-out rows, so the result also covers
     * items that are off screen.
     */
    private fun titles(page: TasksFragment) = page.tasksAdapter.differ.currentList.map { (it as TaskView).title }

    private fun firstRow(page: TasksFragment): View {
        val list = page.view!!.findViewById<RecyclerView>(R.id.tasks_recycler_view)!!
        // Child 0 is the top row only while the list is scrolled to its start, which holds right
        // after openHome().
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
        // The expected order puts Waiter, which starts a day later, ahead of Cashier.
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
        // The default of 0 makes a missing extra fail the comparison with the seeded job's id.
        assertEquals(offer.id, opened.getIntExtra("TASK_ID", 0))
    }

    @Test
    fun aPageLoadsTwentyJobsAtATimeAndShowsTheEmptyStateWithoutJobs() {
        for (i in 1..25) job("Offer $i", daysFromNow = i.toLong())
        val main = openHome()
        val all = page(main, 0)
        // Only the first 20 of the 25 jobs arrive with the first request.
        assertEquals(20, all.tasksAdapter.itemCount)
        val list = all.view!!.findViewById<RecyclerView>(R.id.tasks_recycler_view)!!
        // the user drags the list to its end
        all.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        // Position 19 is the last row of the first batch; reaching it after the dragging state
        // lets the pagination request the next 5.
        list.scrollToPosition(19)
        waitFor { all.tasksAdapter.itemCount == 25 }
        // The 25 offers start on days 1 to 25, and the expected list runs from the latest start,
        // "Offer 25", down to "Offer 1".
        assertEquals((25 downTo 1).map { "Offer $it" }, titles(all))
        assertTrue(all.pagination.finished)
        // tapping the selected tab again brings its list back to the top
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        list.scrollToPosition(24)
        ShadowLooper.idleMainLooper()
        // Confirms the list really moved away from the top, so the later check for 0 shows that
        // the reselection scrolled it back.
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        // Tab 0 is already selected, so this call is a reselection and not a change of page.
        tabs.getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals(0, layout.findFirstVisibleItemPosition())
        val mine = page(main, 1).view!!
        // No job in this test is accepted, so page 1 shows its empty layout.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.empty_tasks_layout)!!.visibility)
    }

    @Test
    fun anOfferHasAcceptAndRejectButtonsAndRejectOpensItsDetailsWithTheReasons() {
        val offer = job("Cashier")
        val main = openHome()
        val row = firstRow(page(main, 0))
        // For a pending offer the header holding the accept and reject buttons is shown.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_header)!!.visibility)
        row.findViewById<View>(R.id.item_secondary_button)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(offer.id, opened.getIntExtra("TASK_ID", 0))
        // The secondary button opens the details with the reject-reasons flag set, rather than
        // rejecting from the list.
        assertTrue(opened.getBooleanExtra("ShowRejectJobReasons", false))
    }

    @Test
    fun anOfferTakenByApplicationShowsItsStatusInsteadOfTheButtons() {
        job("Cashier").byApplication = true
        val main = openHome()
        val row = firstRow(page(main, 0))
        // With byApplication set, the header with the buttons is gone and the status image shows
        // in its place.
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_header)!!.visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.job_status_image)!!.visibility)
    }

    @Test
    fun theUpdateJobsPageBroadcastReloadsTheFirstPage() {
        job("Cashier")
        val main = openHome()
        // Waiter is added after the first load, so only the broadcast's reload can bring it into
        // the list.
        job("Waiter", daysFromNow = 2)
        // setPackage limits the broadcast to the app's own package.
        main.sendBroadcast(Intent("UpdateJobsPage").setPackage(main.packageName))
        waitFor { page(main, 0).tasksAdapter.itemCount == 2 }
        assertEquals(listOf("Waiter", "Cashier"), titles(page(main, 0)))
    }

    @Test
    fun theFilterButtonShowsOnlyOnThePreviousTab() {
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        val filter = main.findViewById<View>(R.id.filter_image_button)!!
        // The first tab is selected on opening, and the filter button is hidden there.
        assertEquals(View.GONE, filter.visibility)
        tabs.selectTab(tabs.getTabAt(2))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, filter.visibility)
        tabs.selectTab(tabs.getTabAt(1))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, filter.visibility)
    }

    /**
     * Waits until some fragment of the type has a view, then returns the first fragment of that
     * type.
     */
    private fun <T> shown(manager: androidx.fragment.app.FragmentManager, type: Class<T>): T {
        waitFor { manager.fragments.any { type.isInstance(it) && it.view != null } }
        return manager.fragments.first { type.isInstance(it) }.let { type.cast(it)!! }
    }

    private fun clickRow(list: RecyclerView, label: String) {
        waitFor { list.childCount > 0 }
        // Forces a measure and a 1000 by 5000 layout so the recycler creates its row views before
        // the search.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (texts(row).contains(label)) {
                // Clicks the row's first descendant that has a click listener, because the
                // listener may sit on an inner view rather than on the row.
                clickable(row).performClick()
                ShadowLooper.idleMainLooper()
                return
            }
        }
        // The failure message lists the texts of every row, so a missing label shows what was
        // offered instead.
        throw AssertionError("no row " + label + " in " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }

    /**
     * Leaves, and views that have a listener, are returned as they are. For a group, each child is
     * searched recursively and the first result with a listener wins; otherwise the group itself
     * is returned.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view !is android.view.ViewGroup) view
        else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view

    @Test
    fun theFiltersReloadThePreviousTasksWithTheChosenStatusesAndCategories() {
        // Only Guard and Porter carry category 2 with a Completed or Absent status. Cleaner lacks
        // the category and Cook is Stopped, which gives the expected result.
        job("Cleaner", "COMPLETED", -1)
        job("Guard", "COMPLETED", -2).categoryId = 2
        job("Porter", "ABSENT", -3).categoryId = 2
        job("Cook", "STOPPED", -4).categoryId = 2
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        tabs.selectTab(tabs.getTabAt(2))
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.filter_image_button)!!.performClick()
        val filters = shown(container(main).childFragmentManager, app.tasks.filters.TaskFiltersFragment::class.java)
        filters.requireView().findViewById<View>(R.id.completed_statuses_row)!!.performClick()
        val statuses = shown(filters.childFragmentManager, app.tasks.list.PayoutListFragment::class.java)
        val statusList = statuses.requireView().findViewById<RecyclerView>(R.id.job_statuses_list)!!
        clickRow(statusList, "Completed")
        clickRow(statusList, "Absent")
        statuses.requireView().findViewById<View>(R.id.job_statuses_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        filters.requireView().findViewById<View>(R.id.job_categories_row)!!.performClick()
        val categories = shown(filters.childFragmentManager, app.jobfilter.JobCategoryFilterFragment::class.java)
        clickRow(categories.requireView().findViewById<RecyclerView>(2131363145)!!, "Waiter")
        categories.requireView().findViewById<View>(2131363178)!!.performClick()
        ShadowLooper.idleMainLooper()
        filters.requireView().findViewById<View>(R.id.set_filters)!!.performClick()
        // The expected list assumes that the category row labelled "Waiter" stands for categoryId
        // 2.
        waitFor { titles(page(main, 2)) == listOf("Guard", "Porter") }
        assertEquals(listOf("Guard", "Porter"), titles(page(main, 2)))
    }

    /** Taps today's cell in the dates sheet's calendar, as a user would. */
    private fun tapToday(calendar: View) {
        // Collects every GridView under the view, depth first, since the calendar may hold more
        // than one grid.
        fun grids(v: View): List<android.widget.GridView> = when (v) {
            is android.widget.GridView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { grids(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Both today and each cell's date use the same pattern and locale, so the match is a plain
        // string comparison.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        for (grid in grids(calendar)) {
            // Laying out the grid gives its visible cells views; cells without a view are skipped.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
            for (i in 0 until grid.count) {
                val day = grid.getItemAtPosition(i) as java.util.Date
                if (java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(day) == today && grid.getChildAt(i) != null) {
                    // Goes through the grid's item-click path, as a tap on the cell would.
                    grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i))
                    ShadowLooper.idleMainLooper()
                    return
                }
            }
        }
        throw AssertionError("today is not in the calendar")
    }

    @Test
    fun theDateFilterKeepsThePreviousTasksOfTheChosenDaysAndMarksTheFilterButton() {
        // Cleaner starts today and Guard five days ago, so only Cleaner falls on the chosen day.
        job("Cleaner", "COMPLETED", 0)
        job("Guard", "COMPLETED", -5)
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        tabs.selectTab(tabs.getTabAt(2))
        ShadowLooper.idleMainLooper()
        val filterButton = main.findViewById<android.widget.ImageView>(R.id.filter_image_button)!!
        filterButton.performClick()
        val filters = shown(container(main).childFragmentManager, app.tasks.filters.TaskFiltersFragment::class.java)
        filters.requireView().findViewById<View>(R.id.date_filter_row)!!.performClick()
        val dates = shown(filters.childFragmentManager, datefilter.DateFilterFragment::class.java)
        tapToday(dates.requireView().findViewById(R.id.date_filter_calendar)!!)
        dates.requireView().findViewById<View>(R.id.date_filter_apply)!!.performClick()
        ShadowLooper.idleMainLooper()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        // The filters sheet keeps the chosen days as strings in the same yyyy-MM-dd form.
        assertEquals(listOf(today), filters.datesAdapter.differ.currentList)
        filters.requireView().findViewById<View>(R.id.set_filters)!!.performClick()
        waitFor { titles(page(main, 2)) == listOf("Cleaner") }
        assertEquals(listOf("Cleaner"), titles(page(main, 2)))
        // Checks by resource id that the filter button's image changed once filters are applied.
        assertEquals(2131231148, shadowOf(filterButton.drawable).createdFromResId)
    }

    /** The search button opens the search screen, built from the intent the tab fired. */
    private fun openSearch(): app.tasks.search.TasksSearchFragment {
        val main = openHome()
        main.findViewById<View>(R.id.search_image_button)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The search activity is built from the intent the search button fired, so it gets the
        // extras the tab passed.
        val search = Robolectric.buildActivity(io.jalroren.ui.tasks_search.TasksSearchActivity::class.java, intent).setup().get()
        return shown(search.supportFragmentManager, app.tasks.search.TasksSearchFragment::class.java)
    }

    private fun type(fragment: app.tasks.search.TasksSearchFragment, keywords: String) {
        // Only the text is set; the tests then wait for results, so the search follows the text
        // change without any submit action.
        fragment.requireView().findViewById<android.widget.EditText>(R.id.search_text)!!.setText(keywords)
    }

    private fun searchTitles(fragment: app.tasks.search.TasksSearchFragment) =
        fragment.tasksAdapter.differ.currentList.map { (it as TaskView).title }

    @Test
    fun searchFindsTheJobsWhoseTitleOrBusinessHasTheKeywordsAndOpensOne() {
        job("Cashier")
        // An accepted job is found as well, and lower-case "cash" matches "Cashier" and "Night
        // cashier".
        val night = job("Night cashier", "ACCEPTED")
        job("Waiter")
        val search = openSearch()
        type(search, "cash")
        waitFor { searchTitles(search).size == 2 }
        assertEquals(listOf("Cashier", "Night cashier"), searchTitles(search))
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.empty_search_result_layout)!!.visibility)
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_tasks_search)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // Child 1 is "Night cashier", following the order asserted above.
        list.getChildAt(1).performClick()
        val opened = shadowOf(search.requireActivity()).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(night.id, opened.getIntExtra("TASK_ID", 0))
    }

    @Test
    fun searchPagesItsResultsAndAnEmptyKeywordOrNoMatchShowsTheEmptyState() {
        for (i in 1..25) job("Cashier $i")
        val search = openSearch()
        val empty = search.requireView().findViewById<View>(R.id.empty_search_result_layout)!!
        // Before any keyword is typed, the search shows its empty state.
        assertEquals(View.VISIBLE, empty.visibility)
        type(search, "cashier")
        waitFor { search.tasksAdapter.itemCount == 20 }
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_tasks_search)!!
        // The same paging trigger as in the tab test: dragging, then reaching position 19, loads
        // the remaining 5.
        search.pagination.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        list.scrollToPosition(19)
        waitFor { search.tasksAdapter.itemCount == 25 }
        assertEquals(25, search.tasksAdapter.itemCount)
        type(search, "plumber")
        waitFor { empty.visibility == View.VISIBLE && search.tasksAdapter.itemCount == 0 }
        assertEquals(0, search.tasksAdapter.itemCount)
        type(search, "cashier 2")
        waitFor { empty.visibility == View.GONE }
        // An empty keyword clears the results and shows the empty state rather than listing every
        // job.
        type(search, "")
        waitFor { empty.visibility == View.VISIBLE && search.tasksAdapter.itemCount == 0 }
        assertEquals(0, search.tasksAdapter.itemCount)
    }

    @Test
    fun aReloadThatCannotReachTheServerKeepsTheRowsAndSaysSo() {
        job("Cashier")
        val main = openHome()
        // Stops the server and clears the flag, so the after-hook skips stopping it.
        server.stop(); serverUp = false
        main.sendBroadcast(Intent("UpdateJobsPage").setPackage(main.packageName))
        ShadowLooper.idleMainLooper()
        val progress = page(main, 0).requireView().findViewById<View>(R.id.progress_bar_037a)!!
        waitFor { progress.visibility != View.VISIBLE }
        assertEquals(View.GONE, progress.visibility)
        // The error dialog appears while the list keeps the rows from the earlier successful load.
        assertTrue(dialogTexts().contains(main.getString(R.string.error)))
        assertEquals(listOf("Cashier"), titles(page(main, 0)))
    }

    @Test
    fun theHomeScreenOpenedForThePreviousTasksSelectsThatTab() {
        job("Cleaner", "COMPLETED", -1)
        server.storeSession(account)
        // MainActivity is built directly with the extra, without passing through the splash.
        val intent = Intent(context, MainActivity::class.java).putExtra("OpenPreviousTasksTab", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val tabs = main.findViewById<TabLayout>(R.id.tasks_tab_layout)!!
        assertEquals(2, tabs.selectedTabPosition)
        // Opening straight on the previous tab also shows the filter button, as selecting that tab
        // does.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.filter_image_button)!!.visibility)
    }
}
