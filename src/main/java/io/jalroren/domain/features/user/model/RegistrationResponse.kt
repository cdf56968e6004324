/*
 * Receives a registration reply parsed by Gson, mapping snake_case JSON keys such as full_name and
 * intercom_id onto read-only camelCase properties.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null.
 */
data class RegistrationResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("identity")
    val identity: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("intercom_id")
    val intercomId: String? = null,
    @SerializedName("token")
    val token: String? = null
)
