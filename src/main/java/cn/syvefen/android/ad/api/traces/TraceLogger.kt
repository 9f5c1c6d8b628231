/*
 * Declares one callback for reporting a named tracking event with optional parameters.
 */
package cn.syvefen.android.ad.api.traces

import androidx.annotation.Keep
import java.util.HashMap

/**
 * @描述: 埋点上报
 */
@Keep
interface TraceLogger {
    fun onEvent(eventName: String, value: String?, params: HashMap<String, Any?>?)
}
