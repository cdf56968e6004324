/*
 * Holds non-null completion counts and a percentage, plus a nullable list whose Step entries may
 * themselves be null.
 */
package app.hiring.model

data class ProfileSteps(
    val employeeFullName: String,
    val completionStatus: String,
    val completionPercentage: Int,
    val step: List<Step?>?,
    val stepsCompletedCount: Int,
    val stepsCount: Int,
    val stepsNonCompletedCount: Int
)
