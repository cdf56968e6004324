/*
 * Converts a PayloadResponse to a Payload, replacing a null key or title with an empty string.
 */
@file:JvmName("PayloadResponseKt")

package io.jalroren.data.features.profile.model.response

import app.hiring.model.Payload

fun PayloadResponse.map(): Payload = Payload(key.orEmpty(), title.orEmpty())
