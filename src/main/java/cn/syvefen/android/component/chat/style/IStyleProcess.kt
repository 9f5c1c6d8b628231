/*
 * Defines the hooks a conversation style handler provides. ConversationStyleManager returns one of
 * these per partner id and style type. DefaultStyleProcess implements every abstract member, and
 * subclasses change only what they need.
 */
package cn.syvefen.android.component.chat.style

import android.widget.FrameLayout
import app.chat.list.ChatConversationPresenter
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.user.api.bean.UserCredit
import cn.syvefen.imlib.Conversation

interface IStyleProcess {

    /**
     * Presenter, conversation and id are all nullable, so implementations must handle each one
     * being absent.
     */
    fun checkLimit(presenter: ChatConversationPresenter?, conversation: Conversation?, chatUserIdEcpt: String?)

    fun getTargetUserCredit(userId: String?, callback: (UserCredit) -> Unit)

    /**
     * The only member with a default body, an empty one. Implementers may skip it;
     * HunDanConversationStyleProcess overrides it.
     */
    fun initHundanBuzz(
        presenter: ChatConversationPresenter,
        baseConversationFragment: BaseConversationFragment,
        inputBarTopContainer: FrameLayout
    ) {

    }

    fun initLoveBellInfo(
        presenter: ChatConversationPresenter?,
        userIdEcpt: String?,
        callRate: String?
    )

    fun leftCallCount(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)

    fun reportSource(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)
    fun refreshUserInfo(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)
    fun getBuzzContent(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)
    fun getReUserInfo(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)
    fun processMenuTab(presenter: ChatConversationPresenter?, fragment: BaseConversationFragment)
    /**
     * Unlike the other hooks, this one takes a non-null id.
     */
    fun initSuperLike(
        toChatUserIdEcpt: String,
        chatMediaMenu: SingleChatMediaMenu,
        isShowToast: Boolean
    )
}
