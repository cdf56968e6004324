/*
 * Turns a location result into an action that depends on kind. Kind 0 takes the last location,
 * stores it as strings in the check fragment's arguments, opens AuthByLocationFragment, hides the
 * progress bar, stops updates and dismisses the check dialog. Kind 1 sends the batch's first
 * location to updateDynamicLocation on the presenter's IO scheduler and ignores the outcome. Any
 * other kind copies each non-null location into the activity's latitude and longitude.
 */
package app.location

import android.util.Log
import android.widget.ProgressBar
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService
import settings.LocationRepository
import utils.ViewUtils

// kind 0: owner is a LocationCheckFragment, 1: a TrackingService, else: an AddressActivity
class LocationUpdateCallback(
    private val owner: Any,
    private val kind: Int,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        when (kind) {
            0 -> {
                val locationResult = result.lastLocation
                // When lastLocation is null both values are null, and toString stores the text
                // "null" under LATITUDE and LONGITUDE.
                val latitude = locationResult?.latitude
                val longitude = locationResult?.longitude
                val my = owner as LocationCheckFragment
                val arguments = my.arguments
                // Without arguments the result is dropped and updates keep arriving.
                if (arguments != null) {
                    arguments.putString("LATITUDE", latitude.toString())
                    arguments.putString("LONGITUDE", longitude.toString())
                    var fragmentManager = my._fragmentManager
                    AuthByLocationFragment().apply {
                        this.arguments = arguments
                        show(fragmentManager, tag)
                    }.also {
                        ViewUtils.setVisible(my.binding!!.other as ProgressBar, false)
                        // Removing updates right after the first fix keeps each request from
                        // opening more than one AuthByLocationFragment.
                        my.fusedLocationClient.removeLocationUpdates(my.locationCallback)
                        my.dismiss()
                    }
                }
            }
            1 -> {
                val locations = result.locations
                if (locations != null) {
                    val presenter = (owner as TrackingService).locationTrackingPresenter
                    // Only index 0 is sent, which is the oldest fix when a batch holds several.
                    val latLng = LatLng(locations[0].latitude, locations[0].longitude)
                    val dataSource = (presenter.provider as LocationRepository).service
                    val params = HashMap<String, String>()
                    params["latitude"] = latLng.latitude.toString()
                    params["longitude"] = latLng.longitude.toString()
                    // All four handlers are empty, so both success and failure of the upload are
                    // ignored.
                    dataSource.api.updateDynamicLocation(params)
                        .subscribeOn(presenter.ioScheduler)
                        .observeOn(presenter.uiScheduler)
                        .subscribe(CompletableRequestSubscriber({}, {}, {}, {}))
                    Log.d("update location", "${locations[0].latitude} , ${locations[0].longitude}")
                }
            }
            else -> {
                // Each location overwrites the previous one; for a batch of two fixes, the
                // activity ends up with the second.
                for (location in result.locations) {
                    if (location != null) {
                        location.apply {
                            (owner as AddressActivity).apply {
                                latitude = location.latitude
                                longitude = location.longitude
                            }
                        }
                    }
                }
            }
        }
    }
}
