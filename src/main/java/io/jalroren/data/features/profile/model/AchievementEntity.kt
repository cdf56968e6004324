/*
 * Holds one achievement as parsed by Gson from snake_case keys such as done_percentage; every
 * field is nullable, so callers must handle absent values.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class AchievementEntity(
    @SerializedName("description")
    val description: String?,
    @SerializedName("done_percentage")
    val donePercentage: Int?,
    @SerializedName("is_completed")
    val isCompleted: Boolean?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("label")
    val label: String?
)
