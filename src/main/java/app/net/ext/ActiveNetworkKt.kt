/*
 * Extension returning ConnectivityManager.activeNetwork, which is null when no default network
 * exists.
 */
package app.net.ext

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
