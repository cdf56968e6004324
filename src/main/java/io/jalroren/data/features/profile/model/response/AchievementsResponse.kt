/*
 * Gson reads a JSON object holding "completed" and "uncompleted" achievement entity lists, and
 * either list may arrive null.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.AchievementEntity

data class AchievementsResponse(
    @SerializedName("completed")
    val completed: List<AchievementEntity>?,
    @SerializedName("uncompleted")
    val uncompleted: List<AchievementEntity>?
)
