/*
 * Tracks whether an internet-capable Wi-Fi or cellular network is available and exposes it as a
 * StateFlow. The initial value comes from the active network at construction. After
 * startMonitoring, the callback keeps a thread-safe set of matching networks and publishes true on
 * any arrival. stopMonitoring unregisters the callback and empties the set; it must follow
 * startMonitoring, since the platform rejects unregistering a callback that was never registered.
 */
package app.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

class NetworkMonitor(private val connectivityManager: ConnectivityManager) {

    private val connectionState = MutableStateFlow(isConnected())
    val connectionFlow = connectionState.asStateFlow()

    /**
     * Adding two transport types makes the request match a network using either of them.
     */
    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    private val availableNetworks = ConcurrentHashMap.newKeySet<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            availableNetworks.add(network)
            connectionState.value = true
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Stays true while another matching network is still up.
            availableNetworks.remove(network)
            connectionState.value = availableNetworks.isNotEmpty()
        }

        // Called when no matching network can be provided; the set is left as is.
        override fun onUnavailable() {
            super.onUnavailable()
            connectionState.value = false
        }
    }

    private fun isConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun startMonitoring() {
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    fun stopMonitoring() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        availableNetworks.clear()
    }
}
