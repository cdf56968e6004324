package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2
import io.jalroren.data.features.tasks.model.response.TaskEntity

/**
 * Every field is nullable, including jobs and the Float amounts, so callers must supply their own
 * defaults.
 */
data class ProfileCompletedTasksResponse(
    @b_2("job_count")
    val jobCount: Int?,
    @b_2("is_paid")
    val isPaid: Boolean?,
    @b_2("date_label")
    val dateLabel: String?,
    @b_2("jobs")
    val jobs: List<TaskEntity>?,
    @b_2("total_amount")
    val totalAmount: Float?,
    @b_2("monthly_income")
    val monthlyIncome: Float?
)
