/*
 * Holds a profile's personal details as Gson parses them from snake_case JSON keys. The map()
 * functions in PersonalInfoEntityKt turn it into the app's PersonalInfo.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class PersonalInfoEntity(
    @SerializedName("full_name")
    val fullName: PersonalInfoItemEntity,

    @SerializedName("mobile")
    val mobile: PersonalInfoItemEntity,

    @SerializedName("date_of_birth")
    val dateOfBirth: PersonalInfoItemEntity,

    @SerializedName("city")
    val city: PersonalInfoObjectEntity,

    @SerializedName("nationality")
    val nationality: PersonalInfoObjectEntity,

    @SerializedName("gender")
    val gender: PersonalInfoItemEntity
)
