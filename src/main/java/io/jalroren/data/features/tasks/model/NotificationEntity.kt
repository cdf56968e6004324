/*
 * Carries one notification that Gson reads from JSON; some properties differ from their keys, so
 * message lands in content, image in icon and creation_date in date.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class NotificationEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val content: String?,
    @SerializedName("is_seen")
    val isSeen: Boolean?,
    @SerializedName("image")
    val icon: String?,
    @SerializedName("creation_date")
    val date: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("business_id")
    val businessId: Int?,
    @SerializedName("job_id")
    val jobId: Int?,
){
    /**
     * This is kept in step with the constructor by hand, so a new property needs adding here as
     * well.
     */
    override fun toString(): String {
        return "NotificationEntity(id=$id, title=$title, content=$content, isSeen=$isSeen, icon=$icon, " +
                "date=$date, type=$type, businessId=$businessId, jobId=$jobId)"
    }
}
