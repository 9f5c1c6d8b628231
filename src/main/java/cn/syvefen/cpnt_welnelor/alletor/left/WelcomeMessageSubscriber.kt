/*
 * Handles the reply to a welcome request for a user entering the room. When welcomeText is
 * non-empty, it marks the source message as sent, updates the button view and builds an @-message
 * to userId, using the current user's consume level and the matching room bubble key. The message
 * is sent, queued in MessagePool as item type 38, and userId is added to the driver's welcome
 * list. A pending lastToken is then cleared and passed to notifyWelcomeItemStateChanged. Errors
 * only redraw the row.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.view.View
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.bean.WelcomeBean
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.lib.utils.ext.ensureInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.http.HttpCallback

/**
 * @description 欢迎语订阅
 */
class WelcomeMessageSubscriber(
    private val message: CommonMessage?,
    private val selected: Boolean?,
    private val view: View?,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int,
    private val block: MsgListBlock,
    private val userId: String?,
    private val signature: String?,
) : HttpCallback<WelcomeBean>() {

    override fun onNext(data: WelcomeBean?) {
        if (data == null) return
        // Null or empty welcomeText does nothing, not even a row refresh.
        if (data.welcomeText?.isEmpty() == false) {
            message?.extMap?.put("isSend", "true")
            // If selected is true the view is marked selected; if it is false or null the view is
            // hidden with ensureInvisible.
            if (selected == true) {
                view?.isSelected = true
            } else {
                view?.ensureInvisible()
            }
            adapter.notifyItemChanged(position)
            // With no driver or room info, the level falls back to 0 and the bubble key to an
            // empty string.
            val onlineLevel = getAlleTorDriver(block.getContainer()?.dataBus)?.myInfoInRoom?.consumeLevel ?: 0
            val roomBubbleKey = getAlleTorDriver(block.getContainer()?.dataBus)?.getLevelRealModel(onlineLevel)?.roomBubbleKey ?: ""
            val bean = RichRoomTextBean().apply {
                userIdList = arrayListOf(userId)
                // The content puts the signature inside chatRoomAt tags before the text, e.g.
                // signature abc and text hi give <chatRoomAt>@abc </chatRoomAt>hi.
                content = "<chatRoomAt>@${signature} </chatRoomAt>${data.welcomeText}"
            }
            val msg = RoomImUtil.buildChatRoomAtMessage(getAlleTorDriver(block.getContainer()?.dataBus),
                bean,
                onlineLevel.toString(),
                roomBubbleKey)
            val map = msg.extMap
            map.put("targetUserId", userId)
            map.put("source", "enterWelcomeMsg")
            map.put("signature", signature)
            RoomImUtil.sendIfValid(msg)
            map?.put("bizExtField", getAlleTorDriver(block.getContainer()?.dataBus)?.let {
                it.joinRoomBean?.roomerModel?.bizExtField
            }.orEmpty())
            MessagePool.enqueue(getAlleTorDriver(block.getContainer()?.dataBus), MessageItem(38, CommonMessage.from(msg)))
            getAlleTorDriver(block.getContainer()?.dataBus)?.getWelcomeUserList()?.add(userId ?: "")
            // The token is set to null before the notify call, so each stored token triggers at
            // most one notify, and an empty token is left in place.
            getAlleTorDriver(block.getContainer()?.dataBus)?.lastToken?.let { token ->
                if (token.isNullOrEmpty()) return@let
                getAlleTorDriver(block.getContainer()?.dataBus)?.lastToken = null
                block.notifyWelcomeItemStateChanged(token)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // On error the row is redrawn without any change to extMap.
        adapter.notifyItemChanged(position)
    }
}
