/*
 * Holds a job id plus optional job, employee, branch, time and duration details.
 */
package app.absence

data class AbsentJob(
    val jobId: Int,
    val jobName: String?,
    val employeeImage: String?,
    val employeeName: String?,
    val branchName: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val duration: Float?
)
