/*
 * Bank record read by Gson; id is typed non-null, while enabled and title may be null.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class BankEntity(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?
)
