/*
 * Gson fills this class with one page of nationality entries from snake_case JSON keys, along with
 * counters for page position, page count, page size and total.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.NationalityEntity

/**
 * Only nextNum and prevNum are declared nullable.
 */
data class NationalitiesResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<NationalityEntity>,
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
