package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2

import io.jalroren.data.features.profile.model.RankEntity

/**
 * Every field is nullable; the user's own rank is kept as a String.
 */
data class RankingResponse(
    @b_2("orders")
    val ranks: List<RankEntity>?,
    @b_2("my_order")
    val userRank: String?,
    @b_2("days_remains")
    val daysRemains: Int?,
    @b_2("date_label")
    val dateLabel: String?
)
