package hilt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.ui3.PresenterFragment
import components.ComponentManagerHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import di.FragmentComponentImpl

/**
 * The Hilt base of an @AndroidEntryPoint presenter fragment: its component, the wrapped context,
 * and injection once it is attached ([inject], once per instance).
 */
abstract class HiltPresenterFragment<V, P : BasePresenter<*>> : PresenterFragment<V, P>(), ComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private var contextReady = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    var injected = false

    /** Sets the fragment's injected members from its component. */
    abstract fun inject(component: FragmentComponentImpl)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectOnce()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        injectOnce()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentComponentImpl)
        }
    }
}
