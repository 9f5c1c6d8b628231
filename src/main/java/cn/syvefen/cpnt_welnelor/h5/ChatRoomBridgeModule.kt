/*
 * Exposes JavaScript bridge calls under the module name "chatroom" to H5 pages and turns each call
 * into a BlockMessage for the chat room container. Every handler ends in sendMessage, which does
 * nothing when getAlleTorDriver() or its container is null. The giftPanel handler first makes a
 * backpack request, and GiftPanelCallback sends the message later through the internal
 * sendMessage.
 */
package cn.syvefen.cpnt_welnelor.h5

import android.app.Activity
import app.jsbridge.BaseH5Module
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import com.walid.jsbridge.BridgeWebView
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSMethod
import com.walid.jsbridge.factory.JSMoudle
import gift.GiftApi
import app.profile.UserSession

@JSMoudle(name = "chatroom")
class ChatRoomBridgeModule : BaseH5Module() {

    /**
     * Shared by the handlers here and by GiftPanelCallback; any is an optional payload sent along
     * with msg and is null when omitted.
     */
    internal fun sendMessage(
        msg: BlockMessage,
        any: Any? = null,
    ) {
        getAlleTorDriver()?.getContainer()?.sendBlockMessageWithData(msg, any)
    }

    @JSMethod(alias = "card_skin_save")
    fun cardSkinSave(webView: BridgeWebView, map: Map<String, Any>, back: IDispatchCallBack?) {
        sendMessage(BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG, map["cardSkinUrl"])
    }

    /**
     * 打开礼物弹框
     */
    @JSMethod(alias = "gift_dialog")
    fun openGiftDialog(webView: BridgeWebView, map: Map<String, Any>, back: IDispatchCallBack?) {
        alleTorInfo("GiftDialog", "收到桥接 gift_dialog ，map=$map")
        // 先关掉WebView
        val closeWebview = map["closeWebview"] as Boolean?
        if (closeWebview == true) {
            (webView.context as Activity?)?.finish()
        }
        // The message is posted to the WebView's queue 300 ms later instead of being sent at once,
        // so it runs after finish() has been requested when closeWebview is true. A missing or
        // false flag leaves the page open.
        webView.postDelayed({
            sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE, map)
        }, 300)
    }

    @JSMethod(alias = "giftPanel")
    fun openGiftDialogPanel(webView: BridgeWebView, map: Map<String, Any>, back: IDispatchCallBack?) {
        GiftApi.getBackPackInfo(94, "0", 1, "", GiftPanelCallback(map, this))
    }

    @JSMethod(alias = "user_card")
    fun openUserCard(webView: BridgeWebView, map: Map<String, Any>, back: IDispatchCallBack?) {
        // A missing userIdEcpt reaches decryptUserId as null. With no driver, buildRoomUser yields
        // null and the send is skipped as well.
        val userId = UserSession.decryptUserId(map["userIdEcpt"]?.toString())
        sendMessage(BlockMessage.MSG_SHOW_USER_CARD, getAlleTorDriver()?.buildRoomUser(userId))
    }

    @JSMethod(alias = "showLevelCardList")
    fun showLevelCardList(webView: BridgeWebView, map: Map<String, Any>, back: IDispatchCallBack?) {
        sendMessage(BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL)
    }

}
