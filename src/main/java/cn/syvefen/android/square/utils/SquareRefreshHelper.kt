/*
 * Records the first time the app goes to the background and passes square refresh requests to a
 * listener while refreshing is enabled. The initializer registers an app-leave callback on first
 * access to the object. That callback marks leave label 1 and stamps the current time.
 */
package cn.syvefen.android.square.utils

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

/**
 * SquareRefreshHelper 类用于控制广场刷新操作的帮助类。
 * 它记录应用程序首次离开时的标识和时间。
 */
object SquareRefreshHelper {

    private var leaveMarker = 0
    private var leaveTimeMillis: Long = 0L
    var refreshEnabled = false
        private set
    private var refreshListener: SquareRefresh? = null

    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                markLeaveApp(1)
            }

            override fun back2App(activity: Activity?) {
            }

            override fun onAllActivityDestory(activity: Activity?) {

            }
        })
    }

    /**
     * 标记应用程序已离开。
     * 仅在首次离开时记录离开标识和时间。
     *
     * @param leaveLabel 离开时的标识类型。
     */
    @JvmStatic
    fun markLeaveApp(leaveLabel: Int) {
        // A marker of zero means no leave has been recorded yet, so only the first non-zero label
        // and its time are kept. Passing 0 leaves both values at zero.
        if (leaveMarker == 0) {
            leaveMarker = leaveLabel
            updateLeaveTime()
        }
    }

    @JvmStatic
    fun refreshSquare(operation: String) {
        if (refreshEnabled)  {
            refreshListener?.refresh(operation)
        }
    }

    private fun updateLeaveTime() {
        leaveTimeMillis = if (leaveMarker != 0) System.currentTimeMillis() else 0L
    }

}
