/*
 * Logs each JS bridge call and dispatch at error level under the tag "jsbridge", with the handler
 * name and the raw params. A null name or null params prints as "null". StartUpTask18Action
 * installs it on ModuleRegistry.
 */
package cn.syvefen.android.component.startup

import cn.cynevel.insight.log.core.SLogHolder
import com.walid.jsbridge.interfaces.IBridgeFunctionListener

/**
 * JsBridgeLog日志回调
 */
class JsBridgeLogListener internal constructor() : IBridgeFunctionListener {
    override fun onCall(handlerName: String?, params: String?) {
        SLogHolder.logger.e("jsbridge", "onCall: handlerName:$handlerName ; params$params")
    }

    override fun onDispatch(handlerName: String?, params: String?) {
        SLogHolder.logger.e("jsbridge", "onDispatch: handlerName:$handlerName ; params$params")
    }
}
