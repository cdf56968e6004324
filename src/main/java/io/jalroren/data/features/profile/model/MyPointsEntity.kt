/*
 * Gson model for a points entry; id is non-null, while creation and reason are nullable.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class MyPointsEntity(
    @SerializedName("creation")
    val creation: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("reason")
    val reason: String?
)
