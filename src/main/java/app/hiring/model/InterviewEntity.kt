/*
 * Maps one interview record from snake_case JSON keys onto Kotlin properties through Gson's
 * SerializedName annotations, where only id and status are declared non-null.
 */
package app.hiring.model

/**
 * Video, allowReupload and the other nullable fields may be null, so callers must check them
 * before use.
 */
data class InterviewEntity(
    @com.google.gson.annotations.SerializedName("id") val id: Int,
    @com.google.gson.annotations.SerializedName("created_at") val createdAt: String?,
    @com.google.gson.annotations.SerializedName("applicant_id") val applicantId: Int?,
    @com.google.gson.annotations.SerializedName("video_interview_id") val videoInterviewId: Int?,
    @com.google.gson.annotations.SerializedName("status") val status: Status2,
    @com.google.gson.annotations.SerializedName("video") val video: Video?,
    @com.google.gson.annotations.SerializedName("allow_reupload") val allowReupload: Boolean?,
)
