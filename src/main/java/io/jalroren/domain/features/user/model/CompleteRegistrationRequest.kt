package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable var that defaults to null, so the request can start empty and be
 * filled in steps; coordinates are kept as strings.
 */
data class CompleteRegistrationRequest(
    @b_2("email")
    var email: String? = null,
    @b_2("password")
    var password: String? = null,
    @b_2("otp")
    var otp: String? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("id_card_num")
    var idCardNum: String? = null,
    @b_2("nationality_id")
    var nationalityId: String? = null,
    @b_2("gender")
    var gender: String? = null,
    @b_2("date_of_birth")
    var dateOfBirth: String? = null,
    @b_2("city_id")
    var cityId: String? = null,
    @b_2("area_id")
    var areaId: String? = null,
    @b_2("address_line")
    var addressLine: String? = null,
    @b_2("latitude")
    var latitude: String? = null,
    @b_2("longitude")
    var longitude: String? = null,
    @b_2("device")
    var device: Device? = null
)
