package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, so a response missing any key still parses. Callers must handle each
 * null themselves.
 */
data class EmployeeReviewEntity(
    @JsonName("about_employee_feedback") val aboutEmployeeFeedback: String?,
    @JsonName("business_id") val businessId: Int?,
    @JsonName("business_title") val businessTitle: String?,
    @JsonName("created_at") val createdAt: String?,
    @JsonName("employee_full_name") val employeeFullName: String?,
    @JsonName("employee_id") val employeeId: Int?,
    @JsonName("employee_image") val employeeImage: String?,
    @JsonName("id") val id: Int?,
    @JsonName("job_id") val jobId: Int?,
    @JsonName("job_title") val jobTitle: String?,
    @JsonName("rate") val rate: Double?,
    @JsonName("want_to_repeat") val wantToRepeat: Boolean?
)
