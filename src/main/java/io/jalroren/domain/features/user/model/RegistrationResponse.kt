package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field may be null, including id and token, so callers must check token before using it.
 */
data class RegistrationResponse(
    @b_2("id")
    val id: Int? = null,
    @b_2("full_name")
    val fullName: String? = null,
    @b_2("identity")
    val identity: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("mobile")
    val mobile: String? = null,
    @b_2("intercom_id")
    val intercomId: String? = null,
    @b_2("token")
    val token: String? = null
)
