package splash

import io.jalroren.ui.splash.SplashActivity

interface SplashActivityInjector {
    fun injectSplashActivity(activity: SplashActivity)
}
