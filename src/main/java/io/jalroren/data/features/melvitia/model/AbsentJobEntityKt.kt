/*
 * Converts the Gson-read absent job entity into the app-level AbsentJob, passing each field
 * through unchanged, so null values stay null.
 */
@file:JvmName("AbsentJobEntityKt")

package io.jalroren.data.features.melvitia.model

import app.absence.AbsentJob

fun AbsentJobEntity.map(): AbsentJob {
    return AbsentJob(
        jobId = jobId,
        jobName = jobName,
        employeeImage = employeeImage,
        employeeName = employeeName,
        branchName = branchName,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        duration = duration
    )
}
