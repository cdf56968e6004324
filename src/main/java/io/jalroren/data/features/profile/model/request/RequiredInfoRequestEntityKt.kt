/*
 * Maps RequiredInfoRequest onto RequiredInfoRequestEntity by position, so argument order must
 * follow the entity's parameters; latitude and longitude become one GpsEntity.
 */
@file:JvmName("RequiredInfoRequestEntityKt")

package io.jalroren.data.features.profile.model.request

import app.hiring.model.RequiredInfoRequest

import io.jalroren.data.features.profile.model.GpsEntity

fun RequiredInfoRequest.mapToEntity() = RequiredInfoRequestEntity(
    areaId,
    cityId,
    email,
    firstName,
    gender,
    lastName,
    middleName,
    mobile,
    nationalityId,
    idCardNo,
    GpsEntity(latitude, longitude),
    addressLine
)
