/* Stand-in for the payment SDK (see ../../PaymentSheet.kt): a payment as the SDK reports it. */
package com.beldedor.android.sdk.payment.models

/** [amount] is in the currency's smallest unit; [source] holds the card side's details ("message" ...). */
data class Payment(
    val id: String,
    val status: String,
    val amount: Int,
    val currency: String,
    val source: Map<String, Any?>
)
