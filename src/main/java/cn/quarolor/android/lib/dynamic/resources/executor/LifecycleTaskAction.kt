/*
 * Startup action that registers three lifecycle hooks in order. It adds a foreground listener on
 * AppListenerHelper, then activity callbacks through StartupInitializer, then the global
 * application lifecycle through AppLifeHandler.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.AppForegroundListener
import cn.syvefen.android.component.startup.utils.StartupInitializer

class LifecycleTaskAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        // 注册App前后台监听
        AppListenerHelper.addActivityLifeListener(AppForegroundListener())
        // 注册Activity回调
        StartupInitializer.registerLifecycleCallbacks(app)
        // 注册全局Application生命周期回调
        AppLifeHandler.registerLifecycle()
    }
}
