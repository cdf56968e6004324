/*
 * Lets the user pick a location on a Google map, marks it and shows its street address. onCreate
 * builds the view binding, creates the fused location client, asks for the map asynchronously and
 * wires three click handlers. onMapReady then stores the map and centres it on a preset point or
 * on the last known location, and any later location goes through updateLocation, placeMarker and
 * getAddressFromLocation in that order. checkGPS2 drives the GPS dialog and the permission
 * request, and either path ends in requestCurrentLocation. That method and updateLocation both
 * need the map from onMapReady and the binding from onCreate.
 */
package io.jalroren.ui.profile.address

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import base.BaseActivity
import base.showDefaultDialog
import multitask.ChooseMultiTaskBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.R
import app.location.LocationUpdateCallback
import contexts.DependencyLocator as SessionHolder
import app.errors.PreferenceStore
import app.errors.UserSession
import utils.createMarkerIcon
import app.address.AddressClickListener
import app.address.AddressPresenter
import app.address.AddressView
import app.dispatch.SwitchFunction0
import utils.ViewUtils as ViewFinder
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AddressActivity : BaseActivity<AddressPresenter, AddressView>(), AddressView,
    OnMapReadyCallback {

    @Inject
    override lateinit var presenter: AddressPresenter

    /**
     * Null until onCreate has checked every required view; later code reads it with !!, so it must
     * not run before onCreate finishes.
     */
    var binding: ChooseMultiTaskBinding? = null
    /**
     * Set only in onMapReady, so placeMarker fails with an uninitialised-property error if it is
     * reached before the map is ready.
     */
    private lateinit var mMap: GoogleMap
    /**
     * The marker currently on the map; placeMarker replaces it each time, so at most one exists.
     */
    private var marker: Marker? = null
    /**
     * Coordinates of the last placed marker as strings. They hold these starting values until
     * placeMarker first overwrites them.
     */
    var latitudeText = "21.422510"
    var longitudeText = "39.826168"

    /**
     * A preset point to show. It is used only when both values are non-zero; if either is 0.0, the
     * device's last known location is used instead.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * Read by checkGPS2 to choose between fetching the location and asking for permission.
     */
    var hasLocationPermission = false
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Non-null only after startLocationUpdates; kept so updateLocation and onDestroy can
     * unregister it.
     */
    private var locationCallback: LocationUpdateCallback? = null


    /**
     * Registered as a field because activity-result launchers must be registered before the
     * activity starts. A denial does nothing, so the map keeps its default camera.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            requestCurrentLocation()
        }
    }

    // Returning from the location settings screen re-checks the GPS state
    private val gpsSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // If the user comes back without turning GPS on, the same dialog appears again.
        checkGPS2()
    }

    companion object {
        /**
         * Index of the first geocoder result and of its first address line.
         */
        private const val ZERO = 0
    }

    /** The location settings launcher under the name LocationCallback 0 uses. */
    val locationSettingsLauncher get() = gpsSettingsLauncher

    /** Once the address is saved: the home screen on the profile tab (SwitchFunction0 18). */
    override fun navigateToHome() {
        SwitchFunction0(presenter, 18).invoke()
    }

    /**
     * Requires the GPS provider, not just any provider. If GPS is off, the dialog's button opens
     * the system location settings. If GPS is on, it fetches the location, or asks for coarse
     * location first when permission is not yet recorded.
     */
    fun checkGPS2() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val message = getString(R.string.need_gps)
            showDefaultDialog(
                context = this,
                title = getString(R.string.enable_gps),
                message = message,
                callback = { gpsSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            )
        } else {
            if (hasLocationPermission) {
                requestCurrentLocation()
            } else {
                // Only coarse permission is requested, but every later check passes if either fine
                // or coarse permission is granted.
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
    }


    /**
     * Called once the map fragment is ready. From here on, placeMarker can be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // For example, latitude 24.7 and longitude 46.7 skip the device lookup entirely, while
        // latitude 24.7 and longitude 0.0 fall through to it.
        if (latitude!= 0.0  && longitude != 0.0) {
            val latLng = LatLng(latitude, longitude)
            updateLocation(latLng)
            return
        }

        // Check location permission first
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without any location permission, the map stays where it is. A later grant reaches
            // requestCurrentLocation through permissionLauncher.
            return
        }else{
            // lastLocation gives null when the device has no recent fix. In that case the map is
            // left unchanged.
            mFusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    val currentLatLng = LatLng(
                        location.latitude,
                        location.longitude
                    )
                    updateLocation(currentLatLng)
                }
            }
        }


    }



    /**
     * The same lookup as onMapReady, without storing the map. It is reached from checkGPS2 and the
     * permission callback, so it relies on onMapReady having run first.
     */
    fun requestCurrentLocation() {


        if (latitude!= 0.0  && longitude != 0.0) {
            val latLng = LatLng(latitude, longitude)
            updateLocation(latLng)
            return
        }


        // Check permission again before making location request
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }

        mFusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                val currentLatLng = LatLng(
                    location.latitude,
                    location.longitude
                )
                updateLocation(currentLatLng)
            }
        }
    }

    /**
     * Moves the marker, fills the address text, then stops any updates started by
     * startLocationUpdates. Applying one location therefore ends continuous tracking.
     */
    fun updateLocation(latLng: LatLng) {


            placeMarker(latLng)
            binding!!.addressText.text = getAddressFromLocation(latLng)
            locationCallback?.let {
                mFusedLocationClient.removeLocationUpdates(it)
            }
            locationCallback = null

    }

    fun startLocationUpdates() {
        // Asks for high-accuracy fixes about every 10,000 ms, and accepts them as often as every
        // 1,000 ms.
        val locationRequest = LocationRequest.create().apply {

            setInterval(10000)
            setFastestInterval(1000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        }
        // The callback is stored before the permission check.
        locationCallback = LocationUpdateCallback(this@AddressActivity, 2)

        // Check permission again before requesting updates
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Location permission not granted
            return
        }

        // A null looper delivers callbacks on the calling thread's looper.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, null)
    }

    fun placeMarker(latLng: LatLng) {
        // clear removes every marker and shape from the map, so nothing from earlier calls stays
        // visible.
        mMap.clear()
        marker?.remove()

        marker = mMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(createMarkerIcon(this))
        )

        // Moves the camera without animation and keeps the current zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        // For example, LatLng(24.5, 46.7) stores "24.5" and "46.7".
        latitudeText = latLng.latitude.toString()
        longitudeText = latLng.longitude.toString()

    }

    /**
     * Builds a user session from stored preferences and publishes it to SessionHolder.userSession
     * as a side effect. It then reverse-geocodes in the session's language. At most one result is
     * asked for. An IOException, a null list or an empty list all give "", so the address text is
     * cleared rather than left stale.
     */
    fun getAddressFromLocation(latLng: LatLng): String {
        val session = UserSession(PreferenceStore(this))
        SessionHolder.userSession = session
        val geocoder = Geocoder(this, Locale(session.getLanguage()))
        val addresses: List<Address>? = try {
            // Geocoder.getFromLocation blocks until the lookup finishes.
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: IOException) {
            null
        }
        return if (addresses.isNullOrEmpty()) {
            ""
        } else {
            addresses[ZERO].getAddressLine(ZERO)
        }
    }

    /**
     * Inflates the layout and checks its required views in a fixed order. missingId always holds
     * the id being checked, so the first absent view is the one reported. Only some of the found
     * views go into the binding; the rest only have to exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558430, null, false)
        // Look up the layout's required views; the first missing one is reported by its resource name
        var missingId = 2131361922
        val addressText = ViewFinder.findChildViewById(2131361922, view) as AppCompatTextView?
        if (addressText != null) {
            missingId = 2131361923
            if ((ViewFinder.findChildViewById(2131361923, view) as AppCompatTextView?) != null) {
                missingId = 2131361990
                if ((ViewFinder.findChildViewById(2131361990, view) as AppCompatAutoCompleteTextView?) != null) {
                    missingId = 2131361994
                    if ((ViewFinder.findChildViewById(2131361994, view) as CardView?) != null) {
                        missingId = 2131361998
                        val imageButton = ViewFinder.findChildViewById(2131361998, view) as AppCompatImageButton?
                        if (imageButton != null) {
                            missingId = 2131362414
                            val linearLayout = ViewFinder.findChildViewById(2131362414, view) as LinearLayout?
                            if (linearLayout != null) {
                                missingId = 2131362491
                                if ((ViewFinder.findChildViewById(2131362491, view) as AppCompatImageView?) != null) {
                                    // The root is cast only after the earlier lookups succeed, and
                                    // it becomes the content view.
                                    val root = view as ConstraintLayout
                                    missingId = 2131363046
                                    val progressBar = ViewFinder.findChildViewById(2131363046, view) as ProgressBar?
                                    if (progressBar != null) {
                                        missingId = 2131363178
                                        val button = ViewFinder.findChildViewById(2131363178, view) as AppCompatButton?
                                        if (button != null) {
                                            missingId = 2131363179
                                            if ((ViewFinder.findChildViewById(2131363179, view) as LinearLayout?) != null) {
                                                missingId = 2131363246
                                                if (ViewFinder.findChildViewById(2131363246, view) != null) {
                                                    binding = ChooseMultiTaskBinding(
                                                        root,
                                                        addressText,
                                                        imageButton,
                                                        linearLayout,
                                                        progressBar,
                                                        button
                                                    )
                                                    // The content view must be set first, because the
                                                    // map fragment below is looked up inside this
                                                    // layout.
                                                    setContentView(root)

                                                    // Initialize Fused Location Client
                                                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)


                                                    // Throws ClassCastException if the layout has no
                                                    // fragment with this id. getMapAsync later calls
                                                    // onMapReady on this activity.
                                                    val mapFragment = supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
                                                    mapFragment.getMapAsync(this)
                                                    // Initialize the SDK
                                                    if (!Places.isInitialized()) {
                                                        Places.initialize(
                                                            applicationContext,
                                                            getString(R.string.key_map),
                                                            Locale(
                                                                UserSession(PreferenceStore(this))
                                                                    .also { SessionHolder.userSession = it }
                                                                    .getLanguage()
                                                            )
                                                        )
                                                    }



                                                    // The same listener class serves all three views;
                                                    // the second argument tells them apart.
                                                    binding!!.button.setOnClickListener(AddressClickListener(this, 0))
                                                    binding!!.linearLayout.setOnClickListener(AddressClickListener(this, 1))
                                                    binding!!.imageButton.setOnClickListener(AddressClickListener(this, 2))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returns null. getResourceName gives the full
        // package:type/entry name of the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Updates are unregistered before super.onDestroy so they stop reaching this activity. The
     * callback is null unless startLocationUpdates ran, so the lateinit client is touched only
     * after onCreate has set it.
     */
    override fun onDestroy() {
        locationCallback?.let {
            mFusedLocationClient.removeLocationUpdates(it)
        }
        locationCallback = null
        super.onDestroy()
    }


}
