/*
 * Receives the results of both LocationCheckFragment launchers. Kind 0 gets the permission map,
 * and any other kind runs when the activity started through gpsSettingsLauncher returns. Depending
 * on the GPS provider and gpsEnabled, kind 1 shows an alert, requests a location or asks for the
 * permission again.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.activity.result.ActivityResultCallback
import app.ui2.DispatchFunction1

class PermissionResultCallback<O>(
    private val owner: LocationCheckFragment,
    private val kind: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (kind == 0) {
            // Continue only when every requested permission was granted
            if ((result as Map<String, Boolean>).all { it.value }) {
                owner.gpsEnabled = true
                owner.requestLocation()
            }
        } else {
            val locationManager = owner._context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val message = owner.getString(2132018249) // R.string.need_gps
                val title = owner.getString(2132017394) // R.string.enable_gps
                owner.showAlertDialog(title, message, onConfirm = DispatchFunction1(owner, 12))
            } else if (owner.gpsEnabled) {
                owner.requestLocation()
            } else {
                // The new permission result comes back to a kind 0 callback, which sets gpsEnabled
                // before calling requestLocation.
                owner.permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            }
        }
    }
}
