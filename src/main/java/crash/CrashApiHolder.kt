/*
 * Holds the process-wide Api entry point. It starts as a stub whose init installs the plugin hook,
 * then builds and initializes a CrashApiImpl and puts it in place of the stub.
 */
package crash

import android.app.Application
import com.cynevel.crash.api.Api
import crashhook.PluginApiHook
import kotlin.jvm.JvmField

object CrashApiHolder {
    @JvmField
    var instance: Api = object : Api {
        override fun init(
            context: Application,
            debug: Boolean,
            settingsPro: PushReporter
        ) {
            PluginApiHook.initHook(context)
            val impl = CrashApiImpl()
            impl.init(context, debug, settingsPro)
            instance = impl
            CrashApiHolder.impl = impl
        }
    }

    private var impl: CrashApiImpl? = null

}
