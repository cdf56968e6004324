/*
 * Holds one notification; only id is required, and the other fields may be null.
 */
package models

data class Notification(
    val id: Int,
    val title: String?,
    val content: String?,
    val isSeen: Boolean?,
    val icon: String?,
    val date: String?,
    val type: String?,
    val businessId: Int?,
    val jobId: Int?
)
