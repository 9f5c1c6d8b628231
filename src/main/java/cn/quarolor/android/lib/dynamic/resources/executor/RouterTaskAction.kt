/*
 * Initializes SoulRouter with a config built from the Application and RouterNavigateCallback. It
 * then adds three interceptors to the router instance: PushReporter, LinkJumpInterceptor and
 * VersionCompatInterceptor.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.syvefen.android.client.component.middle.platform.versioncompact.VersionCompatInterceptor
import cn.syvefen.android.component.startup.utils.LinkJumpInterceptor
import cn.cynevel.android.component.RouterConfig
import cn.cynevel.android.component.SoulRouter
import interceptor.PushReporter

class RouterTaskAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        // 路由初始化
        SoulRouter.init(
            RouterConfig.Builder(app)
                .setCallback(RouterNavigateCallback())
                .build()
        )
        // Interceptors are added after init, to the instance it configured, and are passed as
        // classes rather than objects.
        SoulRouter.instance().addInterceptor(PushReporter::class.java);
        // 连接拦截器
        SoulRouter.instance().addInterceptor(LinkJumpInterceptor::class.java);
        // app版本兼容拦截器
        SoulRouter.instance().addInterceptor(VersionCompatInterceptor::class.java)
    }

}
