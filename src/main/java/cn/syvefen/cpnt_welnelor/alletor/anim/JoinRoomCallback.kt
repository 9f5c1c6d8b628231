/*
 * Handles the pre-join check for a room: when joining is allowed it joins through the router with
 * a fixed scene; otherwise it toasts the server reason, if there is one, and logs the refusal.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.cpnt_welnelor.alletor.data.PreJoinCheckModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber

class JoinRoomCallback(private val roomId: String) : HttpSubscriber<PreJoinCheckModel>() {
    override fun success(model: PreJoinCheckModel?) {
        if (model?.canJoin == true) {
            ChatRoomRouter.joinRoomByOwner(roomId, 0, scene = "CHATROOM_DETAIL:FLOAT_SCREEN")
        } else {
            // A null model also lands here, so nothing is toasted and the log shows null code and
            // message.
            val toast = model?.forbiddenReasonDesc
            if (!toast.isNullOrEmpty()) {
                ToastPresenter.showString(toast)
            }
            SLogHolder.logger.e("join", "LotteryFloatingNoticeView action enter room failed,code = ${model?.forbiddenReason} message = ${model?.forbiddenReasonDesc}")
        }
    }

    override fun error(code: Int, message: String?) {
        SLogHolder.logger.e("join", "LotteryFloatingNoticeView action enter room error,code = $code message = ${message}")
        // Empty messages are logged but not shown.
        if (!message.isNullOrEmpty()) {
            ToastPresenter.showString(message)
        }
    }
}
