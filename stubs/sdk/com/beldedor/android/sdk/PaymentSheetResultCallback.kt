/* Stand-in for the payment SDK (see PaymentSheet.kt): receiver of a payment sheet's result. */
package com.beldedor.android.sdk

fun interface PaymentSheetResultCallback {
    fun onResult(result: PaymentResult)
}
