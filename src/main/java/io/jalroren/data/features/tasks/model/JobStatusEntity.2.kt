package io.jalroren.data.features.tasks.model

import models.JobStatus

fun JobStatusEntity.map(): JobStatus{
    return JobStatus(key, title)
}

/**
 * Arguments are positional, so both constructors must take key before title.
 */
fun JobStatus.mapToEntity(): JobStatusEntity{
    return JobStatusEntity(key, title)
}
