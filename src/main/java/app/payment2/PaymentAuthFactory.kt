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
