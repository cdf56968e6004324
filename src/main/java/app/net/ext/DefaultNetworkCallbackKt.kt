/*
 * Registers the callback for the system's default network; pair it with unregisterCallback.
 */
package app.net.ext

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    registerDefaultNetworkCallback(networkCallback)
