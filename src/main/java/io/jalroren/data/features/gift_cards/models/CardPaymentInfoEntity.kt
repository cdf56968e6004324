package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Snake_case JSON keys map through JsonName. Every field defaults to null, so partial payloads
 * still parse.
 */
data class CardPaymentInfoEntity(

    @field:JsonName("gift_card_payment_id")
    val giftCardPaymentId: Int? = null,

    @field:JsonName("employee_name")
    val employeeName: String? = null,

    @field:JsonName("gift_card_id")
    val giftCardId: Int? = null,

    @field:JsonName("channel_id")
    val channelId: Int? = null,

    @field:JsonName("employee_id")
    val employeeId: Int? = null,
)
