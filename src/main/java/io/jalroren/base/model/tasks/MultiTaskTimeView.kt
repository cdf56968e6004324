/*
 * Parcelable time slot that keeps planned and actual figures side by side: durationInMinutes and
 * totalCost beside their actual counterparts, all non-null.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiTaskTimeView (
    val id: Int,
    val hourlyRate: Float,
    val durationInMinutes: Float,
    val actualDurationInMinutes: Float,
    val totalCost: Float,
    val actualTotalCost: Float,
    val startDatetime: String,
    val endDatetime: String,
) : Parcelable
