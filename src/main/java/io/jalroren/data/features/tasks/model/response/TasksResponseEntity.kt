/*
 * Gson decodes one page of tasks from the "list" key, along with its paging counts.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

/**
 * nextNum and prevNum are the only nullable fields; the flags and counts are typed as required.
 */
data class TasksResponseEntity(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<TaskEntity>,
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_num")
    val prevNum: Int?,
    @SerializedName("total")
    val total: Int,
)
