/*
 * Gson maps snake_case keys onto an upload target: signed form fields, upload and access URLs, and
 * an expiry that may be null.
 */
package app.hiring.model

import app.hiring.model.Fields as UploadFields

/**
 * UploadFields is only an import alias for Fields; the JSON key stays fields.
 */
data class UploadInterviewRequest(
    @com.google.gson.annotations.SerializedName("fields")
    val fields: UploadFields,
    @com.google.gson.annotations.SerializedName("expires_at")
    val expiresAt: String?,
    @com.google.gson.annotations.SerializedName("upload_url")
    val uploadUrl: String,
    @com.google.gson.annotations.SerializedName("access_url")
    val accessUrl: String,
)
