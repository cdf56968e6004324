package app.hiring.model

/**
 * duration and the instruction list are required; the list itself may be empty.
 */
data class InterviewInstructions(
    @b8.b_2("id") val id: Int,
    @b8.b_2("created_at") val createdAt: String?,
    @b8.b_2("applicant_id") val applicantId: Int?,
    @b8.b_2("duration") val duration: Int,
    @b8.b_2("video_interview_instructions") val videoInterviewInstructions: List<VideoInterviewInstructions>,
    @b8.b_2("is_default_interview_exam") val isDefaultInterviewExam: Boolean?,
)
