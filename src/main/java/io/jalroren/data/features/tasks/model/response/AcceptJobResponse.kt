package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, and status and acceptedDatetime stay unparsed strings.
 */
data class AcceptJobResponse(
    @JsonField(value = "id")
    val id: Int?,
    @JsonField(value = "job_id")
    val jobId: Int?,
    @JsonField(value = "employee_id")
    val employeeId: Int?,
    @JsonField(value = "accepted_datetime")
    val acceptedDatetime: String?,
    @JsonField(value = "status")
    val status: String?
)
