/*
 * Maps a reason entity to Reason, passing id then title by position.
 */
@file:JvmName("ReasonEntityKt")

package io.jalroren.data.features.melvitia.model

import app.absence.Reason

fun ReasonEntity.map(): Reason {
    return Reason(id, title)
}
