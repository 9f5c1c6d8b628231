/*
 * Decides whether to offer an app-rating prompt and shows it on the resumed activity. configure
 * sets the score threshold and an arming flag. scheduleShow checks the vendor, the flag and the
 * stored "hadCommented" and "hadRefusedTimes" values, then disarms the flag and posts
 * showScoreDialog to the main thread after a delay. High scores go to the app store and low ones
 * open LowScoreRemindDialog. Refusals and ratings persist in KeyValueStoreProvider, so the limits
 * survive restarts.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.LowScoreRemindDialog
import cn.syvefen.android.client.component.middle.platform.view.ScoreMarketDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.executors.LightExecutor
import storage.KeyValueStoreProvider
import app.util2.AppLaunchHelper
import java.util.HashMap

/**
 * 评分引导管理器
 * 使用单例模式管理app评分引导功能
 */
object ScoreGuideManager {

    private var minScore = 4
    /**
     * Despite its name, true means a prompt may be shown. scheduleShow clears it, so another
     * configure(…, true) is needed before the next prompt.
     */
    private var refusedFlag = false

    /**
     * 配置评分引导参数
     * @param minScore 最低分数阈值
     * @param refusedFlag 是否允许显示评分引导
     */
    fun configure(minScore: Int,  refusedFlag: Boolean) {
        this.minScore = minScore
        this.refusedFlag = refusedFlag
    }

    /**
     * 获取最低分数
     */
    @JvmStatic
    fun getMinScore(): Int = minScore

    /**
     * 检查是否可以显示评分对话框
     */
    private fun canShowDialog(): Boolean {
        // 检查是否为特定厂商
        if (!OSUtils.isOppo() && !OSUtils.isVivo()) {
            // Only Oppo and Vivo devices get the prompt.
            return false
        }

        // 检查拒绝标志
        if (!refusedFlag) {
            return false
        }

        // 检查是否已评分
        if (hasCommented()) {
            return false
        }

        // 检查拒绝次数
        return getRefusedTimes() < 3
    }

    /**
     * 显示评分对话框
     */
    private fun showScoreDialog() {
        val activity: Activity = AppListenerHelper.getResumedActivity()
        // The activity may have closed during the delay, so nothing is shown on it in that case.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val dialog = ScoreMarketDialog(activity)
        dialog.setListener(object : ScoreMarketDialog.OnScoreClickListener {
            override fun onCancel() {
                dialog.dismiss()
                val trackMap = HashMap<String, Any?>()
                trackMap["feedback_guide_refuse"] = "0"
                RingAnalyticsV2.getInstance().onEvent("clk", "feedback_guide_refuse", trackMap)
                // After three cancels the stored count goes 0, 1, 2, then 3, and canShowDialog
                // then returns false for good.
                setRefusedTimes(getRefusedTimes() + 1)
            }

            override fun onConfirm(score: Float) {
                // This is marked before the score branch, so any confirmed score, high or low,
                // stops all later prompts.
                markCommented()
                dialog.dismiss()
                val trackMap = HashMap<String, Any?>()
                trackMap["feedback_popup_window"] = "0"
                RingAnalyticsV2.getInstance().onEvent("clk", "feedback_popup_window", trackMap)
                // Example: with minScore 4, a score of 4.0 goes to the store and 3.5 opens the
                // low-score dialog.
                if (score >= getMinScore()) {
                    // Oppo uses MarketScoreJumper; the other device reaching here, Vivo given
                    // canShowDialog, uses AppLaunchHelper.rateApp.
                    if (OSUtils.isOppo()) {
                        MarketScoreJumper.jumpToMarket(activity)
                    } else {
                        AppLaunchHelper.rateApp(activity)
                    }
                } else {
                    val remindDialog = LowScoreRemindDialog(activity)
                    remindDialog.setListener(LowScoreClickListener(remindDialog))
                    remindDialog.show()
                    val trackMap1 = HashMap<String, Any?>()
                    trackMap1["feedback_guide_window"] = "0"
                    RingAnalyticsV2.getInstance().onEvent("exp", "feedback_guide_window", trackMap1)
                }
            }
        })
        dialog.show()

        val trackMap = HashMap<String, Any?>()
        trackMap["feedback_popup_window"] = "0"
        // The exposure event is logged right after show, once per prompt.
        RingAnalyticsV2.getInstance().onEvent("exp", "feedback_popup_window", trackMap)
    }

    /**
     * 安排显示评分对话框
     * @param delayMillis 延迟显示的毫秒数
     */
    fun scheduleShow(delayMillis: Long) {
        if (canShowDialog()) {
            // The flag is cleared before the delayed post, so a second scheduleShow during the
            // delay posts nothing.
            refusedFlag = false
            LightExecutor.runOnMainDelayed(delayMillis) {
                showScoreDialog()
            }
        }
    }

    /**
     * 获取拒绝次数
     */
    fun getRefusedTimes(): Int {
        return KeyValueStoreProvider.getStore().getInt("hadRefusedTimes", 0)
    }

    /**
     * 设置拒绝次数
     */
    fun setRefusedTimes(times: Int) {
        KeyValueStoreProvider.getStore().putInt("hadRefusedTimes", times)
    }

    /**
     * 检查是否已评分
     */
    fun hasCommented(): Boolean {
        return KeyValueStoreProvider.getStore().getBoolean("hadCommented", false)
    }

    /**
     * 标记已评分
     */
    fun markCommented() {
        KeyValueStoreProvider.getStore().putBoolean("hadCommented", true)
    }
}
