/*
 * Carries one review of an employee for a job: the business, job and employee ids and names,
 * feedback text, a numeric rate and a repeat flag, all nullable.
 */
package app.hiring.model

data class EmployeeReview(
    val aboutEmployeeFeedback: String?,
    val businessId: Int?,
    val businessTitle: String?,
    val createdAt: String?,
    val employeeFullName: String?,
    val employeeId: Int?,
    val employeeImage: String?,
    val id: Int?,
    val jobId: Int?,
    val jobTitle: String?,
    val rate: Double?,
    val wantToRepeat: Boolean?
)
