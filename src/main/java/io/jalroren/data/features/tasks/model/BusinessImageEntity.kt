package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, including url, so an image may have no address.
 */
data class BusinessImageEntity(
    @b_2("id")
    val id: Int?,
    @b_2("title")
    val title: String?,
    @b_2("url")
    val url: String?
)
