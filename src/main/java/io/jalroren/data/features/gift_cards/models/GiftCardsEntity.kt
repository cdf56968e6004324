package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.GiftCard
import com.google.gson.annotations.SerializedName as b_2

data class GiftCardsEntity(
    @b_2("channel_id")
    val channelId: Int? = null,
    @b_2("begin_price")
    val beginPrice: Double? = null,
    @b_2("end_price")
    val endPrice: Double? = null,
    @b_2("photo")
    val photo: String? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("variants")
    val variants: List<CardVariantsEntity>? = null
)

/**
 * Missing channelId becomes 0 and missing text becomes empty, but prices stay null, so an absent
 * price is not mistaken for zero.
 */
fun GiftCardsEntity.map(): GiftCard = GiftCard(
    channelId = channelId ?: 0,
    beginPrice = beginPrice,
    endPrice = endPrice,
    photo = photo.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    variant = variants?.map {
        it.map()
    } ?: arrayListOf()
)
