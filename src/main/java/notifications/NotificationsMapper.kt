package notifications

/**
 * The notifications mapper as the task dependencies hold it; ProfileNotificationsMapper builds the
 * notifications itself, so nothing here is called.
 */
class NotificationsMapper(val dateMapper: Any?)
