package app.callbacks

import android.content.Intent
import app.errors.UserSession
import app.login.IntercomUserCallback
import app.login.ScreenPresenter
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.jalroren.domain.features.user.model.LoginResponse
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity

/**
 * Success handler of the login request (DispatchClickListener case 0 subscribes it as
 * DispatchLambda(3, presenter, mobile)); caseIndex 3 is the only case the app builds.
 *
 * Like the registration step's login (RegistrationResultCallback 0) it stores the token, the user
 * and the user id; like the support chat it identifies the user with Intercom and then pushes the
 * profile (IntercomUserCallback); it logs the login event with the typed mobile number, and, like
 * the splash's required-fields check (app.ui2.DispatchLambda 5), opens the home screen when the
 * user has filled the required fields, else the screen that completes them, and closes the login.
 * A web-profile token (`is_web_profile_token`) is not a session: the applicant's profile page opens
 * in RegistrationWebViewActivity with the token (its extras WebViewUrl and token), whose page sends
 * the applicant back to the login once done.
 */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        val response = data as LoginResponse
        val presenter = firstArg as ScreenPresenter
        val mobile = secondArg as String
        val view = presenter.view as LoginActivity?
        if (response.isWebProfileToken == true) {
            view?.startActivity(Intent(view, RegistrationWebViewActivity::class.java)
                .putExtra("WebViewUrl", System.getProperty("jalroren.web.url", "https://web.service.example/") + "web_profile/applicant/profile")
                .putExtra("token", response.token))
            view?.finish()
            return Unit
        }
        val session = presenter.state as UserSession
        session.setToken(response.token)
        session.setUser(response.user)
        val user = response.user
        if (user != null) {
            val userId = user.id
            if (userId != null) {
                val editor = session.store.getPreferences().edit()
                editor.putInt("UserIdKey", userId)
                editor.commit()
            }
            Intercom.client().loginIdentifiedUser(Registration.create().withUserId(user.intercomId), IntercomUserCallback(user))
        }
        if (view != null) {
            view.logLoginEvent(null, null, mobile)
            val destination = if (user?.hasFilledRequiredFields == true) MainActivity::class.java
            else CompleteRegistrationActivity::class.java
            view.startActivity(Intent(view, destination))
            view.finish()
        }
        return Unit
    }
}
