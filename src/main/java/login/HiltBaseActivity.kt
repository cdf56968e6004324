package login

import app.base.BasePresenter
import app.ui3.PresenterActivity
import app.viewmodel.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.jalroren.ui.splash.SplashActivity
import splash.SplashActivityInjector

/** The injection base of an entry-point activity: its component, and injection once a context is there. */
abstract class HiltBaseActivity<P : BasePresenter<*>> : PresenterActivity<P>(), GeneratedComponentManager<Any> {
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as SplashActivityInjector).injectSplashActivity(this as SplashActivity)
            }
        }
    }
}
