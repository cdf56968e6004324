package io.jalroren.app

import io.jalroren.R
import contexts.DependencyLocator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.FirebaseApp
import di.BaseApplication
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.intercom.android.sdk.Intercom

class App : BaseApplication() {
    var activity: Activity? = null

    override fun attachBaseContext(base: Context?) {
        // The base context is wrapped before super receives it. A null base stays null and is
        // passed through unchanged.
        super.attachBaseContext(base?.let { DependencyLocator.wrap(it) })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrap(this)
    }

    override fun onCreate() {
        // Registration happens under a lock on the ActivityLifecycleCallback class. It also runs before
        // super.onCreate, so it is in place before base application setup.
        synchronized(ActivityLifecycleCallback::class.java) {
            ActivityLifecycleCallback.register(this)
        }
        super.onCreate()

        FirebaseApp.initializeApp(applicationContext)
        // Turn on device network information reporting for the default instance and persist the setting
        CleverTapAPI.getDefaultInstance(applicationContext)?.enableDeviceNetworkInfoReporting(true)

        CleverTapAPI.setDebugLevel(3)
        // Without a default instance CleverTap falls back to the first registered one, or only logs
        CleverTapAPI.createNotificationChannel(
            applicationContext,
            getString(R.string.default_notification_channel_id),
            getString(R.string.channel_name),
            getString(R.string.channel_description),
            NotificationManager.IMPORTANCE_HIGH,
            true
        )

        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
        ViewPump.init(ViewPump.builder().addInterceptor(
                CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/AdelleSansARA-Regular.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                )
        // The global interceptor chain is replaced, so every later inflation uses the default font
        // set here.
        ).build())

    }

}
