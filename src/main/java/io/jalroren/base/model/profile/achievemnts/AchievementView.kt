/*
 * Parcelable value for one achievement entry; every field is nullable, so readers must handle
 * absent values.
 */
package io.jalroren.base.model.profile.achievemnts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AchievementView(
    val description: String?,
    val donePercentage: Int?,
    val isCompleted: Boolean?,
    val key: String?,
    val label: String?
) : Parcelable
