/*
 * Wraps one instruction text, mapped by Gson from the JSON key value.
 */
package app.hiring.model

data class VideoInterviewInstructions(
    @com.google.gson.annotations.SerializedName("value")
    val value: String,
)
