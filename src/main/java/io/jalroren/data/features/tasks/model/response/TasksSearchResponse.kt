package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same paging shape, but tasks sit under "jobs" and nextNum and prevNum are Any?, so they need
 * casting before use.
 */
data class TasksSearchResponse(
    @b_2("has_next")
    val hasNext: Boolean,
    @b_2("has_prev")
    val hasPrev: Boolean,
    @b_2("jobs")
    val jobs: List<TaskEntity>,
    @b_2("next_num")
    val nextNum: Any?,
    @b_2("pages")
    val pages: Int,
    @b_2("per_page")
    val perPage: Int,
    @b_2("prev_num")
    val prevNum: Any?,
    @b_2("total")
    val total: Int
)
