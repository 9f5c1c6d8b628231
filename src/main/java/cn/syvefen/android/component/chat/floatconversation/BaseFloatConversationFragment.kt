/*
 * Gives float-conversation fragments default implementations of the IChatMsgListener callbacks, so
 * subclasses override only what they need. Most callbacks do nothing. The Boolean ones return
 * fixed values: false for bubble click and avatar long click, and true for resend, avatar click
 * and bubble long click. Item checking is the only callback here with behaviour; it forwards the
 * view, message, type and check state to ChatItemClickHelper, with this fragment as the host.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.widget.ChatItemClickHelper
import cn.syvefen.imlib.msg.ImMessage

abstract class BaseFloatConversationFragment : BaseKotlinFragment(), IChatMsgListener {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAvatarTouchAnimation(duration: Long, isTouchDown: Boolean, isSelf: Boolean) {
    }

    override fun onImageBubbleClick(v: View?, url: String?, message: ImMessage?) {
    }

    override fun onReEditClick(view: View?, msg: ImMessage?) {
    }

    override fun onBubbleClick(v: View?, message: ImMessage?, type: Int): Boolean {
        return false
    }

    override fun onResendClick(v: View?, message: ImMessage?, type: Int): Boolean {
        return true
    }

    override fun onUserAvatarClick(v: View?, userId: String?, type: Int): Boolean {
        return true
    }

    override fun onUserAvatarLongClick(v: View?, userId: String?, type: Int): Boolean {
        return false
    }

    override fun onButtonClick(actionUrl: String?) {
    }

    override fun onClickGuardBtn() {
    }

    override fun onPlayComplete() {
    }

    override fun onLightInteractionCallBack(v: View?, message: ImMessage?, msgType: Int, dialogType: Int) {
    }


    override fun onVoiceClick() {
    }

    override fun onBubbleLongClick(v: View?, message: ImMessage?, type: Int): Boolean {
        return true
    }

    override fun onItemCheck(v: View, message: ImMessage, type: Int, isCheck: Boolean) {
        ChatItemClickHelper.handleItemClick(this, v, message, type, isCheck)
    }
}
