/*
 * When invoked, signs the user out. It replaces the session token with a fixed logged-out marker
 * and logs out of Intercom. It then sends the settings screen to the login activity and refreshes
 * the home-screen widgets, and the refresh runs even when no view is attached.
 */
package app.session

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.intercom.android.sdk.Intercom
import io.jalroren.ui.setting.SettingFragment
import io.jalroren.ui.user.login.LoginActivity

internal class LogoutAction(
    private val presenter: MainPresenter,
    private val fragmentManager: FragmentActivity,
    private val application: Application,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        presenter.session.setToken("UserLoggedOutToken")
        Intercom.client().logout()

        val view = presenter.view as SettingFragment?
        if (view != null) {
            val intent = Intent(view.requireActivity(), LoginActivity::class.java)
            // Clearing the task removes the settings screen from the back stack, so Back cannot
            // return to it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            view.startActivity(intent)
        }

        presenter.refreshWidgets(fragmentManager, application, context)
    }
}
