/*
 * Shows the launch screen and then hands routing to the presenter. onCreate fades in the logo,
 * forces the light theme and stores the device's ANDROID_ID on first launch only. Routing is
 * posted to a main-thread handler one second after each onStart and removed in onStop, so leaving
 * early cancels it and returning starts the delay again. onDestroy cancels the presenter's work
 * queue, and handleLocation checks providers and feeds CleverTap before asking for an update
 * check.
 */
package io.jalroren.ui.splash

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.provider.Settings.Secure
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import app.ui3.BaseActivity
import com.google.android.gms.tasks.Tasks
import com.clevertap.android.sdk.CleverTapAPI
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.R
import io.jalroren.databinding.ActivitySplashBinding
import javax.inject.Inject
import login.HiltBaseActivity
import presenter.SplashPresenter
import views.SplashView

@AndroidEntryPoint
class SplashActivity : HiltBaseActivity<SplashPresenter>(2), SplashView {

    @Inject
    lateinit var splashPresenter: SplashPresenter

    override fun createPresenter(): SplashPresenter {
        return splashPresenter
    }


    private var binding: ActivitySplashBinding? = null

    /**
     * Registered in the initializer because result launchers must be registered before the
     * activity reaches STARTED; the callback reruns the update check whatever the result.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            splashPresenter.checkForUpdates()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // "onCreate"
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val techniques = YoYo.with(Techniques.FadeIn).duration(1000)
        techniques.playOn(binding!!.logo)

        // Always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        //device ID
        val android_id = Secure.getString(contentResolver, Secure.ANDROID_ID)
        // getString2 falls back to "" when nothing is stored, and only then is ANDROID_ID written,
        // so the first stored ID stays in place on later launches.
        val deviceId = splashPresenter.userSession.store.getString2("device_id", "")
        if (deviceId.isEmpty()) {
            splashPresenter.userSession.store.putString("device_id", android_id.toString())
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // "Override"
    ///////////////////////////////////////////////////////////////////////////

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one field so the exact Runnable posted in onStart can be removed in onStop.
     */
    private val routeOnLaunch = Runnable { splashPresenter.routeOnAppLaunch() }

    override fun onStart() {
        super.onStart()
        handler.postDelayed(routeOnLaunch, 1000)
    }

    override fun onStop() {
        // Pending routing is dropped whenever the activity stops; the next onStart posts a fresh
        // one-second delay.
        handler.removeCallbacks(routeOnLaunch)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        val workQueue = splashPresenter.workQueue
        // Tasks.call runs cancelAll on the queue's own executor instead of the main thread.
        Tasks.call(workQueue.executor) { workQueue.cancelAll() }
        binding = null
    }

    ///////////////////////////////////////////////////////////////////////////
    // "Location"
    ///////////////////////////////////////////////////////////////////////////

    fun handleLocation(){
        lateinit var locationManager: LocationManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //In case the user disables GPS services on their device
            BaseActivity.showDefaultDialog(this, getString(R.string.enable_gps), getString(R.string.need_gps), {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })

        } else {
            // The network provider's cached fix may be null, in which case both the CleverTap
            // update and the update check are skipped.
            var location: Location? = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location != null) {
                CleverTapAPI.getDefaultInstance(this)?.setLocation(location)
                splashPresenter.checkForUpdates()
            }
        }
    }



    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { hasLocationPermission ->
            if (hasLocationPermission) {
                handleLocation()
            } else {
                handleLocation()
            }
        }

}
