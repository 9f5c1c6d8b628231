/*
 * Forwards a crash description to the log sync channel at most once per process: a null
 * description is ignored, and after the first sent report the in-memory reportCount counter blocks
 * every later call.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import cn.cynevel.insight.log.core.SLogHolder
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 上报奔溃日志
 */
object CrashInfoReporter {

    @JvmField
    var reportCount = 0

    /**
     * 上报奔溃日志
     */
    @JvmStatic
    fun reportCrash(info: String?, app: Application?) {
        if (info == null) {
            return
        }
        // 仅上报一次
        if (reportCount > 0) return
        reportCount++
        SLogHolder.instance.sync("crashInfo", info)
    }
}
