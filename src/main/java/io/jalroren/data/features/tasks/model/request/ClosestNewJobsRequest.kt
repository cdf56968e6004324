/*
 * Query for PENDING jobs, page 1 with three per page and desc_order false; every field has a
 * default, so the no-argument constructor gives this whole query.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

data class ClosestNewJobsRequest(@SerializedName("page") val page: Int? = 1,
                                 @SerializedName("per_page") val perPage: Int? = 3,
                                 @SerializedName("jobs_type") val jobsType: String? = "PENDING",
                                 @SerializedName("desc_order") val descOrder: Boolean? = false)
