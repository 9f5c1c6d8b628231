package app.netmonitor.setup

import android.content.Context

/**
 * Holds the application context the network monitor reads device network state from.
 */
class NetMonitorInitializer private constructor() {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        @JvmStatic
        val instance: NetMonitorInitializer by lazy { NetMonitorInitializer() }
    }
}
