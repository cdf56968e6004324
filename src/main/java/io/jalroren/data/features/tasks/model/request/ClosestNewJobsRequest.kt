package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults request page 1 with three PENDING jobs, ascending, without a status filter.
 */
data class ClosestNewJobsRequest(@b_2("page") val page: Int? = 1,
                                 @b_2("per_page") val perPage: Int? = 3,
                                 @b_2("jobs_type") val jobsType: String? = "PENDING",
                                 @b_2("desc_order") val descOrder: Boolean? = false)
