/*
 * Runs location tracking for a single task as a foreground service until the task's end time. The
 * first ACTION_START_LOCATION_SERVICE command reads the task ID, title and end date, shows an
 * ongoing notification with the time left, registers the provider-change receiver, requests fused
 * location updates and starts a countdown timer. Each location result is either passed to
 * LocationUpdateCallback or, once the end time has passed, ends tracking.
 * ACTION_UPDATE_LOCATION_SERVICE swaps in a new end date and timer, while the stop action and a
 * timeout both go through stopTracking, which undoes the start-up setup.
 */
package io.jalroren.ui.task_details.task_authentication.tracklocation

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.CountDownTimer
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import hilt.HiltTrackingService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import dagger.hilt.android.AndroidEntryPoint
import contexts.DependencyLocator as SessionHolder
import io.jalroren.R
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.giftcard.ScreenPresenter
import app.errors.PreferenceStore
import app.errors.UserSession
import app.otp.CodeCountdownTimer

@AndroidEntryPoint
class TrackingService : HiltTrackingService() {

    @Inject
    lateinit var locationTrackingPresenter: ScreenPresenter

    @Inject
    lateinit var gpsSwitchStateReceiver: GPSSwitchStateReceiver

    /**
     * Makes the start-up setup run once per service instance; a later start command sent to the
     * same running instance does nothing.
     */
    private var isFirstStart = true

    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private var taskID: Int? = null

    private var JOB_TITLE: String = ""

    private var endDate: String? = null

    private var time: CountDownTimer? = null

    /**
     * Holds the ID of the latest command, because stopSelf(int) stops the service only when the
     * given ID matches the most recent start request.
     */
    private var startIdNum: Int = 0

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val lastLocation = result.lastLocation

            // Check if task is timeout
            if ((getRemainingMillis() == null || getRemainingMillis()!! <= 0) && endDate != "") {
                stopTracking()
            } else {
                // Validate position and send it to the back-End
                app.location.LocationUpdateCallback(this@TrackingService, 1).onLocationResult(result)
            }
        }
    }

    fun createNotification(contentText: String): Notification {
        var txt_contenttitle = ""
        var txt_contenttBtn = ""
        // Rebuilds SessionHolder.session from a new PreferenceStore on every call to read the
        // language. "ar" selects the Arabic title and button strings; otherwise both branches
        // build the same ongoing notification, whose tap opens the task and whose button uses the
        // stop variant of pendingIntent.
        SessionHolder.session = UserSession(PreferenceStore(this))
        return if (SessionHolder.session.getLanguage() == "ar") {
            // set message content on push notification
            txt_contenttitle = "${resources.getString(2132018505)}: $JOB_TITLE"
            txt_contenttBtn = resources.getString(R.string.task_completed_ar)
            NotificationCompat.Builder(this, "location_tracking_channel")
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(txt_contenttitle)
                .setContentText(contentText)
                .setShowWhen(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(pendingIntent(false))
                .addAction(
                    NotificationCompat.Action(
                        2131231122,
                        txt_contenttBtn,
                        pendingIntent(true)
                    )
                )
                .build()

        } else {
            // set message content on push notification
            txt_contenttitle = "${resources.getString(2132018504)}: $JOB_TITLE"
            txt_contenttBtn = resources.getString(R.string.task_completed)
            NotificationCompat.Builder(this, "location_tracking_channel")
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(txt_contenttitle)
                .setContentText(contentText)
                .setShowWhen(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(pendingIntent(false))
                .addAction(
                    NotificationCompat.Action(
                        2131231122,
                        txt_contenttBtn,
                        pendingIntent(true)
                    )
                )
                .build()
        }
    }

    /**
     * Function to convert milliseconds time to
     * hours and minutes format
     */
    fun getRemainingTime(millis : Long): String {
        // Example: 5,430,000 ms gives 5430 s and 90 min, shown as "01:31", since one minute is
        // added to round up.
        val seconds = millis / 1000
        val minutes = seconds / 60

        var timeText: String = ""

        SessionHolder.session = UserSession(PreferenceStore(this))
        if (SessionHolder.session.getLanguage() == "ar")
            // Locale.US keeps the digits of the hours:minutes text in ASCII even when the Arabic
            // label is used.
            timeText = "${resources.getString(2132018353)} : ${String.format(Locale.US, "%02d:%02d", (minutes + 1) / 60, (minutes + 1) % 60)}"
        else
            timeText = "${resources.getString(2132018352)} : ${String.format(Locale.US, "%02d:%02d", (minutes + 1) / 60, (minutes + 1) % 60)}"

        return timeText
    }

    fun pendingIntent(stopService: Boolean): PendingIntent? {
        if (taskID != null) {
            val intent = Intent(this, TaskDetailsActivity::class.java)
            intent.putExtra("TASK_ID", taskID)
            intent.putExtra("STOP_SERVICE_AND_OPEN_TASK", stopService)
            // Request codes 606 and 607 keep the open-task and stop-and-open intents as separate
            // PendingIntents. Extras are ignored when intents are matched, so with a single code
            // FLAG_UPDATE_CURRENT would let the second overwrite the first's
            // STOP_SERVICE_AND_OPEN_TASK value.
            return PendingIntent.getActivity(
                this,
                if (stopService) 607 else 606,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return null
    }

    /**
     * Parses the end date as yyyy-MM-dd HH:mm:ss in the device's default time zone and subtracts
     * the current clock, so an end time 30 minutes ahead gives 1,800,000 and a past one gives a
     * negative value; a missing or unparseable date gives null.
     */
    fun getRemainingMillis() : Long? {
        var returnedValue : Long? = null

        val endDateText = endDate
        if (endDateText != null) {
            var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.US)
            val date :Date? = try {
                simpleDateFormat.parse(endDateText)
            } catch (e: ParseException) {
                null
            }
            val currentTime = date?.time

            if (currentTime != null) {
                returnedValue = (currentTime - Calendar.getInstance().timeInMillis)
            }
        }

        return returnedValue
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startIdNum = startId
        when (intent?.action) {
            "ACTION_START_LOCATION_SERVICE" -> {
                if (isFirstStart) {
                    intent?.extras?.let {
                        taskID = it.get("TASK_ID") as Int
                        JOB_TITLE = it.get("JOB_TITLE") as String? ?: ""
                        endDate = it.get("EndDateTime") as String?
                    }

                    val notificationManager = getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(
                        "location_tracking_channel",
                        "LocationTracking",
                        NotificationManager.IMPORTANCE_LOW)
                    notificationManager.createNotificationChannel(channel)

                    // Uses notification ID 1 with the formatted remaining time; when the end date
                    // yields no millis, the text is empty.
                    startForeground(1, createNotification(getRemainingMillis()?.let { getRemainingTime(it) } ?: ""))
                    val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                    intentFilter.addAction("android.intent.action.PROVIDER_CHANGED")
                    // The receiver is registered only inside this first-start block, so
                    // stopTracking may run with nothing registered, which its catch handles.
                    registerReceiver(gpsSwitchStateReceiver, intentFilter)
                    isFirstStart = false

                    // GPS location request
                    val locationRequest = LocationRequest().apply {
                        // Updates come every 15 minutes (900,000 ms), with 10 minutes (600,000 ms)
                        // as the fastest rate accepted.
                        interval = 15 * 60 * 1000L
                        fastestInterval = 10 * 60 * 1000L
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }

                    // Results arrive on the main thread, where locationCallback runs the timeout
                    // check.
                    fusedLocationProviderClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )

                    // Start the countdown until the task end date
                    getRemainingMillis()?.let {
                        time = CodeCountdownTimer(it, this).start()
                    }
                }
            }
            "ACTION_STOP_LOCATION_SERVICE" -> {
                stopTracking()
            }
            "ACTION_UPDATE_LOCATION_SERVICE" -> {
                intent?.extras?.let {
                    endDate = it.get("EndDateTime") as String
                }

                // Cancel the old timer
                time?.cancel()

                // Create a new timer with the new setting
                getRemainingMillis()?.let {
                    time = CodeCountdownTimer(it, this).start()
                }
            }
            "ACTION_GPS_IS_TURNED_ON" -> {
                locationTrackingPresenter.updateGpsStatus(true)
            }
            "ACTION_GPS_IS_TURNED_OFF" -> {
                locationTrackingPresenter.updateGpsStatus(false)
            }

        }
        return Service.START_NOT_STICKY
    }

    fun stopTracking() {
        // Undoes the start-up steps: it reports GPS as off, drops the receiver, location updates
        // and timer, removes the foreground notification and stops the service. It is reached from
        // the stop action and from a location fix past the end time.
        locationTrackingPresenter.updateGpsStatus(false)
        try {
            unregisterReceiver(gpsSwitchStateReceiver)
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered by this instance.
        }
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        time?.cancel()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        stopSelf(startIdNum)
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    ///////////////////////////////////////////////////////////////////////////
    //"STATICS"
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy; as a companion field, it is one flag shared
         * across the whole process.
         */
        var isRunning = false
    }
}
