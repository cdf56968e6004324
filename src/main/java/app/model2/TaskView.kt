/*
 * Holds one task's display data; id, hourlyRate, childJobsCount, durationInMinutes and totalCost
 * are non-null, while texts, times, assignee, transaction and byApplication may be null.
 */
package app.model2

import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.base.model.tasks.TransactionView

data class TaskView(
    val id: Int,
    val title: String?,
    val hourlyRate: Float,
    val businessName: String?,
    val businessBranchName: String?,
    val childJobsCount: Int,
    val city: String?,
    val area: String?,
    val businessImage: String?,
    val durationInMinutes: Float,
    val totalCost: Float,
    val startDatetime: String?,
    val endDatetime: String?,
    val assignedEmployeeView: AssignedEmployeeView?,
    val transaction: TransactionView?,
    val jobPayedBy: String?,
    val byApplication: Boolean?,
)
