package presenter

import app.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import app.errors.UserSession
import app.ui3.BaseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.jalroren.ui.splash.SplashActivity
import io.reactivex.Scheduler
import splash.UpdateDialogListener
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

    fun checkForUpdates() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            // If the fetch failed, the splash proceeds without any version check.
            if (!task.isSuccessful) {
                proceed()
                return@addOnCompleteListener
            }
            val versionCode = remoteConfig.getString("new_version_code")
            if (versionCode.isEmpty()) {
                onVersionCodeMissing()
            } else if (Integer.parseInt(versionCode) > 28) {
                // Example: "29" shows the update dialog, while "28" or lower proceeds.
                (view as SplashActivity?)?.let { activity ->
                    // R.string.update_available, R.string.update_app
                    val title = activity.resources.getString(2132018478)
                    val message = activity.resources.getString(2132018477)
                    activity.showDialog(title, message, 2132018479, UpdateDialogListener(activity))
                }
            } else {
                proceed()
            }
        }
    }

    fun onVersionCodeMissing() {
        proceed()
    }

    fun proceed() {
        val token = userSession.getToken()
        when {
            token.isEmpty() -> open("io.jalroren.ui.intro.IntroActivity", null)
            token == "UserLoggedOutToken" -> open("io.jalroren.ui.user.login.LoginActivity", null)
            registrationComplete == true -> open("io.jalroren.ui.home.MainActivity", extras)
            else -> checkRequiredFields()
        }
    }

    private fun checkRequiredFields() {
        disposables.add(
            userDataUseCase.getRequiredInfo()
                .subscribeOn(ioThread)
                .observeOn(uiThread)
                .subscribe({ info ->
                    registrationComplete = info.hasFilledRequiredFields
                    // A null flag counts as not complete and leads to the registration screen.
                    if (registrationComplete == true) {
                        proceed()
                    } else {
                        open(
                            "io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity",
                            extras ?: Bundle()
                        )
                    }
                }, { error ->
                    (view as SplashActivity?)?.let { BaseActivity.showDefaultDialog(it, null, error.message ?: "") }
                })
        )
    }

    private fun open(activityClass: String, extras: Bundle?) {
        val activity = view as SplashActivity? ?: return
        val intent = Intent().setClassName(activity, activityClass)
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
