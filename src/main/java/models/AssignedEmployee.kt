/*
 * Holds one employee's assignment record; only employeeId is required, and every other field may
 * be null.
 */
package models

data class AssignedEmployee(
    val employeeId: Int,
    val statusCode: String?,
    val status: String?,
    val isRated: Boolean?,
    val startedDatetime: String?,
    val stoppedDatetime: String?,
    val isGoldenHoursEnabled: Boolean?,
    val contractFile: String?,
    val attendanceObjectionStatus: String?,
    val attendanceObjectionMessage: String?
)
