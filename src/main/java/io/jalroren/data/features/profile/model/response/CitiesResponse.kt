/*
 * Gson target for one page of city entities, with has_next and has_prev flags, the neighbouring
 * page numbers, the page count, the per-page size and the overall total.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.CityEntity

/**
 * The next and previous page numbers may be null, and the other fields are declared non-null.
 */
data class CitiesResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<CityEntity>,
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
