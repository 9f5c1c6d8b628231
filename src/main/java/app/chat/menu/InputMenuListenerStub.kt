/*
 * Gives a do-nothing body to every callback of BaseMediaMenu.OnInputMenuListener, so a subclass
 * overrides only the input menu events it needs. Because the class is open and each method is
 * empty, any event left un-overridden, such as a send, call or photo click, is silently dropped.
 */
package app.chat.menu

import android.net.Uri
import app.holder.ExpressionItem
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.bean.EaseEmojicon

/** Empty implementation of [BaseMediaMenu.OnInputMenuListener]. */
open class InputMenuListenerStub : BaseMediaMenu.OnInputMenuListener {
    /**
     * Height and state are ignored here; a subclass that resizes its layout around the menu must
     * override this.
     */
    override fun onStateChange(height: Int, state: Int) {}
    override fun onTabClick() {}
    /**
     * The uri may be null, so an override has to handle a missing image itself.
     */
    override fun onSendImage(uri: Uri?, isOriginal: Boolean) {}
    override fun onSendVideo(uri: Uri?) {}
    override fun onAssistantRobotClick() {}
    override fun onTakePhotoClick() {}
    override fun onSendVoice(path: String?, time: Int) {}
    override fun onAtStart() {}
    override fun onExpressionClicked(emojicon: EaseEmojicon?) {}
    override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {}
    override fun onSendMessage(content: String?) {}
    override fun onRalritoClick(commodity: Commodity?) {}
    override fun onVoiceCallClick() {}
    override fun onVideoCallClick() {}
    override fun onPhoneCallClick() {}
    override fun onEditPhoto(uri: Uri?) {}
    override fun onSendFlashPhoto(uri: Uri?, isOriginal: Boolean) {}
    override fun onSendFlashVideo(uri: Uri?) {}
    override fun onTagViewExtend() {}
    override fun onLightInteractionClick(item: ExpressionItem?) {}
    override fun onShiningTextClick(title: String?, content: String?) {}
    override fun onSendPrompt(post: Post?) {}
    override fun onPromptClose() {}
}
