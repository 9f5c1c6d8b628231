/*
 * Holds the network monitor's global settings and exposes them through an Api object. Its init
 * starts the initializer, then stores the metadata factory and the log and upload flags. Its
 * listener factory gives OkHttp a metrics listener for each call.
 */
package app.netmonitor

import android.content.Context
import app.netmonitor.setup.NetMonitorInitializer
import cn.cynevel.insight.net.monitor.core.api.Api
import cn.cynevel.insight.net.monitor.core.api.INetMetaDataFactory
import kotlin.jvm.JvmField
import okhttp3.EventListener

object NetMonitor {
    @JvmStatic
    var metaDataFactory: INetMetaDataFactory? = null
    @JvmStatic
    var logEnabled: Boolean = false
    @JvmStatic
    var uploadEnabled: Boolean = false

    @JvmField
    internal val api: Api = object : Api {
        override fun init(
            context: Context,
            logEnabled: Boolean,
            uploadEnabled: Boolean,
            factory: INetMetaDataFactory?
        ) {
            // The initializer runs before the fields below are set. Anything that reads them
            // during initialize sees their previous values, false or null at first.
            NetMonitorInitializer.instance.initialize(context)
            metaDataFactory = factory
            // The qualified this is required because the parameters shadow the object's properties
            // with the same names.
            this@NetMonitor.logEnabled = logEnabled
            this@NetMonitor.uploadEnabled = uploadEnabled
        }

        override fun createEventListenerFactory(): EventListener.Factory {
            return NetEventListenerFactory
        }
    }
}
