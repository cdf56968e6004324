/*
 * Wraps one nullable image string, which Gson reads from the "profile_image" key.
 */
package app.hiring.model

import com.google.gson.annotations.SerializedName

data class ProfileImage(
    @SerializedName("profile_image") val profileImage: String?
)
