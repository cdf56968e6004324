package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField
import io.jalroren.data.features.tasks.model.NotificationEntity

/**
 * Only nextNum and prevNum are nullable. Callers must handle null for both, apart from the hasNext
 * and hasPrev flags.
 */
data class NotificationsResponseEntity(
    @JsonField("has_next")
    val hasNext: Boolean,
    @JsonField("has_prev")
    val hasPrev: Boolean,
    @JsonField("list")
    val list: List<NotificationEntity>,
    @JsonField("next_num")
    val nextNum: Int?,
    @JsonField("pages")
    val pages: Int,
    @JsonField("per_page")
    val perPage: Int,
    @JsonField("prev_num")
    val prevNum: Int?,
    @JsonField("total")
    val total: Int
)
