/*
 * Debounced handler for the finish button that starts the authentication check, which leads either
 * to the invitation or to the guide dialog.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class CreateGroupChatFinishClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CreateGroupChatActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // With 800 ms, a second tap 500 ms after an accepted one is dropped, and a tap 900 ms
        // later is accepted.
        val checkForMultipleClicks = currentTime - target.getLastClickTime() > delayMillis || target is Checkable
        if (checkForMultipleClicks) {
            target.setLastClickTime(currentTime)
            //检查认证后发送邀请消息
            activity.checkAuthAndShowGuide()
        }
    }
}
