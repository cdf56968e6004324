/*
 * Holds a gift card filter option parsed by Gson; map copies id, name and photo unchanged into
 * GiftCardsFilter, so nulls pass through.
 */
package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.GiftCardsFilter
import com.google.gson.annotations.SerializedName

data class GiftCardsFilterEntity(
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("photo")
	val photo: String? = null
)

fun GiftCardsFilterEntity.map(): GiftCardsFilter = GiftCardsFilter(
	id = id,
	name = name,
	photo = photo
)
