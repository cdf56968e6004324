/*
 * Gson fills this class with a group of completed jobs under one date label. It also carries the
 * job count, a paid flag, the total amount and monthly income, and every field is nullable.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.tasks.model.response.TaskEntity

data class ProfileCompletedTasksResponse(
    @SerializedName("job_count")
    val jobCount: Int?,
    @SerializedName("is_paid")
    val isPaid: Boolean?,
    @SerializedName("date_label")
    val dateLabel: String?,
    @SerializedName("jobs")
    val jobs: List<TaskEntity>?,
    @SerializedName("total_amount")
    val totalAmount: Float?,
    @SerializedName("monthly_income")
    val monthlyIncome: Float?
)
