/*
 * Receives push messages and push token updates. Intercom pushes are handed straight to Intercom.
 * Any other push that carries data is copied into a Bundle for CleverTap and can trigger refresh
 * broadcasts to MainActivity. It is also turned into a high-priority notification whose tap opens
 * MainActivity with an extra naming the section to show. The session built in onCreate is what
 * onNewToken needs to forward a new token to CleverTap and Intercom and store it under the same
 * preference key that onCreate writes.
 */
package io.jalroren.ui.cloudmessaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import io.jalroren.R
import io.jalroren.app.App
import io.jalroren.ui.home.MainActivity
import notifications.NotificationTypeParser
import notificationtype.ChatNotification
import notificationtype.NotificationKind
import app.errors.PreferenceStore
import app.errors.UserSession

/**
 * Real-time messages.
 */
@Suppress("Deprecation")
class CloudMessagingService : FirebaseMessagingService() {
    /**
     * Assigned in onCreate; onNewToken checks isInitialized, so a token delivered before onCreate
     * has run is ignored.
     */
    lateinit var session: UserSession

    /**
     * Initializes the session for interacting with any notifications within the app.
     */
    override fun onCreate() {
        super.onCreate()
        val preferenceStore = PreferenceStore(this)
        session = UserSession(preferenceStore)
        var token: String
        token = ""
        // The token arrives asynchronously, after onCreate has returned, and is stored under
        // "FCMTokenKey" only when the task succeeds; a failed task leaves the stored value
        // unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result
                preferenceStore.putString("FCMTokenKey", token)
            }
        }
    }

    /**
     * Handles the creation of the notification manager to create necessary channels for new messages
     * sent to the user for in-app notifications.
     *
     * @param remoteMessage - The newly generated notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val intent = Intent(this, MainActivity::class.java)
        // An Intercom push ends here; everything after this runs only for non-Intercom messages
        // whose data map is non-empty, so a push with an empty data map shows nothing.
        if (IntercomPushClient().isIntercomPush(remoteMessage.data)) {
            IntercomPushClient().handlePush(applicationContext as App, remoteMessage.data)
        } else {
            if (remoteMessage.data.isNotEmpty()) {
                val extras = Bundle()

                // Every data entry is copied as a string extra because CleverTap reads its payload
                // from a Bundle.
                for ((key, value) in remoteMessage.data) {
                    extras.putString(key, value)
                }
                // A CleverTap push gets CleverTap's own notification and still continues below, so
                // it also reaches the app's own notification.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.createNotification(applicationContext, extras)
                }
                val activity = (applicationContext as App).activity
                val notificationType = NotificationTypeParser.parse(
                    remoteMessage.data["type"]
                )
                // A missing job_id gives a null TASK_ID; a present job_id must be a decimal
                // integer, since parseInt throws NumberFormatException otherwise and the handler
                // stops before posting anything.
                val taskId =
                    if (remoteMessage.data
                            .get("job_id") != null
                    ) Integer.parseInt(
                        remoteMessage.data["job_id"]
                    ) else null
                // Any non-chat push refreshes the notifications page, but only while the activity
                // tracked by App is MainActivity.
                if (notificationType !is ChatNotification && activity != null && activity is MainActivity) {
                    val broadcastIntent = Intent("UpdateNotificationsPage")
                    sendBroadcast(broadcastIntent)
                }
                // The "notification" extra tells MainActivity which section to open; a null or
                // unmatched type leaves the intent without it, and the notification is still
                // posted.
                if (notificationType != null) {
                    if (notificationType == ChatNotification) {
                        intent.putExtra("notification", "Chat")
                    } else if (notificationType == NotificationKind.GENERAL) {
                        intent.putExtra("notification", "Notification")
                    } else if (notificationType == NotificationKind.JOB) {
                        intent.putExtra("notification", "Jobs")
                        intent.putExtra("TASK_ID", taskId)
                        // The comparison is case-sensitive, so only the exact type "NEW_ASSIGN"
                        // also sends UpdateJobsPage, and only while MainActivity is current.
                        if (remoteMessage.data.get("type").equals(
                                "NEW_ASSIGN",
                                false
                            )) {
                            if (activity != null) {
                                if (activity is MainActivity) {
                                    val broadcastIntent = Intent("UpdateJobsPage")
                                    sendBroadcast(broadcastIntent)
                                }
                            }
                        }
                    } else if (notificationType == NotificationKind.WEEKLY_INCOME_REVIEW) {
                        intent.putExtra(
                            "notification",
                            "WEEKLY_INCOME_REVIEW"
                        )
                    }
                }
                // The title goes into notification and the body into messageTitle; both are null
                // for a data-only push, giving a notification with no title or text.
                val notification = remoteMessage.notification?.title
                val messageTitle = remoteMessage.notification?.body
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The request code is fixed, so with FLAG_UPDATE_CURRENT each new push replaces
                // the extras held by the previous pending intent, and FLAG_ONE_SHOT lets it be
                // used once.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    505,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setContentTitle(notification)
                notificationBuilder.setContentText(messageTitle)
                notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setContentIntent(pendingIntent)
                val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
                val channelName = getString(R.string.channel_name)
                val channelDescription = getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Creating a channel whose id already exists only updates its name and
                // description, so importance set on the first creation stays in force on later
                // calls.
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.setDescription(channelDescription)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
                // The fixed id 0 makes each posted notification replace the previous one from this
                // service.
                notificationManagerCompat.notify(
                    0,
                    notificationBuilder.build()
                )
                // Reports a viewed event carrying the same title and body that were shown;
                // getDefaultInstance may return null, in which case the event is skipped.
                val cleverTapAPI = CleverTapAPI.getDefaultInstance(this)
                val data = bundleOf(
                    "title" to notification,
                    "messageBody" to messageTitle
                )
                cleverTapAPI
                    ?.pushNotificationViewedEvent(data)
            }
        }
    }

    /**
     * Registers a refreshed FCM token with CleverTap and Intercom and stores it.
     *
     * @param token - The new token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A token delivered before onCreate assigned session is dropped entirely, including the
        // CleverTap and Intercom registration.
        if (this::session.isInitialized) {
            val cleverTapAPI = CleverTapAPI.getDefaultInstance(this)

            cleverTapAPI?.pushFcmRegistrationId(token, true)
            IntercomPushClient().sendTokenToIntercom(applicationContext as App, token)
            session.store.putString("FCMTokenKey", token)
        }
    }
}
