package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

import io.jalroren.data.features.profile.model.GpsEntity

/**
 * Only areaId may be null. Every other field is required, and idCardNo carries the same tag as
 * IDCardRequest.
 */
data class RequiredInfoRequestEntity(
    @b_2("area_id")
    val areaId: Int?,
    @b_2("city_id")
    val cityId: Int,
    @b_2("email")
    val email: String,
    @b_2("first_name")
    val firstName: String,
    @b_2("gender")
    val gender: String,
    @b_2("last_name")
    val lastName: String,
    @b_2("middle_name")
    val middleName: String,
    @b_2("mobile")
    val mobile: String,
    @b_2("nationality_id")
    val nationalityId: Int,
    @b_2("id_card_num")
    val idCardNo: String,
    @b_2("gps")
    val gps: GpsEntity,
    @b_2("address_line")
    val addressLine: String
)
