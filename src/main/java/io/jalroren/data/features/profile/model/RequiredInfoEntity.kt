/*
 * Holds the profile's required-information record as Gson reads it from JSON, each property bound
 * to its snake_case key by @SerializedName; RequiredInfoEntityKt turns it into the app-level
 * RequiredInfo.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent or null key yields null rather than failing; latitude
 * and longitude stay as strings.
 */
data class RequiredInfoEntity (
    @SerializedName("area") val area: AreaEntity?,
    @SerializedName("city") val city: CityEntity?,
    @SerializedName("email") val email: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("has_filled_required_fields") val hasFilledRequiredFields: Boolean?,
    @SerializedName("id") val id: Int?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("nationality") val nationality: NationalityEntity?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("id_card_num") val idCardNum: String?,
    @SerializedName("id_card_url") val idCardUrl: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("address_line") val addressLine: String?,
)
