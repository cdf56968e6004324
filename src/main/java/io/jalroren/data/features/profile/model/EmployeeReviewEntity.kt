/*
 * Carries one employee review as Gson reads it from JSON. Every field is nullable because any key
 * may be absent, and no conversion to a domain model is done here.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class EmployeeReviewEntity(
    @SerializedName("about_employee_feedback") val aboutEmployeeFeedback: String?,
    @SerializedName("business_id") val businessId: Int?,
    @SerializedName("business_title") val businessTitle: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("employee_full_name") val employeeFullName: String?,
    @SerializedName("employee_id") val employeeId: Int?,
    @SerializedName("employee_image") val employeeImage: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("job_id") val jobId: Int?,
    @SerializedName("job_title") val jobTitle: String?,
    @SerializedName("rate") val rate: Double?,
    @SerializedName("want_to_repeat") val wantToRepeat: Boolean?
)
