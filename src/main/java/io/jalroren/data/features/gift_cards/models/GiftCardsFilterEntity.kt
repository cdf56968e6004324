package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.GiftCardsFilter
import com.google.gson.annotations.SerializedName as b_2

data class GiftCardsFilterEntity(
	@b_2("id")
	val id: Int? = null,
	@b_2("name")
	val name: String? = null,
	@b_2("photo")
	val photo: String? = null
)

/**
 * Nulls pass through unchanged; no defaults are substituted as in GiftCardsEntity.map.
 */
fun GiftCardsFilterEntity.map(): GiftCardsFilter = GiftCardsFilter(
	id = id,
	name = name,
	photo = photo
)
