/*
 * Holds one job's summary as an immutable value; TasksResponse carries a page of these in its
 * list.
 */
package models

/**
 * Only id is non-null, so readers must handle every other field being absent.
 */
data class Task(
    val id: Int,
    val title: String?,
    val hourlyRate: Float?,
    val businessName: String?,
    val businessBranchName: String?,
    val childJobsCount: Int?,
    val city: String?,
    val area: String?,
    val businessImage: String?,
    val durationInMinutes: Float?,
    val totalCost: Float?,
    val startDatetime: String?,
    val endDatetime: String?,
    val assignedEmployee: AssignedEmployee?,
    val transaction: Transaction?,
    val jobPayedBy: String?,
    val byApplication: Boolean?
)
