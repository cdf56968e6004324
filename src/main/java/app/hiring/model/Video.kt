/*
 * Holds one video's file name, read from the JSON key file_name.
 */
package app.hiring.model

data class Video(
    @com.google.gson.annotations.SerializedName("file_name")
    val fileName:String
)
