/*
 * Thin extensions that forward to the platform calls for looking up a network's capabilities and
 * unregistering a network callback. A null network passed to getNetworkCapabilitiesOf goes to the
 * platform call unchanged.
 */
package app.net.ext

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilitiesOf(
    network: Network?
): NetworkCapabilities? = this.getNetworkCapabilities(network)


/**
 * Kotlin prefers member functions over extensions, so this body calls NetworkCapabilities' own
 * hasCapability, not this extension.
 */
fun NetworkCapabilities.hasCapability(capability: Int): Boolean = hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
