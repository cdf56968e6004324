/*
 * Receives activity results for AddressActivity: type 1 treats the result as the Boolean location
 * permission grant, and any other type reruns checkGPS2 once the settings screen returns.
 */
package app.address

import androidx.activity.result.ActivityResultCallback
import io.jalroren.ui.profile.address.AddressActivity

internal class ResultCallback(
    private val activity: AddressActivity,
    private val type: Int,
) : ActivityResultCallback<Any?> {

    // 1: location permission result, otherwise: location settings result
    override fun onActivityResult(result: Any?) {
        when (type) {
            1 -> {
                // A denied permission leaves hasLocationPermission unchanged and requests nothing.
                if (result as Boolean) {
                    activity.hasLocationPermission = true
                    activity.requestCurrentLocation()
                }
            }

            else -> {
                activity.checkGPS2()
            }
        }
    }

}
