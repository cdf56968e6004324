/*
 * Gson request body that sends one nullable video URL under "video_url".
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

data class VideoURlRequest(
        @SerializedName("video_url")
        val video_url: String?
)
