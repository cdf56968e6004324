/*
 * Models a user record read from JSON by Gson, mapping snake_case keys to camelCase properties and
 * nesting a CleverTapInformation object.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars that default to null, so a missing hasFilledRequiredFields stays
 * null, which differs from false, and roles may be null instead of empty.
 */
data class User(
    @SerializedName("full_name")
    var fullName: String? = null,
    @SerializedName("roles")
    var roles: List<String>? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("has_filled_required_fields")
    var hasFilledRequiredFields: Boolean? = null,
    @SerializedName("has_updated_required_fields")
    var hasUpdatedRequiredFields: Boolean? = null,
    @SerializedName("clever_tap_information")
    var cleverTapInformation: CleverTapInformation? = null,
    @SerializedName("intercom_id")
    var intercomId: String? = null,
    @SerializedName("identity")
    var identity: String? = null,
    @SerializedName("email")
    var email: String? = null
)
