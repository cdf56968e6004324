/*
 * Handles every control on the login screen through one View.OnClickListener whose action number
 * picks the branch. Actions 0 to 2 start the registration screen, an external sign-up page and
 * password reset; action 3 switches the app language between Arabic and English and recreates the
 * activity; every other value toggles password visibility. The visibility branch keeps its state
 * in the activity's passwordVisible flag, so each click flips it.
 */
package app.login

import android.content.Intent
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import contexts.DependencyLocator
import app.errors.PreferenceStore
import app.errors.UserSession
import kotlin.text.startsWith
import androidx.core.graphics.drawable.DrawableCompat
import io.jalroren.R
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.user.registration.RegistrationActivity
import io.jalroren.ui.user.resetpassword.ResetPasswordActivity

/** Click listener for the login screen; [action] selects which control was clicked. */
class LoginClickListener(
    val activity: LoginActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val presenter = activity.presenter
                val view = presenter.view
                // Registration opens only while the presenter still has a view; with no view the
                // click is ignored.
                if (view != null) {
                    val context = view as LoginActivity
                    context.startActivity(Intent(context, RegistrationActivity::class.java))
                }
            }
            1 -> {
                val presenter = activity.presenter
                val view = presenter.view
                // The page opens in whatever app handles ACTION_VIEW for that URL, usually a
                // browser.
                if (view != null) {
                    (view as LoginActivity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://jobs.example/register")))
                }
            }
            2 -> {
                activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
            }
            3 -> {
                // A new session is installed in DependencyLocator before the language is read, as
                // in the login branch.
                val trustPreferences = UserSession(PreferenceStore(activity))
                DependencyLocator.session = trustPreferences

                // The check is case-sensitive, so only a stored language starting with lowercase
                // "ar" switches to English; anything else, including an empty value, switches to
                // Arabic.
                if(trustPreferences.getLanguage().startsWith("ar", false)) {
                    DependencyLocator.setLocale(activity, "en")
                } else {
                    DependencyLocator.setLocale(activity, "ar")
                }

                // The activity is recreated so its resources reload under the new locale.
                activity.recreate()
            }
            else -> {
                // Every action other than 0 to 3 reaches this branch, which flips passwordVisible
                // on each click.
                if(activity.passwordVisible) {
                    activity.passwordVisible = false

                    (activity.binding.passwordEditText as AppCompatEditText).transformationMethod = PasswordTransformationMethod.getInstance()
                    DrawableCompat.setTint(
                            (activity.binding.showPasswordButton as AppCompatImageButton).drawable,
                            ContextCompat.getColor(activity, R.color.colorPrimary)
                    )
                } else {
                    activity.passwordVisible = true

                    (activity.binding.passwordEditText as AppCompatEditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    DrawableCompat.setTint(
                            (activity.binding.showPasswordButton as AppCompatImageButton).drawable,
                            ContextCompat.getColor(activity, R.color.colorBackgroundDark)
                    )
                }
            }
        }
    }
}
