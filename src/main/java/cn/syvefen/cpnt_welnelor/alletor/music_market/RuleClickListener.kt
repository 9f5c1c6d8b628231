/*
 * Opens the contract rule page through ChatRoomRouter on click. A click counts only when more than
 * timeInterval milliseconds have passed since the stamp stored on targetView.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.View
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class RuleClickListener(private val targetView: View, private val timeInterval: Long) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()

        if (currentTime - lastClickTime > timeInterval) {
            targetView.setLastClickTime(currentTime)
            ChatRoomRouter.openRouteUrl("https://app.syvefen.example/ashe/?activityIdEcpt=OUFXcVNOOHZWZTA9&pageIdEcpt=YnIwY0tjeTZ3Vm89&pageType=3&off=1")
        }
    }
}
