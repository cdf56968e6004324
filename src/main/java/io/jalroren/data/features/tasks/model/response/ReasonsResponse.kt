/*
 * Gson decodes one page of reasons from the "list" key, along with its paging fields.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.tasks.model.ReasonEntity

/**
 * Only reasons is typed non-null; every paging field is nullable, so a reply that omits one leaves
 * it null.
 */
data class ReasonsResponse(
    @SerializedName("has_next")
    val hasNext: Boolean?,
    @SerializedName("has_prev")
    val hasPrev: Boolean?,
    @SerializedName("list")
    val reasons: List<ReasonEntity>,
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("pages")
    val pages: Int?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("prev_num")
    val prevNum: Int?,
    @SerializedName("total")
    val total: Int?
)
