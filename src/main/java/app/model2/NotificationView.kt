/*
 * Carries one notification's fields; every field except id may be null.
 */
package app.model2

data class NotificationView(
    val id: Int,
    val title: String?,
    val content: String?,
    val isSeen: Boolean?,
    val icon: String?,
    val date: String?,
    val type: String?,
    val businessId: Int?,
    val jobId: Int?,
)
