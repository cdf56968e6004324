package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both id and title are non-null, and they pass as is into PersonalInfoValue.
 */
data class PersonalInfoValueEntity(
    @b_2("id")
    val id: String,

    @b_2("title")
    val title: String
)
