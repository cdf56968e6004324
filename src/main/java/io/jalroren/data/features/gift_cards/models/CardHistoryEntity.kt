/*
 * Holds one gift card history record that Gson parses from snake_case JSON keys, bound through
 * SerializedName on the backing fields.
 */
package io.jalroren.data.features.gift_cards.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a payload that lacks any key still parses.
 * remainingDays and pin arrive as strings, and price as a Double.
 */
data class CardHistoryEntity(
    @field:SerializedName("card_id")
    val cardId: Int? = null,
    @field:SerializedName("expiration_date")
    val expirationDate: String? = null,
    @field:SerializedName("is_active")
    val isActive: Boolean? = null,
    @field:SerializedName("remaining_days")
    val remainingDays: String? = null,
    @field:SerializedName("color")
    val color: String? = null,
    @field:SerializedName("photo")
    val photo: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("instructions")
    val instructions: String? = null,
    @field:SerializedName("price")
    val price: Double? = null,
    @field:SerializedName("pin")
    val pin: String? = null,
    @field:SerializedName("redemption_id")
    val redemptionId: String? = null
)
