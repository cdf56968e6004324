package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only nextNum and prevNum may be null; the page flags and counts are non-null.
 */
data class TasksResponseEntity(
    @b_2("has_next")
    val hasNext: Boolean,
    @b_2("has_prev")
    val hasPrev: Boolean,
    @b_2("list")
    val list: List<TaskEntity>,
    @b_2("next_num")
    val nextNum: Int?,
    @b_2("pages")
    val pages: Int,
    @b_2("per_page")
    val perPage: Int,
    @b_2("prev_num")
    val prevNum: Int?,
    @b_2("total")
    val total: Int,
)
