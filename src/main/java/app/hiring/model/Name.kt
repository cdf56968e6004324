/*
 * Maps a key and value pair and its display_status flag from JSON through Gson.
 */
package app.hiring.model

data class Name(
    @com.google.gson.annotations.SerializedName("key") val key: String,
    @com.google.gson.annotations.SerializedName("value") val value: String,
    @com.google.gson.annotations.SerializedName("display_status") val displayStatus: Boolean
)
