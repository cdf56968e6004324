package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2
import io.jalroren.data.features.profile.model.MyPointsEntity

/**
 * Every field is nullable, so callers must handle a null list and missing paging values.
 */
data class MyPointsResponse(
    @b_2("has_next") val hasNext: Boolean?,
    @b_2("has_prev") val hasPrev: Boolean?,
    @b_2("list") val list: List<MyPointsEntity>?,
    @b_2("next_num") val nextNum: Int?,
    @b_2("pages") val pages: Int?,
    @b_2("per_page") val perPage: Int?,
    @b_2("prev_num") val prevNum: Int?,
    @b_2("total") val total: Int?
)
