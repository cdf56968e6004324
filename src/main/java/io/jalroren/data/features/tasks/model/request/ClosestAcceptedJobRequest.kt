/*
 * Query for fetching accepted jobs of type IN_PROGRESS, page 1 with one item per page and
 * desc_order false; calling the constructor with no arguments sends all these defaults.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only to omitted arguments, so passing null explicitly replaces a default with
 * null.
 */
data class ClosestAcceptedJobRequest(@SerializedName("page") val page: Int? = 1,
                                      @SerializedName("per_page") val perPage: Int? = 1,
                                      @SerializedName("jobs_type") val jobsType: String? = "IN_PROGRESS",
                                      @SerializedName("desc_order") val descOrder: Boolean? = false,
                                      @SerializedName("employee_jobs_statuses") val employeeStatus: List<String>? = listOf("ACCEPTED"))
