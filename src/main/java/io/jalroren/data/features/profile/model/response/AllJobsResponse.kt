/*
 * Gson target for one page of favorite-job entities together with its paging metadata: whether
 * neighbouring pages exist, their numbers, page count, page size and item total.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.FavoriteJobEntity

/**
 * Only nextNum and prevNum are nullable, and they are null when no such page exists.
 */
data class AllJobsResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<FavoriteJobEntity>,
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_num")
    val prevNum: Int?,
    @SerializedName("total")
    val total: Int
)
