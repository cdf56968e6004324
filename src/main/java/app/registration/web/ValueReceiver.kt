/*
 * Takes a string result from the WebView. For kind 0 it stores the result as the activity
 * presenter's payload, replacing the token PageEventClient injects. A null value makes the
 * non-null assertion throw. Other kinds ignore the value.
 */
package app.registration.web

import android.webkit.ValueCallback
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity

class ValueReceiver(val owner: Any, val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        when (kind) {
            0 -> {
                val activity = owner as RegistrationWebViewActivity
                activity.presenter.payload = value!!
                return
            }
        }
    }
}
