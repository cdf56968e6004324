/*
 * Maps WarningEntity to the Warning domain model, copying the fields in order.
 */
@file:JvmName("WarningEntityKt")

package io.jalroren.data.features.profile.model

import app.hiring.model.Warning

fun WarningEntity.map() = Warning(
    id,
    warningReason,
    warningDatetime,
    status
)
