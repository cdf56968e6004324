package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is mutable and defaults to null, so an instance can be created empty and filled in
 * afterwards.
 */
data class NewEmployeeRequest(
    @b_2("email")
    var email: String? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("password")
    var password: String? = null
)
