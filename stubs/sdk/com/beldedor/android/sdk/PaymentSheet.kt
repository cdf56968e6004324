/*
 * Stand-in for the payment SDK com.beldedor.android.sdk, which no registry here serves. It holds
 * only the members the app calls (PaymentConfig, PaymentSheet, PaymentResult,
 * PaymentSheetResultCallback, Payment). It charges nothing and contacts nothing: present() answers
 * an unpaid result (PaymentResult.Canceled) unless a test's own call has set another result with
 * PaymentSheet.answerNextWith(...).
 */
package com.beldedor.android.sdk

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

/** The payment sheet the app opens for one payment; the result reaches [callback]. */
class PaymentSheet(
    private val activity: ComponentActivity,
    private val callback: (PaymentResult) -> Unit,
    private val config: PaymentConfig
) {
    /** Shows the sheet; here it answers at once, on the main thread, with the unpaid result. */
    fun present() {
        val result = nextResult ?: PaymentResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    companion object {
        private var nextResult: PaymentResult? = null

        /** For tests only: the next present() answers [result] instead of Canceled. */
        @JvmStatic
        fun answerNextWith(result: PaymentResult?) {
            nextResult = result
        }
    }
}
