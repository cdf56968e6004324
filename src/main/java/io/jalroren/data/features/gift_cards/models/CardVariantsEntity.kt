/*
 * Holds a card variant that Gson parses; each field stays null when its JSON key is absent.
 */
package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName

data class CardVariantsEntity(
    @field:SerializedName("card_id")
    val cardId: Int? = null,
    @field:SerializedName("is_available")
    val isAvailable: Boolean? = null,
    @field:SerializedName("price")
    val price: Double? = null
)
