/*
 * Parcelable record of one employee's assignment on a task, holding both a typed TaskStatus and a
 * separate status string.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import io.jalroren.utils.TaskStatus
import kotlinx.parcelize.Parcelize

/**
 * Only employeeId is required; every other field may be null.
 */
@Parcelize
data class AssignedEmployeeView(
    val employeeId: Int,
    val statusCode: TaskStatus?,
    val status: String?,
    val isRated: Boolean?,
    val startedDatetime: String?,
    val stoppedDatetime: String?,
    val isGoldenHoursEnabled: Boolean?,
    val contractFile: String?,
    val attendanceObjectionStatus: String?,
    val attendanceObjectionMessage: String?
) : Parcelable
