/*
 * Refreshes RemoteConfig each time the app comes back to the foreground; leaving the app and the
 * destruction of every activity trigger no action.
 */
package cn.syvefen.android.component.startup

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import app.config3.RemoteConfig

/**
 * 监听app前后台切换
 */
class AppForegroundListener : AppListenerHelper.ActivityLifeListener {

    override fun back2App(activity: Activity) {
        RemoteConfig.refreshConfig()
    }

    override fun leaveApp(activity: Activity) {

    }

    override fun onAllActivityDestory(activity: Activity) {

    }
}
