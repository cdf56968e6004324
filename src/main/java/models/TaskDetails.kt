/*
 * Holds the full record of one job. It has every Task field plus business id, distance, rating,
 * actual duration and cost, supervisor contact, images, reviews, instructions and location data.
 */
package models

/**
 * The List<*> fields have no known element type here, so callers must check or cast each element
 * before use.
 */
data class TaskDetails(
    val id: Int,
    val title: String?,
    val hourlyRate: Float?,
    val businessName: String?,
    val businessBranchName: String?,
    val businessId: Int?,
    val childJobsCount: Int?,
    val city: String?,
    val area: String?,
    val distance: Float?,
    val rating: Float?,
    val businessImage: String?,
    val durationInMinutes: Float?,
    val actualDurationInMinutes: Float?,
    val totalCost: Float?,
    val actualTotalCost: Float?,
    val startDatetime: String?,
    val endDatetime: String?,
    val acceptJobMethod: String?,
    val assignedEmployee: AssignedEmployee?,
    val supervisorName: String?,
    val supervisorMobile: String?,
    val multiTaskTimes: List<*>?,
    val minAcceptDays: Int?,
    val businessImages: List<*>?,
    val description: String?,
    val businessReview: List<*>?,
    val instructions: String?,
    val transaction: Transaction?,
    val jobLocationPoint: List<*>?,
    val startJobToleranceTime: Int?,
    val jobPayedBy: String?,
    val byApplication: Boolean?
)
