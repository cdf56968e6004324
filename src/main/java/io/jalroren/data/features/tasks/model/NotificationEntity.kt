package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Some property names differ from their keys: content is "message", icon is "image" and date is
 * "creation_date".
 */
data class NotificationEntity(
    @b_2("id")
    val id: Int,
    @b_2("title")
    val title: String?,
    @b_2("message")
    val content: String?,
    @b_2("is_seen")
    val isSeen: Boolean?,
    @b_2("image")
    val icon: String?,
    @b_2("creation_date")
    val date: String?,
    @b_2("type")
    val type: String?,
    @b_2("business_id")
    val businessId: Int?,
    @b_2("job_id")
    val jobId: Int?,
){
    /**
     * Lists every field by hand, so update it when adding one.
     */
    override fun toString(): String {
        return "NotificationEntity(id=$id, title=$title, content=$content, isSeen=$isSeen, icon=$icon, " +
                "date=$date, type=$type, businessId=$businessId, jobId=$jobId)"
    }
}
