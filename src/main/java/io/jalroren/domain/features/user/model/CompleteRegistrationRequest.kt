/*
 * Gson payload for finishing registration: credentials, the OTP, identity, birth and address
 * fields and a nested Device, each bound to a snake_case JSON key.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var defaulting to null, so it can be filled in steps; a default Gson
 * instance leaves null fields out of the JSON.
 */
data class CompleteRegistrationRequest(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("id_card_num")
    var idCardNum: String? = null,
    @SerializedName("nationality_id")
    var nationalityId: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName("city_id")
    var cityId: String? = null,
    @SerializedName("area_id")
    var areaId: String? = null,
    @SerializedName("address_line")
    var addressLine: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("device")
    var device: Device? = null
)
