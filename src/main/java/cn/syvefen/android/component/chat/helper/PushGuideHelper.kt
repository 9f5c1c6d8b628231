/*
 * Decides whether the guide may be shown, using a per-user click counter and exposure counter in
 * SKV plus one click timestamp. Showing is allowed while the current user's click count is below
 * 2. After that it is allowed only once 7 days have passed since the last recorded click, and that
 * check also zeroes both counters. recordPushGuideClick raises the counter and stamps the time
 * that this check reads.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import app.profile.UserSession

object PushGuideHelper {

    private val TAG = "PushGuideHelper"


    private fun getExposureClickCount(): Int{
        return SKV.single().getInt(clickCountKey(), 0)
    }

    private fun getExposureCount(): Int{
        return SKV.single().getInt(exposureCountKey(), 0)
    }

    private fun exposureCountKey(): String{
        // The current user's id prefixes the key, so each account keeps its own counts.
        return "${UserSession.getCurrentUserIdEcpt()}exposurePushGuideCountKey"
    }


    private fun clickCountKey(): String{
        return "${UserSession.getCurrentUserIdEcpt()}exposurePushGuideClickCountKey"
    }


    private fun resetIfClickExpired():Boolean {
        // This timestamp key has no user prefix, so every account on the device shares one
        // last-click time.
        val currClickTime = SKV.single().getLong("PushGuideClickTime", 0)
        //超过 7天没点击，则刷新曝光次数
        if (System.currentTimeMillis() - currClickTime > 1000 * 60 * 60 * 24 * 7) {
            resetExposureCount()
            resetClickCount()
            return true
        }

        return false
    }

    @JvmStatic
    fun shouldShowPushGuide(): Boolean {
        return canShowPushGuide()
    }


    // 判断是否显示消息蒙层
    private fun canShowPushGuide(): Boolean{

        //当前点击次数不足2次
        return if (getExposureClickCount() < 2)  {
            true
        }else{
            // After a reset the click count is 0, so later calls pass the first branch until two
            // more clicks are recorded.
            resetIfClickExpired()
        }
    }



    fun recordPushGuideClick(){

        // The count is read and then written as two separate calls, so each click adds exactly one
        // to the stored value.
        SKV.single().putInt(clickCountKey(), getExposureClickCount() + 1)
        SKV.single().putLong("PushGuideClickTime", System.currentTimeMillis())
        "currentCount(): ${getExposureCount()}"
    }

    fun  resetClickCount(){
        SKV.single().putInt(clickCountKey(), 0)
        "currentCount(): ${getExposureCount()}"
    }

    fun resetExposureCount(){
        SKV.single().putInt(exposureCountKey(), 0)
        "currentCount(): ${getExposureCount()}"
    }
}
