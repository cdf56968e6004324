/*
 * Bundles name parts and a mobile number into a Gson-serialized body whose property names repeat
 * the snake_case JSON keys.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

data class RequestOtpRequest (
    @SerializedName("first_name")
    var first_name: String? = null,
    @SerializedName("middle_name")
    var middle_name: String? = null,
    @SerializedName("last_name")
    var last_name: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null)
