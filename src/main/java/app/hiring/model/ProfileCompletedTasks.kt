/*
 * Holds nullable job-count, payment-flag, date-label, job-list and amount values for one group of
 * completed tasks.
 */
package app.hiring.model

data class ProfileCompletedTasks(
    val jobCount: Int?,
    val isPaid: Boolean?,
    val dateLabel: String?,
    val jobs: List<Any>?,
    val totalAmount: Float?,
    val monthlyIncome: Float?
)
