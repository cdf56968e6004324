package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both Boolean flags have three states: true, false, or null when unset. roles may be null as well
 * as empty, so check both before testing membership.
 */
data class User(
    @b_2("full_name")
    var fullName: String? = null,
    @b_2("roles")
    var roles: List<String>? = null,
    @b_2("id")
    var id: Int? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("image")
    var image: String? = null,
    @b_2("nickname")
    var nickname: String? = null,
    @b_2("has_filled_required_fields")
    var hasFilledRequiredFields: Boolean? = null,
    @b_2("has_updated_required_fields")
    var hasUpdatedRequiredFields: Boolean? = null,
    @b_2("clever_tap_information")
    var cleverTapInformation: CleverTapInformation? = null,
    @b_2("intercom_id")
    var intercomId: String? = null,
    @b_2("identity")
    var identity: String? = null,
    @b_2("email")
    var email: String? = null
)
