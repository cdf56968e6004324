/*
 * Carries one page of notifications together with the paging data that Gson reads alongside it.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.tasks.model.NotificationEntity

/**
 * hasNext with nextNum, and hasPrev with prevNum, point to the neighbouring pages to request; only
 * those two page numbers are nullable, and the counts are not.
 */
data class NotificationsResponseEntity(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("has_prev")
    val hasPrev: Boolean,
    @SerializedName("list")
    val list: List<NotificationEntity>,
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
