package di

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.jalroren.ui.splash.SplashActivity
import presenter.SplashPresenter
import user.UserApi
import splash.SplashActivityInjector
import user.UserRepository
import userusecase.UserDataUseCase
import javax.inject.Provider

/** The component of one activity, below the singleton component. */
class ActivityComponentImpl(val singletonComponent: RepositoryComponent, val activity: Activity) :
    SplashActivityInjector {
    val userRepositoryProvider: Provider<UserRepository> =
        Provider { UserRepository(singletonComponent.retrofit.get().create(UserApi::class.java)) }
    val splashConfigProvider: Provider<FirebaseRemoteConfig> = Provider { FirebaseRemoteConfig.getInstance() }

    override fun injectSplashActivity(activity: SplashActivity) {
        activity.splashPresenter = SplashPresenter(
            UserDataUseCase(userRepositoryProvider.get(), 5),
            singletonComponent.uiThreadProvider.get(),
            singletonComponent.ioThreadProvider.get(),
            singletonComponent.sessionProvider.get(),
            splashConfigProvider.get()
        )
    }
}
