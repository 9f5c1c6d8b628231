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

/**
 * The parameters of a bridge call as one JSON object: taken as name/value pairs
 * ("score", 3, "level", "a" -> {"score":3,"level":"a"}); an odd last value goes under "data".
 */
fun jsonObjByArray(vararg params: Any?): org.json.JSONObject {
    val json = org.json.JSONObject()
    var i = 0
    while (i + 1 < params.size) {
        json.put(params[i].toString(), params[i + 1] ?: org.json.JSONObject.NULL)
        i += 2
    }
    if (i < params.size) {
        json.put("data", params[i] ?: org.json.JSONObject.NULL)
    }
    return json
}
