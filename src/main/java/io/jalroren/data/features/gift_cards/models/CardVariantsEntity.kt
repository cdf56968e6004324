package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Fields default to null, so a variant with missing keys still parses.
 */
data class CardVariantsEntity(
    @field:JsonName("card_id")
    val cardId: Int? = null,
    @field:JsonName("is_available")
    val isAvailable: Boolean? = null,
    @field:JsonName("price")
    val price: Double? = null
)
