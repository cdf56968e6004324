/*
 * Gson-mapped job status, with converters to and from the JobStatus model.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName
import models.JobStatus

data class JobStatusEntity(

    @SerializedName("key")
    val key: String?,

    @SerializedName("title")
    val title: String?
)

/**
 * Passes key then title, matching mapToEntity, so a round trip keeps both.
 */
fun JobStatusEntity.map(): JobStatus{
    return JobStatus(key, title)
}

fun JobStatus.mapToEntity(): JobStatusEntity{
    return JobStatusEntity(key, title)
}
