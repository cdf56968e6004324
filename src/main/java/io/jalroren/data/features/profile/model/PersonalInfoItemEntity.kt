/*
 * A text field of the profile, with a flag saying whether it may be updated.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class PersonalInfoItemEntity(
    @SerializedName("updatable")
    val updatable: Boolean,

    @SerializedName("value")
    val value: String
)
