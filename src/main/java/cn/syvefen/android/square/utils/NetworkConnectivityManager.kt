/*
 * Forwards connectivity-change broadcasts to a listener, passing the active network's type. The
 * receiver is an inner class that reads the outer lateinit connectivityManager and listener, so
 * both must be assigned before a CONNECTIVITY_ACTION broadcast arrives, or the access throws.
 */
package cn.syvefen.android.square.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkConnectivityManager {
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var listener: OnNetWorkConnectionListener

    interface OnNetWorkConnectionListener {
        fun onNetWorkConnection(networkType: Int)
    }

    inner class ConnectivityBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                val info = connectivityManager.activeNetworkInfo
                // With no active network or an invalid type, the listener is not called.
                if (info != null && ConnectivityManager.isNetworkTypeValid(info.type)) {
                    listener.onNetWorkConnection(info.type)
                }
            }
        }
    }
}
