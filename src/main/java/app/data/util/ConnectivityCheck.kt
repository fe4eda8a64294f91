/*
 * Answers synchronously whether the active network reports internet capability, read from the
 * ConnectivityManager system service; it keeps no state, so every call queries again.
 */
package app.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectivityCheck {

    /**
     * True when the active network offers internet access, as NetworkMonitor checks it.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives false instead of an exception.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only NET_CAPABILITY_INTERNET is tested; whether the connection was validated is not
        // checked.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
