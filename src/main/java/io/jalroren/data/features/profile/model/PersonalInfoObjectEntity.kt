package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the item form, value here is a nested id/title pair, not a string.
 */
data class PersonalInfoObjectEntity(
    @b_2("updatable")
    val updatable: Boolean,

    @b_2("value")
    val value: PersonalInfoValueEntity
)
