package io.jalroren.data.features.tasks.model

import b8.b_2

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
