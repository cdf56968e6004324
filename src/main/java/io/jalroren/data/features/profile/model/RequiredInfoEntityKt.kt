/*
 * Converts RequiredInfoEntity into RequiredInfo.
 */
@file:JvmName("RequiredInfoEntityKt")

package io.jalroren.data.features.profile.model

import app.hiring.model.RequiredInfo

/**
 * Positional arguments must follow RequiredInfo's parameter order; null nested entities stay null
 * instead of being mapped.
 */
fun RequiredInfoEntity.map() = RequiredInfo(
    area?.map(),
    city?.map(),
    email,
    firstName,
    fullName,
    gender,
    hasFilledRequiredFields,
    id,
    lastName,
    middleName,
    mobile,
    nationality?.map(),
    userId,
    idCardNum,
    idCardUrl,
    latitude,
    longitude,
    addressLine
)
