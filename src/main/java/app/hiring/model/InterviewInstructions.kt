/*
 * Maps interview instructions from snake_case JSON through Gson's SerializedName annotations,
 * carrying a duration number and a list of VideoInterviewInstructions entries.
 */
package app.hiring.model

/**
 * Only createdAt, applicantId and isDefaultInterviewExam are nullable, while id, duration and the
 * instruction list are declared non-null.
 */
data class InterviewInstructions(
    @com.google.gson.annotations.SerializedName("id") val id: Int,
    @com.google.gson.annotations.SerializedName("created_at") val createdAt: String?,
    @com.google.gson.annotations.SerializedName("applicant_id") val applicantId: Int?,
    @com.google.gson.annotations.SerializedName("duration") val duration: Int,
    @com.google.gson.annotations.SerializedName("video_interview_instructions") val videoInterviewInstructions: List<VideoInterviewInstructions>,
    @com.google.gson.annotations.SerializedName("is_default_interview_exam") val isDefaultInterviewExam: Boolean?,
)
