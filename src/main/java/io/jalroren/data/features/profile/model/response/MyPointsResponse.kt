/*
 * Gson fills this class with one page of a paged points list, plus page numbers, page size and
 * total count. Every field is nullable, so a missing JSON key arrives as null.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.MyPointsEntity

data class MyPointsResponse(
    @SerializedName("has_next") val hasNext: Boolean?,
    @SerializedName("has_prev") val hasPrev: Boolean?,
    @SerializedName("list") val list: List<MyPointsEntity>?,
    @SerializedName("next_num") val nextNum: Int?,
    @SerializedName("pages") val pages: Int?,
    @SerializedName("per_page") val perPage: Int?,
    @SerializedName("prev_num") val prevNum: Int?,
    @SerializedName("total") val total: Int?
)
