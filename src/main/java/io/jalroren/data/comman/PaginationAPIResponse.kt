package io.jalroren.data.comman

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * nextNum and prevNum are nullable, so check hasNext or hasPrev before reading them.
 */
data class PaginationAPIResponse<T>(
    @JsonKey("has_next")
    val hasNext: Boolean,
    @JsonKey("has_prev")
    val hasPrev: Boolean,
    @JsonKey("list")
    val list: List<T>,
    @JsonKey("next_num")
    val nextNum: Int?,
    @JsonKey("pages")
    val pages: Int,
    @JsonKey("per_page")
    val perPage: Int,
    @JsonKey("prev_num")
    val prevNum: Int?,
    @JsonKey("total")
    val total: Int
)
