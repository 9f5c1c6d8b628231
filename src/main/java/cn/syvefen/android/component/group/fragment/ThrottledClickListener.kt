/*
 * Throttles clicks on the create-group button: a click acts only when at least interval ms have
 * passed since the last click recorded on target, then shows a toast if GroupChatGlobalDriver's
 * user limit check fails, or calls GroupUtil.createGroup otherwise.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter

/**
 * 带防抖功能的点击事件监听器
 *
 * @param target 目标视图
 * @param interval 防抖间隔时间(毫秒)
 */
class ThrottledClickListener(
    private val target: View,
    private val interval: Long,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        val foreElapsed = currentTimestamp - target.getLastClickTime()

        if (foreElapsed >= interval) {
            // 执行创建群聊逻辑
            if (!GroupChatGlobalDriver.isUserLimitCheckPassed()) {
                ToastPresenter.showString("功能维护中")
            } else {
                GroupUtil.createGroup()
            }
        }

        // Recorded on every click, ignored ones too: with 500 ms, clicks at 0, 300 and 600 act
        // only at 0, since 600 is 300 ms after 300.
        target.setLastClickTime(currentTimestamp)
    }
}
