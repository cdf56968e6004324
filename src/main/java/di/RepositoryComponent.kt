package di

import android.app.Application
import app.errors.PreferenceStore
import app.errors.UserSession
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/** The singleton component: what every screen of the app shares. */
class RepositoryComponent(val appComponent: Application) {
    val preferences: Provider<PreferenceStore> = Provider { PreferenceStore(appComponent.applicationContext) }
    val uiThreadProvider: Provider<Scheduler> = Provider { AndroidSchedulers.mainThread() }
    val ioThreadProvider: Provider<Scheduler> = Provider { Schedulers.io() }
    val sessionProvider: Provider<UserSession> = Provider { UserSession(preferences.get()) }

    /** The API client; the base URL setting "jalroren.api.url" points it at another server. */
    val retrofit: Provider<Retrofit> = Provider {
        Retrofit.Builder()
            .baseUrl(System.getProperty("jalroren.api.url", "https://api-v2.service.example/v1/api/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
