package io.jalroren.app

import locale.DependencyLocator
import logging.ExperienceView
import app.inflation.InterceptorChain
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import app.collections.CollectionUtils
import app.wrapper.CardMapper
import wrapper.FragmentRegistrationBinding
import wrapper.NetworkInfoReporter
import wrapper.NotificationChannelTask
import com.clevertap.android.sdk.CleverTapInstanceConfig
import di.BaseApplication
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.intercom.android.sdk.Intercom
import startup.SdkInitializer
import storage.ExperienceMapper
import tasks.TaskExecutors

class App : BaseApplication() {
    var activity: Activity? = null

    override fun attachBaseContext(base: Context?) {
        // The base context is wrapped before super receives it. A null base stays null and is
        // passed through unchanged.
        super.attachBaseContext(base?.let { DependencyLocator.wrapContext(it) })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrapContext(this)
    }

    override fun onCreate() {
        // Registration happens under a lock on the CardMapper class. It also runs before
        // super.onCreate, so it is in place before base application setup.
        synchronized(CardMapper::class.java) {
            CardMapper.register(this)
        }
        super.onCreate()

        SdkInitializer.initialize(applicationContext)
        // Turn on device network information reporting for the default instance and persist the setting
        FragmentRegistrationBinding.defaultInstance(applicationContext)?.let { cleverTapInstance ->
            val networkInfoReporter = (cleverTapInstance.bridge.reporter as NetworkInfoReporter)
            // The flag is set before the commit below because the stored value is read back from
            // enabled.
            networkInfoReporter.enabled = true
            val config = networkInfoReporter.config
            val key = ExperienceMapper.resolveKey(config, "NetworkInfo")
            ExperienceMapper.commit(
                ExperienceMapper.prefs(networkInfoReporter.context).edit().putBoolean(key, networkInfoReporter.enabled)
            )
            ExperienceView.logVerbose(
                config.e,
                "Device Network Information reporting set to " + networkInfoReporter.enabled
            )
        }

        FragmentRegistrationBinding.debugLevel = 3
        val mContext: Context = applicationContext

        // Without a default instance, fall back to the first registered one
        val instance: FragmentRegistrationBinding? = FragmentRegistrationBinding.defaultInstance(mContext) ?: run {
            var found: FragmentRegistrationBinding? = null
            // Instances are scanned in the map's key order, and the first non-null entry wins. If
            // there are none, instance stays null and only an info line is logged.
            if (!FragmentRegistrationBinding.instances.isNullOrEmpty()) {
                for (ns in FragmentRegistrationBinding.instances.keys) {
                    found = FragmentRegistrationBinding.instances[ns]
                    if (found != null) break
                }
            }
            found
        }

        if (instance == null) {
            ExperienceView.logInfo("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
        } else {
            // Any failure while scheduling is logged and swallowed, so application startup
            // continues.
            try {
                TaskExecutors.forConfig(instance.bridge.config as CleverTapInstanceConfig)
                        .background()
                        .execute("createNotificationChannel", NotificationChannelTask(mContext, instance))
            } catch (t: Throwable) {
                ExperienceView.warning(instance.accountId(), "Failure creating Notification Channel", t)
            }
        }

        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
        val interceptors = ArrayList<CalligraphyInterceptor>()
        interceptors.add(
                CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/AdelleSansARA-Regular.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                )
        )
        // The global interceptor chain is replaced, so every later inflation uses the default font
        // set here.
        InterceptorChain.instance = InterceptorChain(CollectionUtils.toList(interceptors))

    }

}
