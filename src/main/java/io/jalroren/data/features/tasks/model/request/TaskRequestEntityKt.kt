package io.jalroren.data.features.tasks.model.request

import models.TaskRequest

// The page size is always fixed at 20
fun TaskRequest.mapToEntity(): TaskRequestEntity = TaskRequestEntity(
        page = this.page,
        perPage = 20,
        jobsType = this.jobsType,
        jobCategories = this.jobCategories,
        jobStatuses = this.jobStatuses as List<String>?,
        jobDates = this.jobDates as List<String>?
)
