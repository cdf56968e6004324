package app.tasks

import android.webkit.WebView
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity
import app.location.AuthByLocationFragment
import app.registration.web.ValueReceiver

/**
 * Runnable that performs one of several small tasks, selected by [programId0],
 * on the two objects it was created with.
 */
class RunnableTask(val programId0: Int, val argument0: Any?, val argument1: Any?) : Runnable {

    override fun run() {

        // Each id expects fixed argument types in fixed slots, and the casts are unchecked, so a
        // mismatched pair fails here with ClassCastException.
        when (programId0) {

            1 -> {
                val activity = argument1 as RegistrationWebViewActivity
                // With a null WebView nothing is evaluated and the receiver is never called.
                val webView = argument0 as WebView?
                webView?.evaluateJavascript("localStorage.getItem('token');", ValueReceiver(activity, 0))
            }
            17 -> {
                val fragment = argument0 as AuthByLocationFragment
                val string = argument1 as String
                fragment.showError(string)
            }
        }
    }
}
