package netutil

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.context.AppHolder
import okhttp3.internal.canParseAsIpAddress

/** The device's current connection as the network monitor reports it. */
object NetworkInfo {

    @Suppress("DEPRECATION")
    private fun active(): android.net.NetworkInfo? =
        (AppHolder.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    /** "WIFI", "MOBILE" and so on, or "NONE" without a connection. */
    @JvmStatic
    fun networkType(): String = active()?.takeIf { it.isConnected }?.typeName ?: "NONE"

    /** The mobile subtype ("LTE", "NR" ...), empty on Wi-Fi or without a connection. */
    @JvmStatic
    fun networkSubtype(): String = active()?.subtypeName.orEmpty()

    /** The carrier's name, empty when unknown. */
    @JvmStatic
    fun isIpAddress(host: String?): Boolean = host != null && host.canParseAsIpAddress()

    @JvmStatic
    fun networkOperator(): String =
        (AppHolder.getContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()
}
