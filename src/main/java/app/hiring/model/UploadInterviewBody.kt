package app.hiring.model

import java.io.File

/**
 * Every field defaults to null, so an empty body can be built. Fields from key onward are var, so
 * the x-amz-* and policy upload-form values can be set after construction.
 */
data class UploadInterviewBody(
    @b8.b_2("file_name")
    val fileName: String? = null,
    @b8.b_2("file_extension")
    val fileExtension: String? = null,
    @b8.b_2("mimetype")
    val mimetype: String? = null,
    @b8.b_2("key")
    var key: String? = null,
    @b8.b_2("x-amz-algorithm")
    var x_amz_algorithm: String? = null,
    @b8.b_2("x-amz-credential")
    var x_amz_credential: String? = null,
    @b8.b_2("x-amz-date")
    var x_amz_date: String? = null,
    @b8.b_2("policy")
    var policy: String? = null,
    @b8.b_2("x-amz-signature")
    var x_amz_signature: String? = null,
    @b8.b_2("Content-Type")
    var content_Type: String? = null,
    @b8.b_2("file")
    var file: File? = null,
)
