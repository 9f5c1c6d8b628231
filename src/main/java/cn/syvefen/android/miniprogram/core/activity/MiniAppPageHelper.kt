/*
 * Keeps three process-wide maps keyed by mini-program id: a count, a ready flag and the open
 * Activity. Launch and finish calls add and drop the Activity, and the ready flag is set
 * separately, so a lookup returns null or false for any id that was never registered.
 */
package cn.syvefen.android.miniprogram.core.activity

import android.app.Activity

import java.util.HashMap

object MiniAppPageHelper {
    /**
     * 小程序:
     * 识别小程序次数统计
     */
    private val apps: MutableMap<String, Int> = HashMap()

    /**
     * 小程序: 识别小程序页面是否已经准备就绪
     */
    private val appReadies: MutableMap<String, Boolean> = HashMap()

    /**
     * 缓存小程序的窗口
     */
    private val activities: MutableMap<String, Activity> = HashMap()

    @JvmStatic
    fun putApp(appId: String, count: Int){
        apps[appId] = count
    }

    @JvmStatic
    fun getActivity(appId: String): Activity? {
        return activities[appId]
    }

    @JvmStatic
    fun isAppReady(appId: String?): Boolean {
        // A null id, or one whose flag was never set, reads as not ready.
        return appReadies[appId] ?: false
    }

    @JvmStatic
    fun setAppReady(appId: String, isReady: Boolean) {
        appReadies[appId] = isReady
    }

    @JvmStatic
    fun onActivityLaunch(appId: String, activity: Activity) {
        activities[appId] = activity
    }

    @JvmStatic
    fun onActivityFinish(smpId: String?) {
        // A null or unknown id leaves the map unchanged.
        activities.remove(smpId)
    }

    @JvmStatic
    fun removeApp(appId:String){
        apps.remove(appId)
    }
}
