/*
 * Click listener that opens the block's online-user dialog, throttled by a timestamp stored on the
 * passed view rather than on the clicked one.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

/**
 * 第一个功能按钮点击监听器封装类
 */
class FirstActionClickListener(
    private val view: View,
    private val interval: Long,
    private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // With an interval of 500 ms, clicks at 1000 and 1300 open the dialog only once. The click
        // at 1300 still records its time, so a click at 1700 is also ignored, since 400 is less
        // than 500.
        if (currentClickTime - view.lastClickTime >= interval) {
            //显示更多在线用户弹窗
            block.showOnlineUserDialog()
        }
        view.lastClickTime = currentClickTime
    }
}
