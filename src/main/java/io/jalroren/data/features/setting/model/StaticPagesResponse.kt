package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are nullable, so callers must handle a missing slug or details.
 */
data class StaticPagesResponse(
    @b_2("details")
    val details: String?,
    @b_2("id")
    val id: Int?,
    @b_2("slug")
    val slug: String?,
    @b_2("title")
    val title: String?
)
