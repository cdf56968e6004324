package io.jalroren.base.model.tasks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One task as the details screens show it, passed between them as a Parcelable. The fields follow
 * TaskDetailsEntity's order, which is also the order app.parcel.MultiTypeParcelCreator (type 28)
 * reads them in.
 */
@Parcelize
data class TaskDetailsView(
    val taskId: Int,
    val title: String?,
    val hourlyRate: Float,
    val businessName: String?,
    val businessBranchName: String?,
    val businessId: Int?,
    val childJobsCount: Int,
    val city: String?,
    val area: String?,
    val distance: Float?,
    val rating: Float,
    val businessImage: String?,
    val durationInMinutes: Float,
    val actualDurationInMinutes: Float,
    val totalCost: Float,
    val actualTotalCost: Float,
    val startDatetime: String?,
    val endDatetime: String?,
    val acceptJobMethod: String?,
    val assignedEmployeeView: AssignedEmployeeView?,
    val supervisorName: String?,
    val supervisorMobile: String?,
    val multiTaskTimes: List<MultiTaskTimeView>?,
    val minAcceptDays: Int,
    val businessImages: List<BusinessImageView>?,
    val description: String?,
    val businessReview: List<BusinessReviewView>?,
    val instructions: String?,
    val transaction: TransactionView?,
    val jobLocationPoint: List<Double>,
    val startJobToleranceTime: Int,
    val jobPayedBy: String?,
    val isByApplication: Boolean?
) : Parcelable
