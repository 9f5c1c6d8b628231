/*
 * Keeps one process-wide application Context reachable statically; getAppContext returns null
 * until setAppContext has run.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context

/**
 * 应用上下文持有者
 * static Context + setter 模式的 companion object 访问器。
 */
class AppContextHolder {
    companion object ContextHolderAccessor {
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        fun getAppContext(): Context? = appContext

        fun setAppContext(context: Context) {
            // Stores the application context rather than the one passed in, so an Activity handed
            // to this setter is not retained.
            appContext = context.applicationContext
        }
    }
}
