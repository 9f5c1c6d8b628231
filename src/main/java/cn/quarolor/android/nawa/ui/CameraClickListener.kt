/*
 * Runs the capture action when the capture button is tapped, but only if at least intervalMillis
 * has passed since the last tap. It stores each tap time on the target view, and the capture
 * itself is done by the given MuAvatarSettingActivity.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class CameraClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: MuAvatarSettingActivity
) : View.OnClickListener {

    /**
     * Every tap is recorded, including suppressed ones, so rapid taps keep extending the block.
     * With a 500 ms interval, taps at 0, 300 and 600 ms fire only once, because each gap is under
     * 500.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()

        // 如果点击间隔大于指定值，才执行点击操作。
        if (currentTime - lastClickTime >= intervalMillis) {
            activity.playCaptureFeedback()
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_kacha", mapOf<String, Any>());
        }

        // 只要点击了，就会记录下这一次的点击时间。
        target.setLastClickTime(currentTime)
    }
}
