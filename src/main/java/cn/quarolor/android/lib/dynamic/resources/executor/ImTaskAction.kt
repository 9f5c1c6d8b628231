/*
 * Startup action that passes the Application to StartupInitializer.initIm to set up IM.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.syvefen.android.component.startup.utils.StartupInitializer

class ImTaskAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        StartupInitializer.initIm(app)
    }
}
