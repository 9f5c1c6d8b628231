/*
 * Log adapter whose filter ignores both priority and tag.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import app.build.BuildFlavor
import com.orhanobut.logger.FormatStrategy
import logging.BaseLogAdapter

/**
 * 日志适配器
 */
class LoggerAdapter(strategy: FormatStrategy) : BaseLogAdapter(strategy) {

    /**
     * Every message passes when BuildFlavor.isSuperMode() is true, and none pass otherwise.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return BuildFlavor.isSuperMode()
    }

}
