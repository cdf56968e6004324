/*
 * Request body with a user's required profile details, built from the app model by mapToEntity and
 * serialized by Gson.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

import io.jalroren.data.features.profile.model.GpsEntity

/**
 * Only areaId is nullable, so every other value must be supplied. The idCardNo property goes out
 * under the key id_card_num, and gps is nested as a GpsEntity object.
 */
data class RequiredInfoRequestEntity(
    @SerializedName("area_id")
    val areaId: Int?,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("nationality_id")
    val nationalityId: Int,
    @SerializedName("id_card_num")
    val idCardNo: String,
    @SerializedName("gps")
    val gps: GpsEntity,
    @SerializedName("address_line")
    val addressLine: String
)
