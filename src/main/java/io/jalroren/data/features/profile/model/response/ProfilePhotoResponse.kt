package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * profileImage is nullable, so callers must handle a response that carries no image value.
 */
data class ProfilePhotoResponse(
    @b_2("profile_image")
    val profileImage: String?
)
