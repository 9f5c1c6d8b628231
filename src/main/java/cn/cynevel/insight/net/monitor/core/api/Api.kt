/*
 * Internal contract for the network monitor: configure it through init, and obtain the OkHttp
 * EventListener.Factory that clients attach for per-call events.
 */
package cn.cynevel.insight.net.monitor.core.api

import android.content.Context

import okhttp3.EventListener

internal interface Api {

    /**
     * 初始化
     */
    fun init(
        context: Context,
        isDebug: Boolean,
        enableDnsCache: Boolean,
        metaDataFactory: INetMetaDataFactory?
    )

    /**
     * 创建eventListener
     */
    fun createEventListenerFactory(): EventListener.Factory
}
