/* Stand-in for the payment SDK (see PaymentSheet.kt): how a payment sheet ended. */
package com.beldedor.android.sdk

import com.beldedor.android.sdk.payment.models.Payment

sealed class PaymentResult {
    /** The sheet sent the payment; [payment] tells its status ("paid", "failed", ...). */
    data class Completed(val payment: Payment) : PaymentResult()

    data class Failed(val error: Throwable) : PaymentResult()

    object Canceled : PaymentResult()
}
