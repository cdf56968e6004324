/*
 * Immutable profile summary that @Parcelize turns into a Parcelable, so it can travel in a Bundle
 * or Intent.
 */
package io.jalroren.base.model.profile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only myRank and openCompletedTasks may be null; every other field must be set.
 */
@Parcelize
data class ProfileInfoView(
    val userImage: String,
    val fullName: String,
    val position: String,
    val nextPosition: String,
    val nextPositionPercentage: Float,
    val totalPoints: Float,
    val averageRate: Float,
    val totalGotMoney: Float,
    val currentMonthRevenue: Float,
    val totalChargeableJobs: Int,
    val myRank: String?,
    val profileCompletionPercentage: Int,
    val profileCompletionStatus: String,
    val openCompletedTasks: Boolean?
) : Parcelable
