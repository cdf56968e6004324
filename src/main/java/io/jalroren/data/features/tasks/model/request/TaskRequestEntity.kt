/*
 * Paged job query filtered by type, category ids, employee statuses and dates, all nullable;
 * mapToEntity builds it from a TaskRequest.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

/**
 * jobCategories is an IntArray, so equality checks it by reference, unlike the List fields.
 */
data class TaskRequestEntity(
        @SerializedName("page") val page: Int?,
        @SerializedName("per_page") val perPage: Int?,
        @SerializedName("jobs_type") val jobsType: String?,
        @SerializedName("job_categories") val jobCategories: IntArray?,
        @SerializedName("employee_jobs_statuses") val jobStatuses: List<String>?,
        @SerializedName("job_dates") val jobDates: List<String>?
)
