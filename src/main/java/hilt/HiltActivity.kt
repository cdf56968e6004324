package hilt

import androidx.lifecycle.ViewModelProvider
import app.inject.ActivityInjector
import app.intro.ContextAvailableCallback
import app.ui3.BaseActivity
import components.ComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The Hilt base of an @AndroidEntryPoint activity without a presenter: its component, and the
 * listener that injects it once a context is there: ActivityInjector with [injectorId], or else
 * ContextAvailableCallback with [callbackKind].
 */
abstract class HiltActivity(injectorId: Int = -1, callbackKind: Int = -1) :
    BaseActivity(), ComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    var injected = false

    init {
        // Neither id: the subclass registers its own listener (base.BaseActivity).
        if (injectorId >= 0) {
            addOnContextAvailableListener(ActivityInjector(this, injectorId))
        } else if (callbackKind >= 0) {
            addOnContextAvailableListener(ContextAvailableCallback(this, callbackKind))
        }
    }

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
}
