package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only id, employeeId and jobId are non-null. The contract file, status and acceptance flags may
 * be null.
 */
data class JobContractResponse(
    @JsonField(value = "id")
    val id: Int,
    @JsonField(value = "employee_id")
    val employeeId: Int,
    @JsonField(value = "job_id")
    val jobId: Int,
    @JsonField(value = "contract_file")
    val contractFile: String?,
    @JsonField(value = "status")
    val status: String?,
    @JsonField(value = "is_accepted_contract")
    val isAcceptedContract: Boolean?,
    @JsonField(value = "is_accepted_terms")
    val isAcceptedTerms: Boolean?
)
