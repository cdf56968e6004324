/*
 * Maps a step response to the domain Step, setting completion to false and text and key to empty
 * strings when they are missing.
 */
@file:JvmName("StepResponseKt")

package io.jalroren.data.features.profile.model.response

import app.hiring.model.Step

fun StepResponse.map(): Step {
    return Step(
        isCompleted = isCompleted ?: false,
        payload = payload?.map {
            it?.map()
        },
        subTitle = subTitle,
        text = text ?: "",
        key = key ?:""
    )
}
