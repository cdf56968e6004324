/*
 * Hosts one fragment container and picks its content from the launching intent's extras. onCreate
 * inflates the layout, checks each required child view in turn, builds the binding and only then
 * reads the two string extras. replaceFragment adds the chosen fragment into the binding's
 * container, so the binding must exist before it or the close-button listener runs, since both
 * dereference it with !!. Back presses go through popBackStackOrFinish, which finishes the
 * activity once one back-stack entry remains instead of popping it.
 */
package io.jalroren.ui.profile.garrivex

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityGarriVexBinding
import components.ComponentManagerHolder
import app.garrivex.ui.DetailsFragment
import app.garrivex.ui.GarriVexFragment
import app.inject.ActivityInjector
import app.listeners.ClickListenerDispatcher
import app.ui3.BaseActivity
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import app.viewmodel.ActivityComponentManager

/**
 * Shows GarriVexFragment when both the expiry date and URL extras are present, and
 * DetailsFragment otherwise.
 */
class GarriVexActivity : BaseActivity, ComponentManagerHolder {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a manager created on
     * another thread; together with componentLock, at most one manager is created.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    var binding: ActivityGarriVexBinding? = null
    val componentLock = Any()
    var injected = false

    /**
     * Starts empty, but getString can overwrite it with null; both null and empty count as absent
     * in onCreate.
     */
    var expiryDate: String? = ""
    var certificateUrl: String? = ""


    companion object {
        val DEFAULT_STATE = 0
    }

    constructor() : super()

    init {
        // Registered in init so injection runs as soon as ComponentActivity reports an available
        // context, before the layout is inflated in onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }

    override fun onBackPressed(){
        popBackStackOrFinish()
    }

    // Closes the screen when only the first fragment is left on the back stack
    override fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Wraps the default factory with the Hilt activity factory, so ViewModels created here can
     * receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false; setContentView attaches the root only
        // after every required view is found.
        val view = layoutInflater.inflate(2131558442, null, false)
        // Bind the required views; a missing one is reported by its resource name
        var missingId = 2131361998
        val closeButton = ViewUtils.findChildViewById(2131361998, view) as AppCompatImageButton?
        if (closeButton != null) {
            missingId = 2131362491
            // This image view is only checked for presence; the binding does not store it.
            if ((ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView?) != null) {
                missingId = 2131362510
                val fragmentContainer = ViewUtils.findChildViewById(2131362510, view) as FragmentContainerView?
                if (fragmentContainer != null) {
                    missingId = 2131362511
                    if ((ViewUtils.findChildViewById(2131362511, view) as AppCompatTextView?) != null) {
                        val root = view as ConstraintLayout
                        binding = ActivityGarriVexBinding(root, closeButton, fragmentContainer, 0)
                        setContentView(root)

                        val extras = intent.extras
                        if (extras != null) {
                            expiryDate = extras.getString("GarriVexExpiryDate")
                            certificateUrl = extras.getString("GarriVexUrl")
                        }
                        // If either extra is null or empty, DetailsFragment is shown with no
                        // arguments; for example, an expiry date with an empty URL still leads
                        // here.
                        if (expiryDate.isNullOrEmpty() || certificateUrl.isNullOrEmpty()) {
                            replaceFragment(null, DetailsFragment())
                        } else {
                            // Both values are forwarded under the same keys the intent used, so
                            // GarriVexFragment reads them back by those names.
                            val bundle = Bundle()
                            bundle.putString("GarriVexExpiryDate", expiryDate)
                            bundle.putString("GarriVexUrl", certificateUrl)
                            replaceFragment(bundle, GarriVexFragment())
                        }
                        binding!!.closeButton.setOnClickListener(ClickListenerDispatcher(this, 4))
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that first
        // absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Passes the container's own id, so the fragment always lands in the view held by the binding.
     */
    fun replaceFragment(bundle: Bundle?, fragment: BaseDialogFragment) {
        BaseActivity.addFragment(supportFragmentManager, fragment, binding!!.fragmentContainer.id, true, bundle)
    }

}
