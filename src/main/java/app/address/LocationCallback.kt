/*
 * Acts on location events for AddressActivity, chosen by the type set at construction: type 0
 * opens the system location settings through the activity's launcher, and any other type handles a
 * last known location that may be null.
 */
package app.address

import android.content.Intent
import android.location.Location
import android.provider.Settings
import com.google.android.gms.maps.model.LatLng
import io.jalroren.ui.profile.address.AddressActivity
import kotlin.jvm.internal.Lambda

internal class LocationCallback(
    private val activity: AddressActivity,
    private val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    // 0: open the location settings, otherwise: handle the last known location
    override fun invoke(location: Any?) {
        when (type) {
            0 -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.locationSettingsLauncher.launch(intent)
            }

            else -> {

                // A known location goes to the activity as a LatLng; when none is known, updates
                // are started and a fresh location is requested instead.
                location as Location?
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    activity.updateLocation(latLng)
                } else {
                    activity.startLocationUpdates()
                    activity.requestCurrentLocation()
                }
            }
        }
    }
}
