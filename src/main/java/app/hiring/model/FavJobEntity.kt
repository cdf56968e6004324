/*
 * Gson reads a favourite job category from JSON: its id, nested category, label, a selection flag
 * and a last-month job count message.
 */
package app.hiring.model

import com.google.gson.annotations.SerializedName

data class FavJobEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("job_category")
    val jobCategory: JobCategory,
    @SerializedName("label")
    val label: String,
    @SerializedName("is_selected")
    var isSelected: Boolean,
    @SerializedName("last_month_job_count_message")
    val lastMonthJobCountMessage: String
)
