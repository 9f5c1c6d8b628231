/*
 * Chooses which view state drives the conversation page based on the mode flags. On refresh, the
 * game mode switches the status bar style and, if the anonymous chat result allows it, binds the
 * game float state. The show mode refreshes MpChatViewState, and every other case refreshes
 * GameConversationState. Sub-states are built lazily, so only the branch that runs creates its
 * state. The game float state is fetched once at construction, and hideGameFloat unbinds it.
 */
package cn.syvefen.android.component.chat.base

import androidx.fragment.app.Fragment
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.BaseConversationViewModel
import cn.syvefen.android.component.chat.base.viewmodel.NormalChatConversationViewModel
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.component.utils.MaskChatUtils
import com.syvefen.android.planet.bean.AnonChatResult
import app.chat.game.GameConversationState
import storage.SkvPrefs

class ConversationChatContext(val conversationFragment: ConversationFragment) :
    BaseChatContext(conversationFragment) {

    private val anonChatResultLazy = lazy {
        // Read from the fragment arguments on first use; the cast to a non-null type throws if the
        // argument is missing or has another type.
        chatFragment.arguments?.getSerializable("EXTRA_ANON_CHAT") as AnonChatResult
    }
    private val anonChatResult by anonChatResultLazy

    private val normalChatViewStateLazy = lazy {
        GameConversationState(conversationFragment)
    }
    private val normalChatViewState by normalChatViewStateLazy

    private val mpChatViewStateLazy = lazy {
        MpChatViewState(conversationFragment)
    }

    private val mpChatViewState by mpChatViewStateLazy

    private var gameFloatState: IChatViewState<BaseConversationViewModel, Fragment>? = null

    init {
        // Obtained once here; if it is null, hideGameFloat does nothing.
        gameFloatState = MaskChatUtils.getChatViewState(conversationFragment)
    }

    fun showGameFloat() {
        // With the mask enabled the float is refreshed unconditionally; otherwise only when the
        // preference keyed by the target user's id is true, so the setting applies per chat
        // partner.
        if (MaskChatUtils.isMaskEnabled()) {
            normalChatViewState.refreshGameFloat()
        } else if (normalChatViewState != null && SkvPrefs.getBoolean(
                "showGameFloat:$toChatUserId"
            )
        ) {
            normalChatViewState.refreshGameFloat()
        }
    }

    /**
     * 隐藏游戏悬浮窗
     */
    fun hideGameFloat() {
        gameFloatState?.let {
            // Unbinds the same instance that onRefresh binds.
            MaskChatUtils.unbindChatViewState(chatFragment, it)
        }
    }

    override fun createViewModel(): Class<NormalChatConversationViewModel> {
        return NormalChatConversationViewModel::class.java
    }

    override fun onStart() {
    }

    override fun onDestroy() {
    }

    override fun onRefresh() {
        onAttach()
        // Game is checked first, so with flags 1 | 2 | 16 the game branch wins and the show branch
        // is skipped.
        if (hasFlags(flagGame)) {
            (conversationFragment.activity as ConversationActivity).setStatusBarImmersive(
                R.color.color_1AFFFFFF,
                false
            )//游戏聊天页更换样式
            if (anonChatResult.targetSupport) {
                // Binds only when the target supports it; otherwise nothing is bound in game mode.
                MaskChatUtils.bindChatViewState(chatFragment, gameFloatState)
            }
        } else if (hasFlags(flagShow)) {
            mpChatViewState.refresh()
        } else {
            // Default path when neither the game bit nor the show bit is set.
            normalChatViewState.refresh()
        }
    }

    private fun onAttach() {

    }
}
