/*
 * Starts the network monitor with the debug setting and a collection flag from preferences, which
 * is off by default. Each captured payload is routed into SLog under its data-type tag. Without an
 * application, init does nothing.
 */
package app.monitor

import app.info.CommonPrefs
import app.report.config.KitState
import cn.cynevel.insight.log.core.SLogHolder
import cn.cynevel.insight.net.monitor.core.api.INetMetaDataFactory
import app.netmonitor.NetMonitor

object NetMonitorInitializer {

    private class NetMetaDataSink : INetMetaDataFactory {
        override fun fetchNetBytes(dataType: String, netMetaData: ByteArray) {
            SLogHolder.api.writeBytes(dataType, netMetaData)
        }
    }

    fun init() {
        val application = KitState.application ?: return
        NetMonitor.api.init(application,
            CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("canCollectionNetData", false),
            KitState.settings.isDebug,
            NetMetaDataSink()
        )
    }
}
