package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the name and status are declared non-null; every count, the percentage and the step list
 * may be absent.
 */
data class ProfileStepsResponse(
    @b_2("employee_full_name")
    val employeeFullName: String,
    @b_2("completion_status")
    val completionStatus: String,
    @b_2("completion_percentage")
    val completionPercentage: Int?,
    @b_2("steps")
    val steps: List<StepResponse?>?,
    @b_2("steps_completed_count")
    val stepsCompletedCount: Int?,
    @b_2("steps_count")
    val stepsCount: Int?,
    @b_2("steps_non_completed_count")
    val stepsNonCompletedCount: Int?
)
