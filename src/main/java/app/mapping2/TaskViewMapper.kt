/*
 * Converts domain assigned-employee records into view models. The raw status code string becomes a
 * TaskStatus, and the other fields are passed straight across.
 */
package app.mapping2

import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.utils.TaskStatus
import models.AssignedEmployee

object TaskViewMapper {

    private fun mapStatus(code: String?): TaskStatus? {
        // Matching is exact and case-sensitive, so "applied", an unknown code or a null code all
        // fall through to null. Such input yields a view with no status rather than an error.
        return when (code) {
            "APPLIED" -> TaskStatus.Applied
            "PENDING" -> TaskStatus.Pending
            "ACCEPTED" -> TaskStatus.Accepted
            "IN_PROGRESS" -> TaskStatus.InProgress
            "COMPLETED" -> TaskStatus.Completed
            "ABSENT"    -> TaskStatus.Absent
            "REJECTED" -> TaskStatus.Rejected
            "APOLOGIZED" -> TaskStatus.Apologised
            "DISMISSED" -> TaskStatus.Dismissed
            "STOPPED" -> TaskStatus.Stopped
            else -> null
        }
    }

    fun toAssignedEmployeeView(domain: AssignedEmployee): AssignedEmployeeView {
        // statusCode is the only converted field, while status keeps the domain's own value
        // unchanged next to it.
        return AssignedEmployeeView(
            employeeId = domain.employeeId,
            statusCode = mapStatus(domain.statusCode),
            status = domain.status,
            isRated = domain.isRated,
            startedDatetime = domain.startedDatetime,
            stoppedDatetime = domain.stoppedDatetime,
            isGoldenHoursEnabled = domain.isGoldenHoursEnabled,
            contractFile = domain.contractFile,
            attendanceObjectionStatus = domain.attendanceObjectionStatus,
            attendanceObjectionMessage = domain.attendanceObjectionMessage
        )
    }

}
