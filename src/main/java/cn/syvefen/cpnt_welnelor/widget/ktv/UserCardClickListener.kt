/*
 * Debounces taps on targetView. It then asks the chat-room container, reached through panelView's
 * dataBus, to show a user card, sending a RoomUser built from the userInfo given at construction.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * @Description: 用户卡片点击监听器
 */
class UserCardClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView,
    private val userInfo: SimpleUserInfo?
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        val dataBus = panelView.dataBus
        // Nothing is sent if getAlleTorDriver or getContainer yields null. A new RoomUser is built
        // on each tap that passes the debounce.
        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply {
            // A null userInfo still sends the card message, with all four copied fields null.
            this.userId = userInfo?.userId
            this.avatarName = userInfo?.avatarName
            this.avatarColor = userInfo?.avatarColor
            this.signature = userInfo?.signature
        })
    }
}
