package app.core

import app.hiring.model.Fields
import app.hiring.model.UploadInterviewBody
import app.hiring.model.UploadInterviewRequest

/*
 * The names the interview upload (ActionLambda kind 2) uses for the presigned S3 upload: the
 * request's upload URL and its access URL (the video's reference once uploaded), the presigned form
 * fields, and the same fields on the upload form it fills and sends.
 */

val UploadInterviewRequest.url: String get() = uploadUrl
val UploadInterviewRequest.reference: String get() = accessUrl

val Fields.algorithm: String get() = x_amz_algorithm
val Fields.credential: String get() = x_amz_credential
val Fields.date: String get() = x_amz_date
val Fields.signature: String get() = x_amz_signature
val Fields.contentType: String get() = content_Type

val UploadInterviewBody.mimeType: String? get() = mimetype

var UploadInterviewBody.algorithm: String?
    get() = x_amz_algorithm
    set(value) {
        x_amz_algorithm = value
    }

var UploadInterviewBody.credential: String?
    get() = x_amz_credential
    set(value) {
        x_amz_credential = value
    }

var UploadInterviewBody.date: String?
    get() = x_amz_date
    set(value) {
        x_amz_date = value
    }

var UploadInterviewBody.signature: String?
    get() = x_amz_signature
    set(value) {
        x_amz_signature = value
    }

var UploadInterviewBody.contentType: String?
    get() = content_Type
    set(value) {
        content_Type = value
    }
