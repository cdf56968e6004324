/*
 * Converts a task details entity into a TaskDetails model, or hands a tasks response entity to the
 * shared response mapper, with the type fixed at construction deciding which. The details branch
 * copies scalar fields directly and rebuilds the nested collections, the assigned employee and the
 * transaction as model types.
 */
package app.tasks.mapper

import mapping.EmployeeMapper as AchievementMapper
import io.jalroren.data.features.tasks.model.response.TaskDetailsEntity
import io.jalroren.data.features.tasks.model.response.TasksResponseEntity
import mapping.Mapper
import models.BusinessImage
import models.BusinessReview
import models.MultiTaskTime
import models.TaskDetails
import models.Transaction

class TaskMapper : Mapper {
    // 0 maps task details, any other value maps a tasks response.
    @JvmField
    val type: Int

    @JvmField
    val dependencies: TasksDependencies

    @Suppress("UNUSED_PARAMETER")
    constructor(dependencies: TasksDependencies, type: Int, unused: Boolean) {
        this.type = type
        this.dependencies = dependencies
    }

    constructor(dependencies: TasksDependencies, type: Int) {
        this.type = type
        this.dependencies = dependencies
    }

    override fun apply(it: Any): Any {
        return if (type == 0) {
            // With type 0, any object other than a TaskDetailsEntity throws ClassCastException
            // here.
            it as TaskDetailsEntity
            // Nullable collections stay null when absent, and an empty list maps to an empty list.
            // The assigned employee goes through the employee mapper only when present. A
            // Transaction is always built: a missing transaction gives one whose amount, notes and
            // type are all null.
            TaskDetails(
                id = it.id,
                title = it.title,
                hourlyRate = it.hourlyRate,
                businessName = it.businessName,
                businessBranchName = it.businessBranchName,
                businessId = it.businessId,
                childJobsCount = it.childJobsCount,
                city = it.city,
                area = it.area,
                distance = it.distance,
                rating = it.rating,
                businessImage = it.businessImage,
                durationInMinutes = it.durationInMinutes,
                actualDurationInMinutes = it.actualDurationInMinutes,
                totalCost = it.totalCost,
                actualTotalCost = it.actualTotalCost,
                startDatetime = it.startDatetime,
                endDatetime = it.endDatetime,
                acceptJobMethod = it.acceptJobMethod,
                assignedEmployee = it.assignedEmployee?.let { AchievementMapper.toAssignedEmployee(it) },
                supervisorName = it.supervisorName,
                supervisorMobile = it.supervisorMobile,
                multiTaskTimes = it.multiTaskTimes?.map {
                    // Each time slot keeps its own rate, duration and cost, both planned and
                    // actual, apart from the parent task's totals.
                    MultiTaskTime(
                        id = it.id,
                        hourlyRate = it.hourlyRate,
                        durationInMinutes = it.durationInMinutes,
                        actualDurationInMinutes = it.actualDurationInMinutes,
                        totalCost = it.totalCost,
                        actualTotalCost = it.actualTotalCost,
                        startDatetime = it.startDatetime,
                        endDatetime = it.endDatetime,
                    )
                },
                minAcceptDays = it.minAcceptDays,
                businessImages = it.businessImages?.map {
                    // Only id, title and url are carried into each image model.
                    BusinessImage(id = it.id, title = it.title, url = it.url)
                },
                description = it.description,
                businessReview = it.businessReview?.map {
                    // Reviews keep their creation time, feedback, id and rate.
                    BusinessReview(createdAt = it.createdAt, feedback = it.feedback, id = it.id, rate = it.rate)
                },
                instructions = it.instructions,
                transaction = Transaction(
                    amount = it.transaction?.amount,
                    notes = it.transaction?.notes,
                    type = it.transaction?.type,
                ),
                jobLocationPoint = it.jobLocationPoint,
                startJobToleranceTime = it.startJobToleranceTime,
                jobPayedBy = it.jobPayedBy,
                byApplication = it.byApplication,
            )
        } else {
            // Same delegation as the nonzero branch of ReasonsMapper; the result is whatever the
            // response mapper returns for the entity.
            dependencies.responseMapper.map(it as TasksResponseEntity)
        }
    }
}
