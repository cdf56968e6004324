package app.utils

import app.hiring.model.RequiredInfo
import app.model.AreaView
import app.model.CityView
import app.model.NationalityView
import app.model.RequiredInfoView

/** The required profile fields as the screens show them: the same values, area, city and nationality as their views. */
fun RequiredInfo.toRequiredInfoView(): RequiredInfoView = RequiredInfoView(
    area?.let { AreaView(it.id, it.title) },
    city?.let { CityView(it.id, it.title) },
    email,
    firstName,
    fullName,
    gender,
    hasFilledRequiredFields,
    id,
    lastName,
    middleName,
    mobile,
    nationality?.let { NationalityView(it.id, it.title) },
    userId,
    idCardNum,
    idCardUrl,
    latitude,
    longitude,
    addressLine
)
