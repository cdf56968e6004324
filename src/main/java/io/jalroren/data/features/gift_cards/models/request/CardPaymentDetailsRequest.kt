/*
 * Request body naming a channel and a card, serialized by Gson as channel_id and card_id.
 */
package io.jalroren.data.features.gift_cards.models.request

import com.google.gson.annotations.SerializedName

data class CardPaymentDetailsRequest(
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("card_id")
    val cardId: Int,
)
