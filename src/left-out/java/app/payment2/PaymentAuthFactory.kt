// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/payment2/PaymentAuthFactory.kt:
// a renamed copy of the payment SDK's (com.beldedor.android.sdk) 3-D Secure activity lazies
// (PaymentAuthActivity, its synthetic webViewClient class, R8's kotlin.Lazy xc.a_2): internals of
// an SDK that no registry here serves; the SDK's stand-in (stubs/sdk) holds only what the app
// calls.
package app.payment2

import com.beldedor.android.sdk.ui.PaymentAuthActivity
import com.beldedor.android.sdk.ui.`PaymentAuthActivity$webViewClient$2$1`
import android.webkit.WebView
import kotlin.jvm.internal.Lambda
import xc.a_2

class PaymentAuthFactory(private val act: PaymentAuthActivity, private val num2: Int) : Lambda<Any?>(0),
    a_2<Any?> {

    override fun invoke(): Any? {
        // num2 picks the result: 0 gives the auth URL extra, null if absent; 1 builds a WebView;
        // any other value builds the client.
        return when (num2) {
            0 -> {
                act.intent.getStringExtra("com.beldedor.android.sdk.ui.PaymentAuthorizationActivityResultContract.auth_url")
            }

            1 -> WebView(act).apply {
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                // The WebView shares the activity's client rather than building its own.
                webViewClient = act.webViewClient
            }

            else -> { // 2
                `PaymentAuthActivity$webViewClient$2$1`(act)
            }
        }

    }

}
