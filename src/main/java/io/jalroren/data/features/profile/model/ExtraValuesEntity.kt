/*
 * Wraps an optional icon value read from JSON by Gson.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class ExtraValuesEntity(
    @SerializedName("icon") val icon: String?
)
