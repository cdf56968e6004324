package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable with a null default, so a payload missing any key still parses.
 * remainingDays arrives as text, not a number.
 */
data class CardHistoryEntity(
    @field:JsonName("card_id")
    val cardId: Int? = null,
    @field:JsonName("expiration_date")
    val expirationDate: String? = null,
    @field:JsonName("is_active")
    val isActive: Boolean? = null,
    @field:JsonName("remaining_days")
    val remainingDays: String? = null,
    @field:JsonName("color")
    val color: String? = null,
    @field:JsonName("photo")
    val photo: String? = null,
    @field:JsonName("title")
    val title: String? = null,
    @field:JsonName("description")
    val description: String? = null,
    @field:JsonName("instructions")
    val instructions: String? = null,
    @field:JsonName("price")
    val price: Double? = null,
    @field:JsonName("pin")
    val pin: String? = null,
    @field:JsonName("redemption_id")
    val redemptionId: String? = null
)
