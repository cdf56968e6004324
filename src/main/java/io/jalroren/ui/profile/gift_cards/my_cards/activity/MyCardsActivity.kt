/*
 * Hosts a tabbed pager screen. onCreate inflates the layout, verifies the required views, bundles
 * the root, back button, pager and tab bar into a binding, and sets the root as content. A
 * TasksPagerAdapter tied to this activity's fragment manager and lifecycle feeds the ViewPager2. A
 * TabLayoutMediator then keeps the tabs in step with the pager before the first two tabs are
 * relabelled. The component manager is built lazily under a lock, and the lateinit presenter is
 * returned from createPresenter.
 */
package io.jalroren.ui.profile.gift_cards.my_cards.activity

import app.base.BasePresenter
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import components.ComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.inject.ActivityInjector
import app.jobs.JobDetailsBinder
import app.jobs.TasksPagerAdapter
import app.listeners.ClickListenerDispatcher
import app.strategies.ErrorFactory
import com.google.android.material.tabs.TabLayoutMediator
import app.ui3.PresenterActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import utils.ViewUtils as ViewLookup
import com.google.android.material.tabs.TabLayout
import app.tasks.actions.FragmentPreferredJobsBinding as FilterRowBinding
import io.jalroren.R

class MyCardsActivity : PresenterActivity<JobDetailsBinder>(), ComponentManagerHolder {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false
    var binding: FilterRowBinding? = null
    /**
     * Returned by createPresenter; it must be assigned before the base class asks for it.
     */
    lateinit var presenter: JobDetailsBinder
    /**
     * Assigned in onCreate before the pager receives it.
     */
    lateinit var pagerAdapter: TasksPagerAdapter

    init {
        // Runs during super.onCreate, before any view work in onCreate.
        this.addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The volatile field plus the re-check inside the lock mean at most one manager is built, even
     * when first calls race.
     */
    override fun generatedComponent(): Any {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; setContentView attaches it below.
        val view = layoutInflater.inflate(2131558449, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backbutton = ViewLookup.findChildViewById(2131361998, view) as AppCompatImageButton?
            ?: missingView(2131361998)
        val pagerView = ViewLookup.findChildViewById(2131362079, view) as ViewPager2?
            ?: missingView(2131362079)
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val tabLayout = ViewLookup.findChildViewById(2131363405, view) as TabLayout?
            ?: missingView(2131363405)
        // Presence check only: the result is not kept, but onCreate fails if the view is missing.
        ViewLookup.findChildViewById(2131363463, view) as AppCompatTextView?
            ?: missingView(2131363463)

        // Arguments must follow the binding constructor's order.
        binding = FilterRowBinding(root, backbutton, pagerView, tabLayout, 2)
        setContentView(root)

        // Using the activity's fragment manager and lifecycle ties the pager fragments to this
        // activity.
        val adapter = TasksPagerAdapter(supportFragmentManager, lifecycle, 0)
        // Replaces whatever list the constructor set with a new empty one.
        adapter.fragments = ArrayList()
        pagerAdapter = adapter

        (binding!!.pagerView as ViewPager2).offscreenPageLimit = 2
        (binding!!.pagerView as ViewPager2).adapter = pagerAdapter

        // Must run after the pager has its adapter, because attach throws IllegalStateException
        // otherwise. The labels set just after this call override the strategy's text only until
        // the mediator rebuilds the tabs on an adapter change. getTabAt returns null when fewer
        // tabs exist, and the safe call then skips that label.
        TabLayoutMediator(
            binding!!.tabLayout as TabLayout,
            binding!!.pagerView as ViewPager2,
            ErrorFactory(3)
        ).attach()

        (binding!!.tabLayout as TabLayout).getTabAt(0)?.setText(getString(R.string.bt_active_cards))
        (binding!!.tabLayout as TabLayout).getTabAt(1)?.setText(getString(R.string.bt_redeemed_cards))

        (binding!!.backbutton as AppCompatImageButton).setOnClickListener(ClickListenerDispatcher(this, 1))
    }
}
