/*
 * Resolves the chat partner's encrypted id to its MP account id when the partner is a bound user,
 * then drives the MP chat screen from fragment callbacks. Id resolution and the bound-user check
 * both read ConversationListPresenter.mpPoolBean, so nothing matches while that pool is null.
 * onStart wires the view model's LiveData, requests the card once, and may trigger the daily init
 * message.
 */
package cn.syvefen.android.component.chat.base.state.mp

import android.content.Context
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.base.BaseChatContext
import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.MpChatConversationViewModel
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import com.tencent.bugly.crashreport.CrashReport
import app.chat.list.ConversationListPresenter
import app.profile.UserSession

/**
 * @ClassName MpChatViewState
 * @Description 统一处理MP（公众号）相关聊天功能
 */
class MpChatViewState(private val conversationFragment:ConversationFragment) : IChatViewState<MpChatConversationViewModel,ConversationFragment>(conversationFragment) {

    /**
     * Reads the "location" fragment argument on first access; null if the fragment has no
     * arguments.
     */
    private val locationLazy = lazy {
        fragment.arguments?.getString("location")

    }
    companion object ViewStateCompanion{

        /**
         * 若为绑定用户的加密 id，则换成对应公众号的加密 id，否则原样返回
         */
        @JvmStatic
        fun resolveMpUserId(userIdEcpt: String): String {
            // Scans accounts in order and returns on the first hit: with {mp "A", bind "B"}, "B"
            // gives "A", "A" stays "A", and any unmatched id or an exception returns the input
            // unchanged.
            try {
                val adminConcat = ConversationListPresenter.mpPoolBean?.accountList
                if (adminConcat != null) {
                    for (recorder in adminConcat) {
                        if (recorder.mpUserIdEcpt == userIdEcpt) return userIdEcpt
                        if (recorder.bindUserIdEcpt == userIdEcpt) return recorder.mpUserIdEcpt
                    }
                }
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
            return userIdEcpt
        }

        @JvmStatic
        fun isMpChatEnabled(context: Context?): Boolean {
            // True only inside a ConversationActivity whose chat context has flagShow set.
            return if (context == null) false
            else if(context is ConversationActivity){
                context.chatContext.hasFlags(BaseChatContext.flagShow)
            }else false

        }

        /**
         * 用户是公众号本身或其绑定用户时返回 true
         */
        @JvmStatic
        fun isMpBoundUser(userId: String?): Boolean {
            // Null or empty ids return false without touching the pool; the plain id is encrypted
            // before it is compared with both account fields.
            if (userId?.isNotEmpty() != true) return false
            try {
                val idEcpt = UserSession.encryptUserIdValue(userId)
                val accountList = ConversationListPresenter.mpPoolBean?.accountList
                if (accountList != null) {
                    for (recorder in accountList) {
                        if (recorder.mpUserIdEcpt == idEcpt) return true
                        if (recorder.bindUserIdEcpt == idEcpt) return true
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                CrashReport.postCatchedException(ex)
            }
            return false
        }

    }
    init {
        // Needs toChatUserIdEcpt already non-null from the base class, or !! throws; the second
        // resolve on the next line returns the same id, since an MP id maps to itself.
        this.toChatUserIdEcpt=resolveMpUserId(toChatUserIdEcpt!!)
        this.toChatUserId=UserSession.decryptUserId(resolveMpUserId(toChatUserIdEcpt!!))
    }

    override fun onStart() {
        // Each new version reloads the card; the first load below uses an empty version.
        viewModel.versionLiveData.observe(conversationFragment){
            viewModel.loadChatCard(toChatUserIdEcpt!!, toChatUserId!!,it)
        }
        viewModel.cardLiveData.observe(conversationFragment){
            handleCardContent(it)
        }
        viewModel.loadChatCard(toChatUserIdEcpt!!, toChatUserId!!,"")

        if (isMpBoundUser(toChatUserId)) {
            toChatUserIdEcpt?.let {
                viewModel.sendInitMessageIfNeeded(it)
            }
        }
    }

    override fun onRefresh() {

    }

    override fun onDestroy() {

    }

    private fun handleCardContent(content: ChatUserCardContent) {
    }

    override fun createViewModel(): Class<MpChatConversationViewModel> {
        return MpChatConversationViewModel::class.java
    }
}
