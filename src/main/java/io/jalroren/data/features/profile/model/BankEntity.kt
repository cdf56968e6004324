package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-nullable; enabled and title may be absent.
 */
data class BankEntity(
    @b_2("enabled")
    val enabled: Boolean?,
    @b_2("id")
    val id: Int,
    @b_2("title")
    val title: String?
)
