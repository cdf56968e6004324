package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with no default, so each must be passed explicitly.
 */
data class AchievementEntity(
    @b_2("description")
    val description: String?,
    @b_2("done_percentage")
    val donePercentage: Int?,
    @b_2("is_completed")
    val isCompleted: Boolean?,
    @b_2("key")
    val key: String?,
    @b_2("label")
    val label: String?
)
