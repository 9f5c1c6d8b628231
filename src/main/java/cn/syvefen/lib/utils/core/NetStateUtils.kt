/*
 * Tracks the device's network type as one of the NetState codes and notifies observers with the
 * old and new code. register first resolves the type once from the active network and reports it
 * as a change from 0. It then registers this object as a ConnectivityManager callback. Later
 * callbacks update the shared volatile type: onCapabilitiesChanged maps each network's
 * capabilities to a code and records it per network, and onLost falls back to a code another
 * network still holds. Observers added after register miss the initial report and see only later
 * changes.
 */
package cn.syvefen.lib.utils.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 带有网络类型注解的工具类，监听网络类型变化并通知观察者
 */
object NetStateUtils : ConnectivityManager.NetworkCallback() {
    /**
     * Last known code; its starting value 0 equals NETWORK_TYPE_NONE.
     */
    @Volatile
    private var networkType: Int = 0

    /**
     * Set only after the initial report, so updateNetworkType stays silent until initialize has
     * run, and later initialize calls return at once.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Copy-on-write, so observers can be added or removed while a notification loop runs without
     * disturbing that loop.
     */
    private val observers: MutableList<(oldType: Int, newType: Int) -> Unit> = CopyOnWriteArrayList()

    /**
     * Last reported type of each network that has not been lost yet.
     */
    private val networkTypes = ConcurrentHashMap<Network, Int>()

    @SuppressLint("MissingPermission")
    private fun initialize(context: Context) {
        if (initialized) return

        networkType = resolveNetworkType(context)

        // Each observer gets (0, type), even when the resolved type is itself 0, for example (0,
        // 0) with no network.
        ArrayList(observers).forEach {
            it.invoke(0, networkType)
        }
        initialized = true
    }

    /**
     * Reads the active network once. On API 23 and later, Wi-Fi is checked before cellular before
     * Ethernet, so a network with both Wi-Fi and cellular maps to WIFI. Older releases use the
     * NetworkInfo type, and a network that is neither connected nor connecting maps to NONE.
     */
    @Suppress("DEPRECATION")
    private fun resolveNetworkType(context: Context): Int {
        var type: Int? = null
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return NetState.NETWORK_TYPE_NONE
            // A SecurityException or a null capabilities result yields NONE instead of an error.
            val networkCapabilities = try {
                connectivityManager.getNetworkCapabilities(activeNetwork)
            } catch (e: SecurityException) {
                return NetState.NETWORK_TYPE_NONE
            } ?: return NetState.NETWORK_TYPE_NONE

            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetState.NETWORK_TYPE_WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetState.NETWORK_TYPE_MOBILE
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetState.NETWORK_TYPE_ETHERNET
                else -> NetState.NETWORK_TYPE_NONE
            }
        } else {
            connectivityManager.activeNetworkInfo?.let {
                if (it.isConnectedOrConnecting) {
                    type = when (it.type) {
                        ConnectivityManager.TYPE_MOBILE -> NetState.NETWORK_TYPE_MOBILE
                        ConnectivityManager.TYPE_WIFI -> NetState.NETWORK_TYPE_WIFI
                        ConnectivityManager.TYPE_ETHERNET -> NetState.NETWORK_TYPE_ETHERNET
                        else -> NetState.NETWORK_TYPE_NONE
                    }
                } else {
                    type = NetState.NETWORK_TYPE_NONE
                }
            }
        }
        // On older releases type stays null when there is no active network info, which gives
        // NONE.
        return type ?: NetState.NETWORK_TYPE_NONE
    }

    /**
     * Stores the new code before notifying and notifies only on a real change: WIFI to WIFI sends
     * nothing, while WIFI to MOBILE sends (1, 2).
     */
    private fun updateNetworkType(newType: Int) {
        val oldType = networkType
        networkType = newType

        if (networkType != oldType && initialized) {
            ArrayList(observers).forEach {
                it.invoke(oldType, networkType)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun register(context: Context) {
        // Runs before registration, so the initial report reaches observers before any change
        // driven by a callback.
        initialize(context)

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Listing several transport types matches a network with any one of them, and callbacks
        // then arrive separately for each matching network.
        val request = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        }.build()

        // A failure here is printed and swallowed, and the type then keeps its initial value.
        try {
            cm.registerNetworkCallback(request, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addObserver(observer: (oldType: Int, newType: Int) -> Unit) {
        observers += observer
    }

    /**
     * Removal matches by equality, so pass the same function instance given to addObserver; if it
     * was added twice, only one copy is removed.
     */
    fun removeObserver(observer: (oldType: Int, newType: Int) -> Unit) {
        observers -= observer
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // A network without the INTERNET capability counts as NONE, whatever its transport.
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            updateNetworkType(NetState.NETWORK_TYPE_NONE)
        } else {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                updateNetworkType(NetState.NETWORK_TYPE_WIFI)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                updateNetworkType(NetState.NETWORK_TYPE_WIFI)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                updateNetworkType(NetState.NETWORK_TYPE_MOBILE)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                updateNetworkType(NetState.NETWORK_TYPE_ETHERNET)
            } else {
                updateNetworkType(NetState.NETWORK_TYPE_NONE)
            }
        }
        // Records the code just computed for this network, so onLost can later find which types
        // other networks still offer.
        networkTypes[network] = networkType
    }

    override fun onLost(network: Network) {
        // Losing a network falls back to a type still offered by a remaining network, or NONE.
        networkTypes.remove(network)
        // For example, with Wi-Fi (1) and cellular (2) tracked and a current type of 1, losing
        // Wi-Fi leaves [2] and the type becomes 2, while losing cellular leaves [1] and nothing is
        // sent.
        val remaining = networkTypes.values.filter { it != NetState.NETWORK_TYPE_NONE }
        updateNetworkType(if (networkType in remaining) networkType else remaining.firstOrNull() ?: NetState.NETWORK_TYPE_NONE)
    }

    @Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class NetState {
        /**
         * NONE is 0, matching networkType's starting value and the old code in the initial report.
         */
        companion object {
            const val NETWORK_TYPE_NONE = 0
            const val NETWORK_TYPE_WIFI = 1
            const val NETWORK_TYPE_MOBILE = 2
            const val NETWORK_TYPE_ETHERNET = 3
        }
    }
}
