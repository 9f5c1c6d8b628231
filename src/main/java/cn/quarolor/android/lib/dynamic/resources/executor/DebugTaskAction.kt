/*
 * Startup action that turns on debug tooling only in the super environment.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.syvefen.android.component.startup.utils.DebugTaskHelper
import cn.syvefen.android.lib.common.utils.env.ApiEnv

/**
 * 调试工具初始化
 */
class DebugTaskAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        // In any other environment invoke does nothing.
        if (ApiEnv.isSuper()) { // 仅仅超等才启动调试
            DebugTaskHelper.init(app)
        }
    }

}
