/*
 * Gson fills this class with a key and title pair, either of which may be null.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName

data class PayloadResponse(
    @SerializedName("key") val key: String?,
    @SerializedName("title") val title: String?
)
