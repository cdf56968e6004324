/*
 * Pairs a job category's string id with its title, read from JSON keys.
 */
package app.hiring.model

data class JobCategory(
    @com.google.gson.annotations.SerializedName("id") val id: String,
    @com.google.gson.annotations.SerializedName("title") val title: String
)
