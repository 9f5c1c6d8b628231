/*
 * Base conversation context that keeps the page mode as a bit set; subclasses set bits with
 * addFlags/removeFlags and branch on hasFlags. Only the game and show bits are exposed through the
 * companion.
 */
package cn.syvefen.android.component.chat.base

import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.NormalChatConversationViewModel
import cn.syvefen.android.component.chat.fragment.ConversationFragment

abstract class BaseChatContext(fragment: ConversationFragment) :
    IChatViewState<NormalChatConversationViewModel, ConversationFragment>(fragment) {
    val chatFragment: ConversationFragment = fragment
    /**
     * Starts with the FLAG_INITIAL bit (1) set.
     */
    private var flagBits: Int = FLAG_INITIAL
        set(value) {
            field = value
        }

    fun addFlags(flag: Int) {
        // Example: flagBits 1, addFlags(flagGame = 2) gives 3.
        flagBits = flagBits or flag
    }

    fun removeFlags(flag: Int) {
        // Example: flagBits 3, removeFlags(2) gives 3 and ~2 = 1.
        flagBits = flagBits and flag.inv()
    }

    fun hasFlags(flag: Int): Boolean {
        // True only when every bit of flag is set: with flagBits 3, hasFlags(6) gives 3 and 6 = 2,
        // not 6, so false; hasFlags(0) is always true.
        return flagBits and flag == flag
    }

    companion object {
        private const val FLAG_BASE = 1
        /**
         * Each constant is a distinct single bit: 1, 2, 4, 8, 16.
         */
        private const val FLAG_INITIAL = FLAG_BASE shl 0
        private const val FLAG_GAME = FLAG_BASE shl 1
        private const val FLAG_MP = FLAG_BASE shl 2
        private const val FLAG_EXTRA = FLAG_BASE shl 3
        private const val FLAG_SHOW = FLAG_BASE shl 4

        @JvmStatic
        val flagGame: Int get() = FLAG_GAME

        @JvmStatic
        val flagShow: Int get() = FLAG_SHOW
    }
}
