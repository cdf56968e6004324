package io.jalroren.data.features.gift_cards.models.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both ids are non-nullable, so a request always names a channel and a card.
 */
data class CardPaymentDetailsRequest(
    @b_2("channel_id")
    val channelId: Int,
    @b_2("card_id")
    val cardId: Int,
)
