// LEFT OUT OF THE BUILD (this tree is not compiled).
// Library-internal branches moved verbatim out of app.registration.web.PageEventClient
// (src/main/java/app/registration/web/PageEventClient.kt), which keeps the app's own kind 0 (the
// registration web view's client: progress bar, token injection, /login back to the login screen).
// Moved here: the shouldOverrideUrlLoading(WebView, String) override, whose kinds 1 and 2 are
// CleverTap's in-app notification web clients that R8 merged into this class (they parse the
// "wzrk_c2a" call-to-action of an in-app message and hand it to the in-app fragment's listener);
// for kind 0 the override only returned super's answer. Why it cannot compile: it works on
// CleverTap's R8-renamed internals (Oc.j logger, S3.y_2 bundle helper, the in-app fragments
// app.dialog.i_2/d_2 and their listener N_2 with members y(), x(), D, w()), which no public API
// of the CleverTap SDK offers, and no app code creates kinds 1 or 2.
package app.registration.web

import Oc.j
import S3.y_2
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.N_2
import app.dialog.d_2
import app.dialog.i_2
import java.net.URLDecoder

class PageEventClient(val owner: Any, val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when(kind){
            2->{
                this.owner as i_2
                try {
                    var message: Bundle = y_2.n(url, false)
                    var ctaUri = url
                    if (message.containsKey("wzrk_c2a")) {
                        val actions = message.getString("wzrk_c2a")
                        if (actions != null) {
                            // the action part and the link are joined by "__dl__"
                            val actionsArray = actions.split("__dl__").dropLastWhile { it.isEmpty() }
                            if (actionsArray.size == 2) {
                                val encodedActions = actionsArray[0]
                                val decodedActions = URLDecoder.decode(encodedActions, "UTF-8")
                                message.putString("wzrk_c2a", decodedActions)
                                ctaUri = actionsArray[1]
                            }
                        }
                    }

                    val listener: N_2? = owner.y()
                    if (listener != null) {
                        listener.x(
                            owner.D,
                            message,
                            null
                        )
                    }
                    j.f("Executing call to action for in-app: $ctaUri")
                    owner.w(message, ctaUri)
                } catch (t: Throwable) {
                    j.s("Error parsing the in-app notification action!", t)
                }
                return true
            }
            1->{
                this.owner as d_2
                try {
                    var message: Bundle = y_2.n(url, false)
                    var ctaUri = url
                    if (message.containsKey("wzrk_c2a")) {
                        val actions = message.getString("wzrk_c2a")
                        if (actions != null) {
                            // the action part and the link are joined by "__dl__"
                            val actionsArray = actions.split("__dl__").dropLastWhile { it.isEmpty() }
                            if (actionsArray.size == 2) {
                                val encodedActions = actionsArray[0]
                                val decodedActions = URLDecoder.decode(encodedActions, "UTF-8")
                                message.putString("wzrk_c2a", decodedActions)
                                ctaUri = actionsArray[1]
                            }
                        }
                    }

                    val listener: N_2? = owner.y()
                    if (listener != null) {
                        listener.x(
                            owner.D,
                            message,
                            null
                        )
                    }
                    j.f("Executing call to action for in-app: $ctaUri")
                    owner.w(message, ctaUri)
                } catch (t: Throwable) {
                    j.s("Error parsing the in-app notification action!", t)
                }
                return true
            }
            else->{
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

    }

}
