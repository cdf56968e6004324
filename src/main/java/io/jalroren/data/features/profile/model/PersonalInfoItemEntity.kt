package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Value stays a raw string. The updatable flag passes unchanged into PersonalInfoItem.
 */
data class PersonalInfoItemEntity(
    @b_2("updatable")
    val updatable: Boolean,

    @b_2("value")
    val value: String
)
