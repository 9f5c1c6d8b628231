/*
 * Routes ILog calls to SLogHolder.logger, passing tag and content unchanged: logE goes to e, and
 * logEOnlyPrint goes to eOnlyPrint.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.lib.utils.util.ILog
import cn.cynevel.insight.log.core.SLogHolder

class AppLogAdapter internal constructor() : ILog {
    override fun logE(tag: String, content: String) {
        SLogHolder.logger.e(tag, content)
    }

    override fun logEOnlyPrint(tag: String, content: String) {
        SLogHolder.logger.eOnlyPrint(tag, content)
    }
}
