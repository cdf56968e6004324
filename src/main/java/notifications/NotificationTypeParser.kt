package notifications

import notificationtype.ChatNotification
import notificationtype.NotificationKind

/**
 * The kind of a push message from its "type" field: a chat message, the weekly income review, a
 * job message (a new assignment or another message about one job) or a general notification. An
 * unknown or missing type gives null.
 */
object NotificationTypeParser {
    fun parse(type: String?): Any? = when (type) {
        null -> null
        "CHAT" -> ChatNotification
        "WEEKLY_INCOME_REVIEW" -> NotificationKind.WEEKLY_INCOME_REVIEW
        "NEW_ASSIGN", "JOB" -> NotificationKind.JOB
        "GENERAL", "NOTIFICATION" -> NotificationKind.GENERAL
        else -> null
    }
}
