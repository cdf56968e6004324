/*
 * Describes the profile-completion JSON that Gson fills in: the employee name, the completion
 * status and percentage, a list of steps, and the step counts.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName

data class ProfileStepsResponse(
    @SerializedName("employee_full_name")
    val employeeFullName: String,
    @SerializedName("completion_status")
    val completionStatus: String,
    @SerializedName("completion_percentage")
    val completionPercentage: Int?,
    @SerializedName("steps")
    val steps: List<StepResponse?>?,
    @SerializedName("steps_completed_count")
    val stepsCompletedCount: Int?,
    @SerializedName("steps_count")
    val stepsCount: Int?,
    @SerializedName("steps_non_completed_count")
    val stepsNonCompletedCount: Int?
)
