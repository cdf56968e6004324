package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as Json

/**
 * Only id is required; creation and reason may be missing.
 */
data class MyPointsEntity(
    @Json("creation")
    val creation: String?,
    @Json("id")
    val id: Int,
    @Json("reason")
    val reason: String?
)
