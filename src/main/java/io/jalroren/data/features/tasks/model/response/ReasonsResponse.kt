package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as b_2
import io.jalroren.data.features.tasks.model.ReasonEntity

/**
 * Every paging field here is nullable, unlike TasksResponseEntity; only reasons is non-null, so
 * callers must handle nulls.
 */
data class ReasonsResponse(
    @b_2("has_next")
    val hasNext: Boolean?,
    @b_2("has_prev")
    val hasPrev: Boolean?,
    @b_2("list")
    val reasons: List<ReasonEntity>,
    @b_2("next_num")
    val nextNum: Int?,
    @b_2("pages")
    val pages: Int?,
    @b_2("per_page")
    val perPage: Int?,
    @b_2("prev_num")
    val prevNum: Int?,
    @b_2("total")
    val total: Int?
)
