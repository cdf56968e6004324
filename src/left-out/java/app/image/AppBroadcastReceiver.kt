// Library-internal branches moved out of app.image.AppBroadcastReceiver (src/main/java/app/image/AppBroadcastReceiver.kt).
// R8 merged these libraries' BroadcastReceivers into the app's receiver (modes 3 presenter refresh, 5 MainActivity
// "UpdateJobsPage" -> reload PENDING tasks, 7 NotificationsFragment refresh, which stay there):
//   no-arg constructor (mode 2), register() and mode 2: FirebaseMessaging ConnectivityChangeReceiver;
//   mode 0: Picasso Dispatcher NetworkBroadcastReceiver (airplane mode / connectivity);
//   mode 4: media3 NetworkTypeObserver receiver; mode 6: GMS measurement network-state receiver (B1_2);
//   mode 1 and else: GMS measurement receivers (JobCallbacks.handleIntent, AppMeasurementReceiver TRIGGERS_AVAILABLE).
// They cannot compile: they call those libraries' internal/obfuscated members (FirebaseMessaging.b, messaging.b,
// gms.internal.measurement B1_2/T3_2, Picasso's package-private Dispatcher handler, media3 NetworkTypeObserver
// internals, renamed holders such as MessagingHost, AirplaneModeHandlerHolder, NetworkTypeReporter, AppMeasurementReceiver).
// Not compiled; kept verbatim. The when (mode) statement in the class needs no else (it is not an expression).
package app.image

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Log

import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.firebase.messaging.FirebaseMessaging

import app.measurement.MeasurementFlags
import app.measurement.AppMeasurementReceiver

import handlers.NotificationSink
import messaging.MessagingHost
import networktype.TelephonyStateCallback
import networktype.NetworkTypeReporter
import networktype.AndroidVersion
import parsing.IntentParser
import sources.IntentDataSource
import parsing.IntentParserConfig
import tasks.MeasurementTask


// Original class header and onReceive head (they stay in the class).
class AppBroadcastReceiver : BroadcastReceiver {

    val mode: Int

    var target: Any? = null

    /**
     * Defaults to mode 2 with a null target. Broadcasts do nothing until a target is set, and
     * register() needs one.
     */
    constructor() : super() {
        mode = 2
    }

    /**
     * Requires target to be a MessagingHost, or the cast throws. Level 3 is Log.DEBUG.
     */
    fun register() {

        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val messaging = (target as MessagingHost).messaging as FirebaseMessaging
        messaging.b.registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (mode) {

            1 -> {
                (target as NotificationSink).handleIntent(intent!!)
            }

            2 -> {
                // A null target means a connected change was already handled, so later broadcasts
                // do nothing.
                val messagingHost = target as MessagingHost?
                if (messagingHost != null && messagingHost.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val messaging = messagingHost.messaging as FirebaseMessaging
                    FirebaseMessaging.b(messagingHost, 0L)

                    // Fires only once: after the first connected change it unregisters and drops
                    // target, so the sync starts once.
                    messaging.b.unregisterReceiver(this)

                    target = null

                }
            }

            0 -> {

                // An intent with any other action, or a null intent, sends nothing.
                if (intent != null) {
                    val action = intent!!.getAction()
                    if ("android.intent.action.AIRPLANE_MODE" == action) {

                        // Without a "state" extra nothing is sent. The extra's default of false
                        // never applies.
                        if (intent!!.hasExtra("state")) {
                            val airplaneMode = intent!!.getBooleanExtra("state", false)
                            val handler = (target as AirplaneModeHandlerHolder).handler
                            // Airplane mode on is sent as arg1 = 1 and off as 0, with message what
                            // = 10.
                            val state = if (airplaneMode) 1 else 0
                            handler.sendMessage(handler.obtainMessage(10, state, 0))
                        }


                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        val str = ConnectivityLogTags.builder
                        val connectivityManager =
                            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Can be null when no network is active, and the null is passed on as is
                        // in message 9.
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        val handler2 = (target as AirplaneModeHandlerHolder).handler
                        handler2.sendMessage(handler2.obtainMessage(9, activeNetworkInfo))
                    }

                }
            }

            // Maps the active network to a code for the NetworkTypeReporter. No manager or no
            // permission gives 0, and not connected gives 1.
            4 -> {

                val connectivityManager =
                    context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var obtainConnection: Int
                if (connectivityManager == null) {
                    obtainConnection = 0
                } else {
                    var activeNetworkInfo: NetworkInfo? = null
                    var infoAvailable = true
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
                    } catch (e: SecurityException) {
                        // without access to the network state the type stays unknown
                        infoAvailable = false
                    }

                    if (!infoAvailable) {
                        obtainConnection = 0
                    } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        obtainConnection = 1
                    } else {
                        val type = activeNetworkInfo.getType()
                        // Types 0, 4 and 5 are the platform's mobile types and are resolved by
                        // subtype. Otherwise 1 gives 2, 6 gives 5, 9 gives 7, and any other type
                        // gives 8.
                        if (type != 0 && type != 4 && type != 5) {
                            if (type != 1) {
                                if (type != 6) {
                                    if (type != 9) {
                                        obtainConnection = 8
                                    } else {
                                        obtainConnection = 7
                                    }
                                } else {
                                    obtainConnection = 5
                                }
                            } else {
                                obtainConnection = 2
                            }
                        } else {
                            val subtype = activeNetworkInfo.getSubtype()
                            // Subtypes 1 and 2 give 3, 13 gives 5, and 18 gives 2. Subtype 20
                            // gives 9 only on SDK 29 or later, else 0. Listed subtypes give 4, and
                            // all others give 6.
                            obtainConnection = if (subtype != 1) if (subtype != 2) when (subtype) {
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                20 -> if (AndroidVersion.sdkInt >= 29) 9 else 0
                                else -> 6
                            } else 3 else 3
                        }
                    }
                }

                val networkType = obtainConnection
                // Both paths return, so code 5 on SDK 31+ is never reported by the general call
                // below. The only exception is the catch, which reports 5 itself.
                if (AndroidVersion.sdkInt >= 31 && networkType == 5) {
                    try {
                        val telephonyManager =
                            context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val telephonyStateCallback =
                            TelephonyStateCallback((target as NetworkTypeReporter))
                        telephonyManager.registerTelephonyCallback(
                            context!!.getMainExecutor(),
                            telephonyStateCallback
                        )
                        telephonyManager.unregisterTelephonyCallback(telephonyStateCallback)
                        return
                    } catch (e: RuntimeException) {

                        // Any RuntimeException from the telephony calls falls back to reporting 5.
                        NetworkTypeReporter.updateNetworkType((target as NetworkTypeReporter), 5)
                        return
                    }

                }
                NetworkTypeReporter.updateNetworkType((target as NetworkTypeReporter), networkType)

            }

            6 -> {
                // Skips the sticky broadcast replayed at registration, so only later changes are
                // parsed.
                if (!isInitialStickyBroadcast) {
                    val mobileNetworkStateProvider = target as B1_2
                    mobileNetworkStateProvider.a(
                        IntentParser.parse(context, intent,
                            (mobileNetworkStateProvider.j as IntentDataSource),
                            (mobileNetworkStateProvider.i as IntentParserConfig)
                        )
                    )
                }
            }

            else -> {
                val appMeasurementReceiver = target as AppMeasurementReceiver
                // A null intent, a null action or any other action only logs a warning. Only
                // TRIGGERS_AVAILABLE can post work.
                if (intent == null) {

                    val logger = appMeasurementReceiver.logger
                    AppMeasurementReceiver.ensureInitialized(logger)
                    logger.warnLog.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger2 = appMeasurementReceiver.logger
                        AppMeasurementReceiver.ensureInitialized(logger2)
                        logger2.warnLog.log("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val logger3 = appMeasurementReceiver.logger
                        AppMeasurementReceiver.ensureInitialized(logger3)
                        logger3.warnLog.log("App receiver called with unknown action")
                    } else {
                        T3_2.a()
                        // The trigger task is posted only when the triggerNotifications flag is
                        // enabled; otherwise the broadcast is dropped silently.
                        if (appMeasurementReceiver.config.isEnabled(null, MeasurementFlags.triggerNotifications)) {
                            val logger4 = appMeasurementReceiver.logger
                            AppMeasurementReceiver.ensureInitialized(logger4)
                            logger4.infoLog.log("App receiver notified triggers are available")
                            val queue = appMeasurementReceiver.taskQueue
                            AppMeasurementReceiver.ensureInitialized(queue)
                            val task = MeasurementTask(26)
                            task.target = appMeasurementReceiver
                            queue.post(task)
                        }
                    }

                }
            }

        }


    }


}
