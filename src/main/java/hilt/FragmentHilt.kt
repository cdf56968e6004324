/*
 * Keeps one fragment's Hilt wiring: a lazily created FragmentComponentManager, a context wrapper
 * made once from the first base context it sees, and a flag so that injection runs only once.
 * attach is the entry point from onAttach, while context and layoutInflater serve the fragment's
 * getContext and inflater overrides.
 */
package hilt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import di.FragmentComponentImpl

/**
 * The Hilt state that the fragment bases (HiltFragment, HiltSheetFragment, HiltPresenterFragment) hand on to:
 * the fragment's component, the wrapped context, and injection once it is attached ([inject], once per instance).
 */
class FragmentHilt(private val fragment: Fragment, private val inject: (FragmentComponentImpl) -> Unit) {
    private var componentContext: ContextWrapper? = null
    /**
     * Tells whether context() may return the wrapper when the base context is null; it is set from
     * the fix flag at the moment the wrapper is made.
     */
    private var contextReady = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** [baseContext] is the fragment's own context (super.getContext()); [activity] the one handed to onAttach. */
    fun attach(baseContext: Context?, activity: Activity? = null) {
        // Only the activity overload of attach checks that a repeated attach names the same
        // activity that the first wrapper was built around.
        if (activity != null) {
            Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            )
        }
        ensureComponentContext(baseContext)
        // The flag is set before inject runs, so an attach that re-enters from inside inject does
        // not inject a second time.
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentComponentImpl)
        }
    }

    fun context(baseContext: Context?): Context? {
        // Unless the fix is disabled, a null base context yields null here instead of the wrapper,
        // and before any wrapper exists it always does.
        if (baseContext == null && !contextReady) {
            return null
        }
        ensureComponentContext(baseContext)
        return componentContext
    }

    fun generatedComponent(): Any {
        // Double-checked creation: the @Volatile field together with componentLock leaves a single
        // manager even when the first calls come at the same time.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(fragment)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun layoutInflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, fragment))

    private fun ensureComponentContext(baseContext: Context?) {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, fragment)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(baseContext)
        }
    }
}
