package app.hiring.model

/**
 * Only expiresAt may be null; fields, uploadUrl and accessUrl must always be present.
 */
data class UploadInterviewRequest(
    @b8.b_2("fields")
    val fields: UploadFields,
    @b8.b_2("expires_at")
    val expiresAt: String?,
    @b8.b_2("upload_url")
    val uploadUrl: String,
    @b8.b_2("access_url")
    val accessUrl: String,
)
