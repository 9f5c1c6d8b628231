/*
 * Holds the Application in a singleton, exposes its application context, and keeps one
 * FloatWindowLifecycleCallbacks instance registered with it. init must run before getContext,
 * since application is lateinit and reading it earlier throws.
 */
package cn.quarolor.android.lib.floatwindow

import android.app.Application
import android.content.Context
import app.floatwindow.FloatWindowLifecycleCallbacks

object AppContextHolder {
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private lateinit var application: Application

    private fun registerCallbacks() {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = FloatWindowLifecycleCallbacks()
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun getContext(): Context {
        return application.applicationContext
    }

    fun unregisterCallbacks() {
        lifecycleCallbacks?.let {
            application.unregisterActivityLifecycleCallbacks(it)
        }
        FloatWindow.instance.reset()
    }

    fun init(application: Application) {
        AppContextHolder.application = application
        // Unregistering first, which also resets FloatWindow, keeps a repeated init from
        // registering the same callbacks twice.
        unregisterCallbacks()
        registerCallbacks()
    }
}
