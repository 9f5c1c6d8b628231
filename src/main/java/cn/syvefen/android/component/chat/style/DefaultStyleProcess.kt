/*
 * Gives the shared behaviour of the style handlers. When a chat opens, it decides whether the
 * conversation is speed-limited; it also fetches the partner's credit, reports the entry source
 * and binds the super-like menu. checkLimit reads the hosting activity's "limit_model" and
 * "source" extras and the conversation's "hasSendLimitGift" flag. It then sets isSpeedUp and
 * isKeyboardOpen on the presenter and may open the limit gift dialog. That dialog's
 * ChatLimitGiftListener sends the chosen gift through the same presenter. Several hooks are left
 * empty here.
 */
package cn.syvefen.android.component.chat.style

import app.chat.list.ChatConversationPresenter
import app.user.UserRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.helper.SuperLikeMenuHelper
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.user.api.bean.UserCredit
import cn.syvefen.imlib.Conversation
import com.syvefen.ringgift.bean.GiftInfo
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

open class DefaultStyleProcess : IStyleProcess {
    override fun checkLimit(
        conversationPresenter: ChatConversationPresenter?,
        conversation: Conversation?,
        chatUserIdEcpt: String?
    ) {
        // Set only when the "limit_model" extra really is a ChatLimitModel. Any other or missing
        // value leaves it null.
        var limitModel: ChatLimitModel? = null
        val activity = ChatUtils.getConversationActivity()
        if (null != activity) {
            if (null != activity.intent) {
                //判断是不是需要回去送尺寸礼物
                val needGiftSendBack =
                    conversation != null && conversation.getExtBoolean("hasSendLimitGift")
                val serializableExtra =
                    activity.intent.getSerializableExtra("limit_model")
                if (serializableExtra is ChatLimitModel) {
                    limitModel = serializableExtra
                }
                val matchModeSource = activity.intent.getStringExtra("source")
                //不需要回去送礼物
                if (!needGiftSendBack) {
                    if (limitModel == null) {
                        // The "match_masked" source skips the match-mode lookup. Every other
                        // source, including a missing one, calls it with the encrypted id.
                        if ("match_masked" == matchModeSource) {
                        } else {
                            MatchModeUtils.getMatchMode(chatUserIdEcpt)
                        }
                        // No limit model means no speed-up. The return below keeps this false from
                        // being overwritten at the end.
                        conversationPresenter?.isSpeedUp = false
                    } else {
                        // A limited model opens the keyboard, turns on speed-up and shows the gift
                        // dialog. A model that is not limited only turns on speed-up.
                        if (limitModel.isLimit) {
                            conversationPresenter?.isKeyboardOpen = true
                            conversationPresenter?.isSpeedUp = true
                            ChatUtils.showLimitGiftDialog(
                                limitModel,
                                conversation,
                                chatUserIdEcpt,
                                ChatLimitGiftListener(
                                    conversationPresenter,
                                    chatUserIdEcpt
                                )
                            )
                        } else {
                            conversationPresenter!!.isSpeedUp = true
                        }
                    }
                    // Skips the final assignment so the value chosen above is kept.
                    return
                }
            }
        }
        conversationPresenter?.isSpeedUp = true
    }

    /**
     * The callback runs only for a non-null response body; see UserCreditCallback.
     */
    override fun getTargetUserCredit(userId: String?, callback: (UserCredit) -> Unit) {
        UserRequests.getUserCredit(userId, UserCreditCallback(callback))
    }

    /**
     *  礼物送出回调
     */
    class ChatLimitGiftListener (private val conversationPresenter: ChatConversationPresenter?, private val toChatUserIdEcpt: String?) : LimitGiftDialog.OnStartGiftSendListener {
        /**
         * Passes the dialog's type, fragment and size flag unchanged to the presenter, along with
         * the id captured at construction. Nothing is sent when the presenter is null.
         */
        override fun onStartGiftSend(
            type: Int,
            baseKotlinDialogFragment: BaseKotlinDialogFragment,
            giftInfo: GiftInfo, isLarge: Boolean
        ) {
            conversationPresenter?.sendGift(
                toChatUserIdEcpt,
                giftInfo,
                baseKotlinDialogFragment,
                type,
                isLarge
            )
        }

    }

    class UserCreditCallback(private val callback: (UserCredit) -> Unit) : SimpleHttpCallback<UserCredit>() {
        override fun onNext(userCredit: UserCredit?) {
            // A null credit is dropped, so the caller's callback is never invoked for it.
            userCredit?.let(callback)
        }
    }

    /**
     * Left empty here. Neither shown subclass overrides this or the other empty hooks below, so
     * they stay no-ops.
     */
    override fun initLoveBellInfo(
        presenter: ChatConversationPresenter?,
        userIdEcpt: String?,
        callRate: String?
    ) {

    }

    override fun leftCallCount(
        presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {

    }

    /**
     * Acts only when the fragment's source is exactly "NAWA POP". Any other source, including
     * null, does nothing.
     */
    override fun reportSource(presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {
        val source = fragment.source
        if ("NAWA POP" == source) {
            // Passes a null callback, so the upload's result or failure is not observed here.
            ChatApiProvider.getChatHost().request(
                ChatApiProvider.getChatHost().create(
                    IChatUserApi::class.java
                ).uploadMaskedMatchSource(
                    fragment.userIdEncrypted, "120"
                ), null
            )
            // Records the same source code on the conversation. Conversation is read with a safe
            // call, so a null conversation skips this step.
            fragment.conversation?.putExtValue("chatUploadSource", "120")
        }
    }

    override fun getBuzzContent(
        presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {

    }

    override fun getReUserInfo(
        presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {

    }

    override fun refreshUserInfo(
        presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {

    }

    override fun processMenuTab(
        presenter: ChatConversationPresenter?,
        fragment: BaseConversationFragment
    ) {

    }

    override fun initSuperLike(
        toChatUserIdEcpt: String,
        chatMediaMenu: SingleChatMediaMenu,
        isShowToast: Boolean
    ) {
        // Binding is left entirely to SuperLikeMenuHelper with the same three arguments.
        SuperLikeMenuHelper.bindBoardExtendCallback(
            toChatUserIdEcpt,
            chatMediaMenu,
            isShowToast
        )
    }


}
