/*
 * The id and title pair held by a PersonalInfoObjectEntity, such as city or nationality.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class PersonalInfoValueEntity(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String
)
