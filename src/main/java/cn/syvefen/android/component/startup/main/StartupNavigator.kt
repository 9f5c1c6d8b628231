/*
 * Chooses a launch branch and the first visible tab from agreement state, login state and a
 * one-shot reInitHeavenFragment flag, and reports each choice as an Int through a callback instead
 * of returning it.
 */
package cn.syvefen.android.component.startup.main

import android.content.Intent
import app.prefs.MessagePrefs
import app.profile.UserSession
import cn.syvefen.android.component.startup.utils.LaunchTimeTracker
import com.tencent.mmkv.MMKV

/**
 * 启动导航——根据登录/协议决定首次可见 Tab。
 * 结果以闭包回调返回。
 */
object StartupNavigator {

    /**
     * 登录前检查：根据协议与登录态决定要走的分支。
     */
    fun queryLaunchState(result: (Int) -> Unit) {
        if (MessagePrefs.needsAgreement()) {
            LaunchTimeTracker.markInteractiveDone()
            // If agreement is pending, the code is 1 when login is also required and 2 otherwise;
            // both early branches mark the interactive launch time first.
            result(if (UserSession.isLoginRequired()) 1 else 2)
            return
        }
        if (UserSession.isLoginRequired()) {
            LaunchTimeTracker.markInteractiveDone()
            result(4)
            return
        }
        // Returns 12 only when neither agreement nor login is needed, and launch time is not
        // marked here.
        result(12)
    }

    /**
     * 解析首次可见 Tab：
     *
     * - 0 / 1 / 2：直接返回原值
     * - 需要登录：4（原值已是 4 时不回调）
     * - 12 / 13：根据标记决定最终 Tab（含清除 "reInitHeavenFragment" 一次性标记）
     * - 其他：12，并清除 "reInitHeavenFragment" 标记
     */
    fun resolveTargetTab(intent: Intent, tab: Int, result: (Int) -> Unit) {
        when {
            // Tabs 0 to 2 pass through even when login is required, because this check comes
            // first.
            tab in 0..2 -> result(tab)
            UserSession.isLoginRequired() -> {
                // If tab 4 is requested while login is required, no callback fires.
                if (tab != 4) result(4)
            }
            tab == 12 || tab == 13 -> {
                val extras = intent.extras
                // The intent extra is checked before the stored flag; either one yields 12 and
                // removes the stored key, so the stored flag forces 12 only once.
                if (extras?.getBoolean("reInitHeavenFragment") == true) {
                    result(12)
                    MMKV.defaultMMKV().remove("reInitHeavenFragment")
                    return
                }
                if (MMKV.defaultMMKV().getBoolean("reInitHeavenFragment", false)) {
                    result(12)
                    MMKV.defaultMMKV().remove("reInitHeavenFragment")
                    return
                }
                result(13)
            }
            else -> {
                result(12)
                MMKV.defaultMMKV().remove("reInitHeavenFragment")
            }
        }
    }
}
