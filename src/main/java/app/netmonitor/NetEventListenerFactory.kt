/*
 * Gives OkHttp a new metrics event listener for each call by passing the call to
 * MetricsEventListener.create.
 */
package app.netmonitor

import net.syrovel.listener.MetricsEventListener
import okhttp3.Call
import okhttp3.EventListener

internal object NetEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return MetricsEventListener.create(call)
    }
}
