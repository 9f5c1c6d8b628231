/*
 * Records the source of the user's first departure from the app, in memory only, and only when
 * stringFlag is f, g or x. The initializer registers an app-leave callback that reports source 1.
 * Kotlin runs that initializer on first access to the object, so leaves that happen earlier are
 * not seen.
 */
package cn.syvefen.android.square.utils

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

/**
 * 记录首次离开应用的来源
 */
object AppLeaveTracker {

    /**
     * 首次离开应用的标识，-1 表示未离开过
     */
    private var firstLeaveSource = -1

    init {
        // 注册应用前后台监听，离开应用时记录来源
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                setFirstLeaveSource(1)
            }

            override fun back2App(activity: Activity?) {
            }

            override fun onAllActivityDestory(activity: Activity?) {
            }
        })
    }

    /**
     * 设置离开来源
     */
    @JvmStatic
    fun setFirstLeaveSource(source: Int) {
        // The -1 check keeps the first recorded source, so later calls and repeated leave events
        // are ignored.
        if (isSpecialChannel() && firstLeaveSource == -1) {
            firstLeaveSource = source
        }
    }


    /**
     * 判断 stringFlag 是否为 f、g 或 x
     */
    private fun isSpecialChannel(): Boolean {
        return SquareConfig.stringFlag == "f" || SquareConfig.stringFlag == "g" || SquareConfig.stringFlag == "x"
    }
}
