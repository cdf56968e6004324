package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Property names keep snake case to match their annotation keys; every field starts as null.
 */
data class RequestOtpRequest (
    @b_2("first_name")
    var first_name: String? = null,
    @b_2("middle_name")
    var middle_name: String? = null,
    @b_2("last_name")
    var last_name: String? = null,
    @b_2("mobile")
    var mobile: String? = null)
