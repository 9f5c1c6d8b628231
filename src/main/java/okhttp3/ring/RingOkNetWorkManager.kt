/*
 * Tracks the device's current connection kind as a lowercase label ("wifi", "2g" to "5g",
 * "unknown" or "none") in process-wide singleton state, refreshed by a connectivity broadcast
 * receiver. monitorNetWorkType registers that receiver and adds activity lifecycle callbacks that
 * count started activities. When the count falls to zero, the receiver is unregistered and the app
 * is marked as backgrounded. The next started activity registers it again. Each broadcast runs
 * updateAndSendConnectionType, which asks getCurrentConnectionType for a label and stores it only
 * when it differs, ignoring case.
 */
package okhttp3.ring

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object RingOkNetWorkManager {

    private const val SP_KEY = "SP_KEY_SSL_AB"


    private const val CONNECTION_TYPE_WIFI = "wifi"

    private const val CONNECTION_TYPE_2G = "2g"
    private const val CONNECTION_TYPE_3G = "3g"
    private const val CONNECTION_TYPE_4G = "4g"

    private const val CONNECTION_TYPE_NONE = "none"
    private const val CONNECTION_TYPE_UNKNOWN = "unknown"


    /**
     * Written as a side effect on every path of getCurrentConnectionType and read only when the
     * JSON payload is built.
     */
    private var mIsConnected = false

    /**
     * Starts as "none", so a first broadcast that also finds no network is not treated as a
     * change.
     */
    private var mConnectivity = CONNECTION_TYPE_NONE
    val connectivity: String
        get() = mConnectivity

    internal val mConnectivityBroadcastReceiver = ConnectivityBroadcastReceiver()

    var isAdd = true
        private set
    /**
     * Counts activities between onActivityStarted and onActivityStopped; zero means no activity is
     * visible.
     */
    internal var appCount = 0
    var isRunInBackground = false
    private var mConnectivityManager: ConnectivityManager? = null
    /**
     * Guards the first registration so that a second call to monitorNetWorkType does not register
     * the receiver again.
     */
    private var isFirst = true

    /**
     * 获取网络状态
     */
    private fun getCurrentConnectionType(context: Context): String? {
        return try {
            mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = mConnectivityManager?.activeNetworkInfo
            // A missing active network and a network that is present but not connected both report
            // "none".
            if (networkInfo == null) {
                mIsConnected = false
                return CONNECTION_TYPE_NONE
            }
            if (!networkInfo.isConnected) {
                mIsConnected = false
                return CONNECTION_TYPE_NONE
            }
            // For a valid type, a typeName of "WIFI" lowercases to "wifi"; any other name is
            // bucketed by subtype, so "MOBILE" with subtype LTE (13) gives "4g".
            if (ConnectivityManager.isNetworkTypeValid(networkInfo.type)) {
                mIsConnected = true
                val networkType = networkInfo.typeName
                val connectionType: String? = if (networkType?.lowercase(Locale.getDefault()) == CONNECTION_TYPE_WIFI) {
                    CONNECTION_TYPE_WIFI
                } else {
                    convertNetworkType(networkInfo.subtype)
                }
                connectionType
            } else {
                mIsConnected = true
                CONNECTION_TYPE_UNKNOWN
            }
        } catch (e: SecurityException) {
            mIsConnected = false
            CONNECTION_TYPE_NONE
        }
    }

    /**
     * 组装网络状态数据（当前未发送）
     */
    private fun sendConnectivityChangedEvent() {
        val json = JSONObject()
        try {
            json.put("isConnected", mIsConnected)
            // Reads the label that updateAndSendConnectionType has just stored, so this must run
            // after mConnectivity is updated.
            json.put("networkType", mConnectivity)
        } catch (e: JSONException) {
        }
    }

    private fun updateAndSendConnectionType(context: Context) {
        val connectionType = getCurrentConnectionType(context)
        // The non-null assertion holds because every branch of getCurrentConnectionType returns a
        // constant or convertNetworkType's non-null result. For example, a stored "wifi" followed
        // by a new "wifi" changes nothing.
        if (!connectionType!!.equals(mConnectivity, ignoreCase = true)) {
            mConnectivity = connectionType
            sendConnectivityChangedEvent()
        }
    }

    internal class ConnectivityBroadcastReceiver : BroadcastReceiver() {

        /**
         * Mirrors whether the receiver is currently registered, because unregistering a receiver
         * that is not registered throws IllegalArgumentException.
         */
        internal var isRegistered = false

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Only CONNECTIVITY_ACTION triggers a refresh, so any other action delivered here is
            // ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                updateAndSendConnectionType(context)
            }
        }
    }

    /**
     * 按移动网络子类型划分为 2g/3g/4g/5g
     */
    private fun convertNetworkType(networkType: Int): String {
        // Buckets rely on the numeric order of the TelephonyManager subtype constants, not on the
        // named generation: subtype UNKNOWN (0) is "unknown", any other subtype below EVDO_A (6) is
        // "2g", below LTE (13) is "3g", below NR (20) is "4g", and NR or higher is "5g".
        return when {
            networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN -> CONNECTION_TYPE_UNKNOWN
            networkType < TelephonyManager.NETWORK_TYPE_EVDO_A -> CONNECTION_TYPE_2G
            networkType < TelephonyManager.NETWORK_TYPE_LTE -> CONNECTION_TYPE_3G
            networkType < TelephonyManager.NETWORK_TYPE_NR -> CONNECTION_TYPE_4G
            networkType >= TelephonyManager.NETWORK_TYPE_NR -> "5g"
            else -> CONNECTION_TYPE_UNKNOWN
        }
    }

    fun monitorNetWorkType(app: Application) {
        if (isFirst) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            app.registerReceiver(mConnectivityBroadcastReceiver, intentFilter)
            mConnectivityBroadcastReceiver.isRegistered = true
            isFirst = false
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // For example, starting A and then B gives 2; stopping A leaves 1, so the app
                // still counts as being in the foreground.
                appCount += 1
                // Registers again only after the app went to the background, because on a fresh
                // start the receiver is already registered by the isFirst branch and
                // isRunInBackground is still false.
                if (isRunInBackground) {
                    isRunInBackground = false
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    app.registerReceiver(mConnectivityBroadcastReceiver, intentFilter)
                    mConnectivityBroadcastReceiver.isRegistered = true
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                appCount -= 1
                // Reaching zero means the last visible activity stopped, so broadcasts stop being
                // handled until an activity starts again.
                if (appCount == 0) {
                    isRunInBackground = true
                    if (mConnectivityBroadcastReceiver.isRegistered) {
                        app.unregisterReceiver(mConnectivityBroadcastReceiver)
                        mConnectivityBroadcastReceiver.isRegistered = false
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * The property's setter is private, so this is the only way from outside the object to change
     * isAdd; "this" is needed because the parameter shadows the property.
     */
    fun updateConfig(isAdd: Boolean) {
        this.isAdd = isAdd
    }
}
