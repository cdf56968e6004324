package mapping

import io.jalroren.data.features.tasks.model.AssignedEmployeeEntity
import models.AssignedEmployee

/**
 * The task's assigned employee from the server's entity to the domain model, field by field. Held
 * by the task mappers (kind as the injection code builds it); TaskMapper calls it statically.
 */
class EmployeeMapper(val kind: Int) {

    fun toDomain(entity: AssignedEmployeeEntity): AssignedEmployee = toAssignedEmployee(entity)

    companion object {
        @JvmStatic
        fun toAssignedEmployee(entity: AssignedEmployeeEntity): AssignedEmployee = AssignedEmployee(
            employeeId = entity.employeeId,
            statusCode = entity.statusCode,
            status = entity.status,
            isRated = entity.isRated,
            startedDatetime = entity.startedDatetime,
            stoppedDatetime = entity.stoppedDatetime,
            isGoldenHoursEnabled = entity.isGoldenHoursEnabled,
            contractFile = entity.contractFile,
            attendanceObjectionStatus = entity.attendanceObjectionStatus,
            attendanceObjectionMessage = entity.attendanceObjectionMessage,
        )
    }
}
