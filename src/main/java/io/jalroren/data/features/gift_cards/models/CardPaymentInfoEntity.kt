package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName

/**
 * Snake_case JSON keys map through SerializedName. Every field defaults to null, so partial payloads
 * still parse.
 */
data class CardPaymentInfoEntity(

    @field:SerializedName("gift_card_payment_id")
    val giftCardPaymentId: Int? = null,

    @field:SerializedName("employee_name")
    val employeeName: String? = null,

    @field:SerializedName("gift_card_id")
    val giftCardId: Int? = null,

    @field:SerializedName("channel_id")
    val channelId: Int? = null,

    @field:SerializedName("employee_id")
    val employeeId: Int? = null,
)
