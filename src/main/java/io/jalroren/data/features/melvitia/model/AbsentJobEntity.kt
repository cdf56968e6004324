package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only jobId is required. duration holds minutes from duration_in_minutes, as a nullable Float.
 */
data class AbsentJobEntity(
    @JsonKey("job_id") val jobId: Int,
    @JsonKey("job_name") val jobName: String?,
    @JsonKey("employee_image") val employeeImage: String?,
    @JsonKey("employee_name") val employeeName: String?,
    @JsonKey("branch_name") val branchName: String?,
    @JsonKey("start_datetime") val startDateTime: String?,
    @JsonKey("end_datetime") val endDateTime: String?,
    @JsonKey("duration_in_minutes") val duration: Float?
)
