/*
 * Carries the reply to accepting a job, mapped by Gson from the annotated JSON keys.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key reads as null.
 */
data class AcceptJobResponse(
    @SerializedName(value = "id")
    val id: Int?,
    @SerializedName(value = "job_id")
    val jobId: Int?,
    @SerializedName(value = "employee_id")
    val employeeId: Int?,
    @SerializedName(value = "accepted_datetime")
    val acceptedDatetime: String?,
    @SerializedName(value = "status")
    val status: String?
)
