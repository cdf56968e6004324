package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * An absent icon key leaves icon null, not an empty string.
 */
data class ExtraValuesEntity(
    @JsonName("icon") val icon: String?
)
