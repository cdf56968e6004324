/*
 * Holds the form fields for a signed S3 POST upload: Gson reads the key, policy, hyphenated
 * x-amz-* keys and Content-Type into underscore-named properties.
 */
package app.hiring.model

import com.google.gson.annotations.SerializedName

data class Fields(
    @SerializedName("key")
    val key: String,
    @SerializedName("x-amz-algorithm")
    val x_amz_algorithm: String,
    @SerializedName("x-amz-credential")
    val x_amz_credential: String,
    @SerializedName("x-amz-date")
    val x_amz_date: String,
    @SerializedName("policy")
    val policy: String,
    @SerializedName("x-amz-signature")
    val x_amz_signature: String,
    @SerializedName("Content-Type")
    val content_Type: String
)
