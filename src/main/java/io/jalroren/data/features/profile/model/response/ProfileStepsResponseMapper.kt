/*
 * Converts a profile-steps response into the domain ProfileSteps, replacing a missing percentage
 * or count with zero and mapping each step through StepResponse.map.
 */
@file:JvmName("ProfileStepsResponseKt")

package io.jalroren.data.features.profile.model.response

import app.hiring.model.ProfileSteps

fun ProfileStepsResponse.map(): ProfileSteps {
    return ProfileSteps(
        employeeFullName = employeeFullName,
        completionStatus = completionStatus,
        completionPercentage = completionPercentage ?: 0,
        step = steps?.map {
            it?.map()
        },
        stepsCompletedCount = stepsCompletedCount ?: 0,
        stepsCount = stepsCount ?: 0,
        stepsNonCompletedCount = stepsNonCompletedCount ?: 0
    )
}
