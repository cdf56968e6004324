/*
 * Holds one absent job record as Gson reads it, with snake_case JSON keys bound by SerializedName;
 * jobId is the only non-nullable field.
 */
package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName

data class AbsentJobEntity(
    @SerializedName("job_id") val jobId: Int,
    @SerializedName("job_name") val jobName: String?,
    @SerializedName("employee_image") val employeeImage: String?,
    @SerializedName("employee_name") val employeeName: String?,
    @SerializedName("branch_name") val branchName: String?,
    @SerializedName("start_datetime") val startDateTime: String?,
    @SerializedName("end_datetime") val endDateTime: String?,
    @SerializedName("duration_in_minutes") val duration: Float?
)
