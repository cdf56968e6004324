/*
 * Gson fills this class with the image string from the profile_image key.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName

data class ProfilePhotoResponse(
    @SerializedName("profile_image")
    val profileImage: String?
)
