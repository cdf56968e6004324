/*
 * Turns location-provider changes into status commands for TrackingService, which registers this
 * receiver while tracking. Both the GPS and network providers are read: the service gets
 * ACTION_GPS_IS_TURNED_OFF only when neither is enabled, and ACTION_GPS_IS_TURNED_ON otherwise.
 */
package io.jalroren.ui.task_details.task_authentication.tracklocation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class GPSSwitchStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, including the PROVIDER_CHANGED action that TrackingService also adds to
        // its filter, are ignored here.
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            val locationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkLocationEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // For example, GPS off with network location on still sends the turned-on action.
            if (!isGpsEnabled && !isNetworkLocationEnabled) {
                val service = Intent(context, TrackingService::class.java)
                service.action = "ACTION_GPS_IS_TURNED_OFF"
                context.startService(service)
            } else {
                val service = Intent(context, TrackingService::class.java)
                service.action = "ACTION_GPS_IS_TURNED_ON"
                context.startService(service)
            }
        }
    }
}
