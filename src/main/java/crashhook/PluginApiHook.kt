package crashhook

import android.app.Application

/**
 * The hook the crash reporter installs before its implementation is set up. It is installed once
 * per process; later calls keep the first application.
 */
object PluginApiHook {
    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun initHook(context: Application) {
        if (application == null) {
            application = context
        }
    }
}
