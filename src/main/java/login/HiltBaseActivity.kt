/*
 * Lazily creates one Hilt ActivityComponentManager per activity and routes view models through
 * Hilt's activity factory. Injection is registered in the constructor, so it runs once the context
 * becomes available.
 */
package login

import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.inject.ActivityInjector
import app.ui3.PresenterActivity
import components.ComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The Hilt base of three entry-point activities (R8 merged them; kind picks one): login 0,
 * registration 1, splash 2. Its ActivityInjector injects the activity once a context is there.
 */
abstract class HiltBaseActivity<P : BasePresenter<*>>(kind: Int) : PresenterActivity<P>(), ComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    var injected = false

    init {
        // Maps kind to the injector's kind: 0 gives 2, 1 gives 4, and any other value (such as
        // splash's 2) gives 24.
        addOnContextAvailableListener(ActivityInjector(this, if (kind == 0) 2 else if (kind == 1) 4 else 24))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // The volatile field lets this unlocked check skip the lock once a manager is set. The
        // second check under componentLock stops two threads from each creating one.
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
