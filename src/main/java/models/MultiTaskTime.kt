/*
 * Holds a timed entry's hourly rate, durations, costs and start/end strings; only id is non-null.
 */
package models

data class MultiTaskTime(
    val id: Int,
    val hourlyRate: Double?,
    val durationInMinutes: Float?,
    val actualDurationInMinutes: Float?,
    val totalCost: Float?,
    val actualTotalCost: Float?,
    val startDatetime: String?,
    val endDatetime: String?
)
