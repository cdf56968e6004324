package notificationtype

/** What a push message is about, for the screen its tap opens. */
enum class NotificationKind {
    GENERAL,
    JOB,
    WEEKLY_INCOME_REVIEW,
}
