/*
 * Converts an app-level SelectedReason into the Gson entity, carrying reasons and otherReason
 * across unchanged.
 */
@file:JvmName("SelectedReasonEntityKt")

package io.jalroren.data.features.melvitia.model

import app.absence.SelectedReason

fun SelectedReason.mapToEntity(): SelectedReasonEntity {
    return SelectedReasonEntity(
        reasons = reasons,
        otherReason = otherReason
    )
}
