package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults request page 1 holding one IN_PROGRESS job, ascending, limited to ACCEPTED statuses; an
 * explicit null replaces a default.
 */
data class ClosestAcceptedJobRequest(@b_2("page") val page: Int? = 1,
                                      @b_2("per_page") val perPage: Int? = 1,
                                      @b_2("jobs_type") val jobsType: String? = "IN_PROGRESS",
                                      @b_2("desc_order") val descOrder: Boolean? = false,
                                      @b_2("employee_jobs_statuses") val employeeStatus: List<String>? = listOf("ACCEPTED"))
