/*
 * Handles the backpack reply for the giftPanel bridge call: it opens the gift dialog on the tab
 * the page asked for, or shows a toast when there is nothing to send.
 */
package cn.syvefen.cpnt_welnelor.h5

import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.android.h5.utils.ParamUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.syvefen.ringgift.bean.BackPackInfo
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

internal class GiftPanelCallback(
    private val map: Map<String, Any>,
    private val module: ChatRoomBridgeModule
) : SimpleHttpCallback<BackPackInfo>() {
    override fun onNext(info: BackPackInfo?) {
        // A null reply or a null item list counts as 0 items, so it takes the toast branch just
        // like an empty list.
        val size = info?.containItems?.size ?: 0
        if (size <= 0) {
            ToastPresenter.showString("暂无可送礼物，快去Ring星游乐场看看吧！")
        } else {
            val tab = ParamUtils.getInt(map, "tab")
            // The numeric "tab" from the page is turned into a tab name before sending.
            module.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB, CommonUtil.getGiftTabName(tab))
        }
    }

    override fun onError(code: Int, message: String?) {
        // Keeps the base class's error handling, then logs the code and message.
        super.onError(code, message)
        logError(this, "giftPanel", "打开礼物面板失败，背包礼物接口调用失败，code=$code message=$message")
    }
}
