/* Stand-in for the payment SDK (see PaymentSheet.kt): the payment's amount and labels. */
package com.beldedor.android.sdk

/** [amount] is in the currency's smallest unit (halalas for SAR). */
data class PaymentConfig(
    val amount: Int,
    val currency: String,
    val description: String,
    val publishableApiKey: String,
    val metadata: Map<String, String>
)
