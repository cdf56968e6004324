/*
 * Generic page of list results read by Gson: list holds items of T, and the other fields describe
 * where this page sits among all pages.
 */
package io.jalroren.data.comman

import com.google.gson.annotations.SerializedName

data class PaginationAPIResponse<T>(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<T>,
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
