/*
 * Models an employee's contract for a job, decoded by Gson from the annotated JSON keys.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

/**
 * The three ids are non-null Ints, and Gson fills an absent one with 0 instead of failing.
 */
data class JobContractResponse(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "employee_id")
    val employeeId: Int,
    @SerializedName(value = "job_id")
    val jobId: Int,
    @SerializedName(value = "contract_file")
    val contractFile: String?,
    @SerializedName(value = "status")
    val status: String?,
    @SerializedName(value = "is_accepted_contract")
    val isAcceptedContract: Boolean?,
    @SerializedName(value = "is_accepted_terms")
    val isAcceptedTerms: Boolean?
)
