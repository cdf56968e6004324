package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All six fields are non-null. City and nationality hold an id/title pair, while the rest hold a
 * plain string.
 */
data class PersonalInfoEntity(
    @b_2("full_name")
    val fullName: PersonalInfoItemEntity,

    @b_2("mobile")
    val mobile: PersonalInfoItemEntity,

    @b_2("date_of_birth")
    val dateOfBirth: PersonalInfoItemEntity,

    @b_2("city")
    val city: PersonalInfoObjectEntity,

    @b_2("nationality")
    val nationality: PersonalInfoObjectEntity,

    @b_2("gender")
    val gender: PersonalInfoItemEntity
)
