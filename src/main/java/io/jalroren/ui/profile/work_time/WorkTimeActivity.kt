/*
 * Hosts WorkTimeFragment in a container, with a "hide_toolbar" argument set to true, and wires a
 * click listener on the screen's image button. onCreate checks each required child view, builds
 * the binding from the root, button and container, and only then adds the fragment. Back presses
 * go through popBackStackOrFinish, which finishes the activity once the back stack holds a single
 * entry. The Hilt component manager is created lazily with the same locking scheme as other
 * screens.
 */
package io.jalroren.ui.profile.work_time

import app.viewmodel.ActivityComponentManager
import components.ComponentManagerHolder
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.ui3.BaseActivity
import app.binding.ActivityWorkTimeBinding as CertificateInfoBinding
import app.inject.ActivityInjector
import io.jalroren.ui.worktime.WorkTimeFragment
import app.listeners.ClickListenerDispatcher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils

class WorkTimeActivity : BaseActivity(), ComponentManagerHolder {

    /**
     * Lock object shared only by the creation step in generatedComponent.
     */
    val componentLock: Any = Object()

    @Volatile
    var componentManager: ActivityComponentManager? = null

    var injected: Boolean = false

    /**
     * Set in onCreate once every required child view is found.
     */
    var binding: CertificateInfoBinding? = null

    companion object {
        const val NO_VALUE: Int = 0
    }

    init {
        // Added during construction, so injection is wired before the context becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 22))
    }

    // Closes the screen when only the initial fragment is left on the back stack
    override fun popBackStackOrFinish() {
        val backStackSize = supportFragmentManager.backStackEntryCount
        // Example: with one entry left the activity finishes; counts of 0 or 2 and up are handed
        // to the superclass's back handling.
        if (backStackSize == 1) {
            finish()
        } else {
            // Calls super rather than this.onBackPressed, because the override below would route
            // straight back here and recurse.
            super.onBackPressed()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Same double-checked locking as in the profile steps screen: only one ActivityComponentManager is created per
     * activity.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onBackPressed() {
        // Every back press goes through the back-stack check instead of the default handling.
        popBackStackOrFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val view = layoutInflater.inflate(2131558470, null, false)
        // Each required child is checked in turn; the id checked last is reported when one is missing
        var missingId = 2131361998
        // A return@run means a child was missing, and control falls through to the throw with
        // missingId naming it.
        run {
            val button = (ViewUtils.findChildViewById(2131361998, view) as AppCompatImageButton?) ?: return@run
            missingId = 2131362491
            if ((ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView?) == null) return@run
            missingId = 2131362511
            if ((ViewUtils.findChildViewById(2131362511, view) as AppCompatTextView?) == null) return@run
            missingId = 2131363590
            val container = (ViewUtils.findChildViewById(2131363590, view) as FragmentContainerView?) ?: return@run
            // The root must be a ConstraintLayout, or this cast throws.
            val layout = view as ConstraintLayout
            // Only the button and container are kept; the image and text views are just required
            // to exist.
            this@WorkTimeActivity.binding = CertificateInfoBinding(layout, button, container, 1)
            // The content view is set before the fragment is added, so the container id resolves
            // to a view in this activity's hierarchy.
            setContentView(layout)
            val arguments = Bundle()
            // Tells the hosted fragment to hide its toolbar.
            arguments.putBoolean("hide_toolbar", true)
            val fragment = WorkTimeFragment()
            val fragmentManager = supportFragmentManager
            // Uses the container id read from the new binding; binding!! is safe because it was
            // assigned just above.
            addFragment(
                fragmentManager,
                fragment,
                this@WorkTimeActivity.binding!!.container.id,
                true,
                arguments
            )
            this@WorkTimeActivity.binding!!.button.setOnClickListener(ClickListenerDispatcher(this, 15))
            // Skips the missing-view exception on success.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
