package app.hiring.model

/**
 * Only id and status are non-nullable; every other field may be absent.
 */
data class InterviewEntity(
    @b8.b_2("id") val id: Int,
    @b8.b_2("created_at") val createdAt: String?,
    @b8.b_2("applicant_id") val applicantId: Int?,
    @b8.b_2("video_interview_id") val videoInterviewId: Int?,
    @b8.b_2("status") val status: Status2,
    @b8.b_2("video") val video: Video?,
    @b8.b_2("allow_reupload") val allowReupload: Boolean?,
)
