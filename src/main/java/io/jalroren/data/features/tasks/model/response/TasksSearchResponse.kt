/*
 * Gson decodes a page of task search results from the "jobs" key, with paging fields.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

/**
 * nextNum and prevNum are typed Any?, so Gson stores a JSON number there as Double, not Int.
 */
data class TasksSearchResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("jobs")
    val jobs: List<TaskEntity>,
    @SerializedName("next_num")
    val nextNum: Any?,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_num")
    val prevNum: Any?,
    @SerializedName("total")
    val total: Int
)
