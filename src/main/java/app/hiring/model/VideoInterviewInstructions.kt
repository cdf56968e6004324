package app.hiring.model

/**
 * Wraps a single non-null value string that has no default.
 */
data class VideoInterviewInstructions(
    @b8.b_2("value")
    val value: String,
)
