/*
 * A profile field whose value is an id-and-title pair, plus its updatable flag.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class PersonalInfoObjectEntity(
    @SerializedName("updatable")
    val updatable: Boolean,

    @SerializedName("value")
    val value: PersonalInfoValueEntity
)
