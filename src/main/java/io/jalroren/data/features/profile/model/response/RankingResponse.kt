/*
 * Holds the ranking JSON read by Gson: the rank entries, the user's own rank as a string, the days
 * remaining and a date label, all nullable.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName

import io.jalroren.data.features.profile.model.RankEntity

data class RankingResponse(
    @SerializedName("orders")
    val ranks: List<RankEntity>?,
    @SerializedName("my_order")
    val userRank: String?,
    @SerializedName("days_remains")
    val daysRemains: Int?,
    @SerializedName("date_label")
    val dateLabel: String?
)
