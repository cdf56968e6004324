/*
 * Hosts a tabbed task screen. onCreateView inflates the layout, checks that each required child
 * view exists, and keeps them in binding, or throws naming the first missing one.
 * onViewStateRestored then calls setupTabsAndPager, which backs the ViewPager2 with a
 * TasksPagerAdapter and links it to the TabLayout through a TabLayoutMediator. It then selects a
 * starting tab from the fragment arguments. setupViews attaches click listeners to two buttons,
 * and every step after onCreateView reads binding with !!, so they all depend on onCreateView
 * having succeeded.
 */
package io.jalroren.ui.tasks.container

import app.base.BasePresenter
import com.google.android.material.tabs.TabLayoutMediator
import app.presenters.BundleConsumer as TasksContainerPresenter
import app.jobs.TasksPagerAdapter
import app.attendance.AttendanceRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.tabs.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import p2.TabConfigurator
import tasks.base.HiltTasksFragment
import tasks.base.TasksContainerClickListener
import utils.ViewUtils as ViewFinder

class TasksContainerFragment :
    HiltTasksFragment<TasksContainerFragment, TasksContainerPresenter>() {
    /**
     * Assigned only in onCreateView, after all six lookups succeed; the other methods dereference
     * it with !!, so none of them may run before that.
     */
    var binding: AttendanceRepository? = null

    /**
     * Assigned in setupTabsAndPager; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tasksViewPagerAdapter: TasksPagerAdapter

    /**
     * Injected presenter; createPresenter hands it to the base class, and onViewStateRestored
     * reads its view to reach the fragment's tabs.
     */
    @Inject
    lateinit var tasksContainerPresenter: TasksContainerPresenter

    override fun createPresenter(): BasePresenter<*> = tasksContainerPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view to the container itself.
        val view = inflater.inflate(2131558595, container, false)
        val layout = view as ConstraintLayout
        // Each required child view is looked up in turn; id tracks the one that is missing
        var id = 2131362413
        // The lookups nest, so the first null stops the chain. For example, if the search button
        // is found but the image view looked up next is missing, id already holds that second id
        // when control falls through to the throw.
        val searchButton = ViewFinder.findChildViewById(2131362413, view) as AppCompatImageButton?
        if (searchButton != null) {
            id = 2131362491
            // This image view and the text view below are only checked for presence; neither is
            // passed into the binding.
            if ((ViewFinder.findChildViewById(2131362491, view) as AppCompatImageView?) != null) {
                id = 2131363193
                val backButton = ViewFinder.findChildViewById(2131363193, view) as AppCompatImageButton?
                if (backButton != null) {
                    id = 2131363405
                    val tabLayout = ViewFinder.findChildViewById(2131363405, view) as TabLayout?
                    if (tabLayout != null) {
                        id = 2131363406
                        if ((ViewFinder.findChildViewById(2131363406, view) as AppCompatTextView?) != null) {
                            id = 2131363408
                            val viewPager = ViewFinder.findChildViewById(2131363408, view) as ViewPager2?
                            if (viewPager != null) {
                                // Built only when all six views exist, and the view is returned at
                                // once, so the throw below is reached only when a view is missing.
                                binding = AttendanceRepository(layout, searchButton, backButton, tabLayout, viewPager, 10)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first missing view into its resource name, so the exception says
        // which view the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs before the argument checks because the tabs selected below are created when the
        // mediator attaches inside this call.
        setupTabsAndPager()
        val containerPresenter = tasksContainerPresenter
        val args = arguments
        if (args != null) {
            // A missing argument defaults to false, so without the flag no tab change happens
            // here.
            if (args.getBoolean("OpenMyTasksTab", false)) {
                // The fragment is reached through the presenter's view; if that view is null, the
                // selection is skipped.
                val fragment = containerPresenter.view as TasksContainerFragment?
                if (fragment != null) {
                    (fragment.binding!!.tabLayout as TabLayout)
                        .selectTab(
                            (fragment.binding!!.tabLayout as TabLayout).getTabAt(1),
                            true,
                        )
                }
            }
            // Checked after the first flag, so when both flags are true the tab at index 2 is
            // selected last and stays selected.
            if (args.getBoolean("OpenPreviousTasksTab", false)) {
                val fragment = containerPresenter.view as TasksContainerFragment?
                if (fragment != null) {
                    (fragment.binding!!.tabLayout as TabLayout)
                        .selectTab(
                            (fragment.binding!!.tabLayout as TabLayout).getTabAt(2),
                            true,
                        )
                }
            }
        }
    }

    /**
     * Must run after onCreateView because each step dereferences binding with !!. Each call adds
     * one more tab selection listener to the TabLayout.
     */
    fun setupTabsAndPager() {
        (binding!!.tabLayout as TabLayout).addOnTabSelectedListener(TabSelectionListener(this, 2))
        // Pages are tied to this fragment's child fragment manager and view lifecycle.
        val adapter = TasksPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 1)
        // The adapter starts with a new, empty fragment list.
        adapter.fragments = ArrayList()
        tasksViewPagerAdapter = adapter
        (binding!!.viewPager as ViewPager2).adapter = tasksViewPagerAdapter
        // Set offscreen page limit to 4
        (binding!!.viewPager as ViewPager2).offscreenPageLimit = 4
        // The mediator keeps the selected tab and the pager position in step, and uses
        // TabConfigurator as its per-tab callback.
        val tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout as TabLayout,
            binding!!.viewPager as ViewPager2,
            TabConfigurator(12),
        )
        // attach() builds the tabs from the adapter, so the titles below can only be set after it;
        // the ?. after getTabAt skips any index the adapter did not produce.
        tabLayoutMediator.attach()
        // Set custom tab titles
        (binding!!.tabLayout as TabLayout).getTabAt(0)?.setText(getResources().getString(io.jalroren.R.string.app_str_label_all_tasks))
        (binding!!.tabLayout as TabLayout).getTabAt(1)?.setText(getResources().getString(io.jalroren.R.string.app_str_label_my_tasks_title))
        (binding!!.tabLayout as TabLayout).getTabAt(2)?.setText(getResources().getString(io.jalroren.R.string.form_label_previous))
    }

    /**
     * Both buttons get a TasksContainerClickListener on this fragment; the two listeners differ
     * only by the index 0 or 1.
     */
    override fun setupViews() {
        (binding!!.filterButton as AppCompatImageButton).setOnClickListener(
            TasksContainerClickListener(this, 0),
        )
        (binding!!.searchButton as AppCompatImageButton).setOnClickListener(
            TasksContainerClickListener(this, 1),
        )
    }
}
