package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; mapToEntity always sets perPage to 20.
 */
data class TaskRequestEntity(
        @b_2("page") val page: Int?,
        @b_2("per_page") val perPage: Int?,
        @b_2("jobs_type") val jobsType: String?,
        @b_2("job_categories") val jobCategories: IntArray?,
        @b_2("employee_jobs_statuses") val jobStatuses: List<String>?,
        @b_2("job_dates") val jobDates: List<String>?
)
