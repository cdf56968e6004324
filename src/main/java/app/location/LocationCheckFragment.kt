/*
 * Gets one high-accuracy fix of the device's position and passes it to the location authentication
 * dialog. requestLocation checks the fine-location permission. If the permission is missing, it
 * launches the request; PermissionResultCallback kind 0 then sets gpsEnabled and calls
 * requestLocation again. Otherwise it shows the progress bar and subscribes locationCallback.
 * LocationUpdateCallback kind 0 handles the first result: it writes the coordinates into these
 * arguments, opens AuthByLocationFragment, removes updates and dismisses this dialog. onPause also
 * removes updates, so none arrive while the fragment is not resumed.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import app.core.TaggedHolder
import app.listeners.ClickListenerDispatcher
import utils.ViewUtils

class LocationCheckFragment : JobListFragment() {
    val _context: Context get() = requireActivity()
    val _fragmentManager: FragmentManager get() = requireActivity().supportFragmentManager
    var binding: TaggedHolder? = null
    /**
     * PermissionResultCallback sets this to true after an all-granted permission result. It later
     * reads the flag to choose between requesting a location and asking for the permission again.
     */
    var gpsEnabled = false
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationUpdateCallback
    /**
     * Both launchers are registered in property initializers, because registerForActivityResult
     * has to run before the fragment reaches the STARTED state.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))
    /**
     * PermissionResultCallback kind 1 handles the result by checking whether the GPS provider is
     * enabled, not by reading the returned data.
     */
    val gpsSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 1))

    override fun getTheme(): Int = 2132082972

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558532, container, false)
        // Bind the layout's views; a missing one fails with its resource name
        var id = 2131361953
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131362687
            if ((ViewUtils.findChildViewById(2131362687, view) as LinearLayout?) != null) {
                id = 2131363046
                val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                if (progressBar != null) {
                    id = 2131363313
                    if ((ViewUtils.findChildViewById(2131363313, view) as AppCompatTextView?) != null) {
                        id = 2131363528
                        val button = ViewUtils.findChildViewById(2131363528, view) as AppCompatButton?
                        if (button != null) {
                            val root = view as ScrollView
                            // The holder keeps the progress bar in `other` and the button in
                            // `extra`; requestLocation and LocationUpdateCallback read them under
                            // those names.
                            binding = TaggedHolder(root, progressBar, button, 11)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        // Asks for updates about every 10 s, never faster than every 5 s, at high accuracy; only
        // the first result is used before updates are removed.
        locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        // Kind 0 makes the callback treat its owner as this fragment and write into its arguments
        // and binding.
        locationCallback = LocationUpdateCallback(this, 0)
        (binding!!.extra as AppCompatButton).setOnClickListener(ClickListenerDispatcher(this, 26))
    }

    override fun onPause() {
        super.onPause()
        // Pairs with requestLocation: updates stop whenever the fragment pauses and must be
        // requested again after it resumes.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        } else {
            // LocationUpdateCallback hides this bar again when the first fix arrives.
            ViewUtils.setVisible(binding!!.other as ProgressBar, true)
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view, so every binding!! access has to happen while the view
        // exists.
        binding = null
    }
}
