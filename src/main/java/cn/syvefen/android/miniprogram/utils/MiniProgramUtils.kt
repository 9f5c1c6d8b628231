package cn.syvefen.android.miniprogram.utils

import android.os.Handler
import android.os.Looper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.miniprogram.SMPManager
import cn.cynevel.insight.log.core.SLogHolder

private val mainHandler = Handler(Looper.getMainLooper())

fun log(message: String) {
    SLogHolder.d("smp", message)
}

fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** A performance event of the current mini program (app id added). */
@JvmOverloads
fun trackPef(event: String, params: Map<String, Any?>, withUser: Boolean = false) {
    RingAnalyticsV2.getInstance().onEvent("pef", event, HashMap<String, Any?>(params).apply {
        put("appId", SMPManager.appId)
        if (withUser) put("userId", SMPManager.userId)
    })
}

fun trackClick(event: String, params: Map<String, Any?>) {
    RingAnalyticsV2.getInstance().onEvent("clk", event, HashMap<String, Any?>(params).apply {
        put("appId", SMPManager.appId)
    })
}

/** Runs work on the mini program executor given to SMPManager. */
object Executor {
    @JvmStatic
    fun execute(block: () -> Unit) {
        SMPManager.executor.execute(block)
    }
}
