/*
 * Collects the form fields of an AWS signed POST upload: the x-amz fields, policy, key and
 * Content-Type keep their hyphenated JSON names through SerializedName. The key and signing fields
 * are var, so they can be filled in after construction, while file name, extension and mimetype
 * are fixed when the object is created.
 */
package app.hiring.model

import java.io.File

/**
 * Every field defaults to null, and Gson skips null fields by default, so unset values do not
 * appear in the serialized body.
 */
data class UploadInterviewBody(
    @com.google.gson.annotations.SerializedName("file_name")
    val fileName: String? = null,
    @com.google.gson.annotations.SerializedName("file_extension")
    val fileExtension: String? = null,
    @com.google.gson.annotations.SerializedName("mimetype")
    val mimetype: String? = null,
    @com.google.gson.annotations.SerializedName("key")
    var key: String? = null,
    @com.google.gson.annotations.SerializedName("x-amz-algorithm")
    var x_amz_algorithm: String? = null,
    @com.google.gson.annotations.SerializedName("x-amz-credential")
    var x_amz_credential: String? = null,
    @com.google.gson.annotations.SerializedName("x-amz-date")
    var x_amz_date: String? = null,
    @com.google.gson.annotations.SerializedName("policy")
    var policy: String? = null,
    @com.google.gson.annotations.SerializedName("x-amz-signature")
    var x_amz_signature: String? = null,
    @com.google.gson.annotations.SerializedName("Content-Type")
    var content_Type: String? = null,
    // Not part of the JSON (still null when the request is sent); a JVM's Gson cannot read File's fields.
    @com.google.gson.annotations.SerializedName("file") @Transient
    var file: File? = null,
)
