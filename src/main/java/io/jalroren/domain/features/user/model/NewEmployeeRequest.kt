/*
 * Holds email, mobile and password for Gson serialization; every field is nullable and starts
 * null.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

data class NewEmployeeRequest(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("password")
    var password: String? = null
)
