/*
 * Gson fills this gift card from snake_case JSON keys, with every field nullable, and map turns it
 * into the GiftCard model.
 */
package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.GiftCard
import com.google.gson.annotations.SerializedName

data class GiftCardsEntity(
    @SerializedName("channel_id")
    val channelId: Int? = null,
    @SerializedName("begin_price")
    val beginPrice: Double? = null,
    @SerializedName("end_price")
    val endPrice: Double? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("variants")
    val variants: List<CardVariantsEntity>? = null
)

/**
 * A missing channel id becomes 0 and missing text becomes an empty string, while the prices pass
 * through and may stay null.
 */
fun GiftCardsEntity.map(): GiftCard = GiftCard(
    channelId = channelId ?: 0,
    beginPrice = beginPrice,
    endPrice = endPrice,
    photo = photo.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    variant = variants?.map {
        /**
         * A null variant list yields an empty ArrayList.
         */
        it.map()
    } ?: arrayListOf()
)
