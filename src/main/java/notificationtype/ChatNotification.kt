package notificationtype

/** A support-chat push message (its tap opens the support tab's chat). */
object ChatNotification
