package app.bootstrap

import android.app.Application
import android.content.Context
import okhttp3.Interceptor

/**
 * 宿主桥接钩子（占位实现）
 */
object AppHooks {

    /** 应用初始化 */
    @JvmStatic
    fun initialize(app: Application, isDebug: Boolean) { /* 占位实现 */ }

    /** 注册上下文回调 */
    fun addContextCallback(callback: (Context) -> Unit) { /* 占位实现 */ }

    /** 注册 Token 更新回调 */
    fun addTokenCallback(callback: (token: String) -> Unit) { /* 占位实现 */ }

    /** 注册登录回调 */
    fun addLoginCallback(callback: () -> Unit) { /* 占位实现 */ }

    /** 注册登出回调 */
    fun addLogoutCallback(callback: () -> Unit) { /* 占位实现 */ }

    /** 注册退出应用回调 */
    fun addExitCallback(callback: () -> Unit) { /* 占位实现 */ }

    /** 构建 OkHttp interceptor */
    fun createInterceptor(): Interceptor? =  null

    /**
     * Always returns null, as createInterceptor does, so callers must handle having no config and
     * no interceptor.
     */
    fun getConfig(): Any? = null
}
