package cn.syvefen.android.lib.common.utils.env

import android.content.Context

/**
 * The server environment the app talks to: 0 production, 1 pre-release (gray), 2 and 3 test.
 * The super and debug flags come from the build and are set once by [init].
 */
object ApiEnv {

    const val ENV_PROD = 0
    const val ENV_PRE = 1

    private var env = ENV_PROD
    private var superMode = false
    private var debugMode = false
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context, isSuper: Boolean, isDebug: Boolean, env: Int) {
        appContext = context.applicationContext ?: context
        superMode = isSuper
        debugMode = isDebug
        this.env = env
    }

    @JvmStatic
    fun getEnv(): Int = env

    @JvmStatic
    fun setEnv(env: Int) {
        this.env = env
    }

    @JvmStatic
    fun isProd(): Boolean = env == ENV_PROD

    @JvmStatic
    fun isPre(): Boolean = env == ENV_PRE

    @JvmStatic
    fun isTest(): Boolean = env > ENV_PRE

    @JvmStatic
    fun isSuper(): Boolean = superMode

    @JvmStatic
    fun isDebug(): Boolean = debugMode
}
