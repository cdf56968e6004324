package presenter

import app.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import app.errors.UserSession
import app.giftcard.ui.MultiDispatchCallback
import app.ui2.DispatchLambda
import app.ui3.BaseActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.intro.IntroActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.user.login.LoginActivity
import io.reactivex.Scheduler
import userusecase.UserDataUseCase
import java.util.concurrent.Executor

/**
 * Routes the app's start: the update check first, then by the stored session to the intro, the
 * login, the completion of the required profile fields, or the home screen.
 */
class SplashPresenter(
    val userDataUseCase: UserDataUseCase,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val userSession: UserSession,
    val remoteConfig: FirebaseRemoteConfig
) : BasePresenter<Any>() {

    /** Null until the required fields were fetched for the stored token. */
    var registrationComplete: Boolean? = null

    private var extras: Bundle? = null

    /** The presenter's pending requests, cancelled on the io thread when the splash goes. */
    val workQueue = WorkQueue()

    override fun onCreate(extras: Bundle?) {
        this.extras = extras
    }

    fun routeOnAppLaunch() {
        checkForUpdates()
    }

    /** The fetched "new_version_code" decides in [MultiDispatchCallback.onComplete]: update dialog or [proceed]. */
    @Suppress("UNCHECKED_CAST")
    fun checkForUpdates() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(MultiDispatchCallback(this, 3) as OnCompleteListener<Boolean>)
    }

    fun onVersionCodeMissing() {
        proceed()
    }

    fun proceed() {
        val token = userSession.getToken()
        when {
            token.isEmpty() -> open(IntroActivity::class.java, null)
            token == "UserLoggedOutToken" -> open(LoginActivity::class.java, null)
            registrationComplete == true -> open(MainActivity::class.java, extras)
            else -> checkRequiredFields()
        }
    }

    private fun checkRequiredFields() {
        disposables.add(
            userDataUseCase.getRequiredInfo()
                .subscribeOn(ioThread)
                .observeOn(uiThread)
                // DispatchLambda 5 stores the flag, then goes on to the home screen or the registration screen.
                .subscribe({ info -> DispatchLambda(5, this, extras ?: Bundle()).invoke(info)
                }, { error ->
                    (view as SplashActivity?)?.let { BaseActivity.showDefaultDialog(it, null, error.message ?: "") }
                })
        )
    }

    private fun open(activityClass: Class<*>, extras: Bundle?) {
        val activity = view as SplashActivity? ?: return
        val intent = Intent(activity, activityClass)
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    inner class WorkQueue {
        val executor = Executor { ioThread.scheduleDirect(it) }

        fun cancelAll() {
            disposables.clear()
        }
    }
}
