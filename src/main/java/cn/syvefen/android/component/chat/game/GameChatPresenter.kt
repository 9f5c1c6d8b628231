/*
 * Keeps the conversation fragment, the target user id and a ChatGameProvider, which supplies the
 * mask topic and view holder; refresh calls clear.
 */
package cn.syvefen.android.component.chat.game

import cn.syvefen.android.component.chat.bean.MaskTopicDataBean
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

class GameChatPresenter(
    private val fragment: ConversationFragment,
    private val toChatUserId: String?,
    private val provider: ChatGameProvider,
) {


    fun refresh(){
        clear()
    }

    fun clear() {

    }

    /**
     * Implemented by the caller, so each getter may return null.
     */
    interface ChatGameProvider {
        fun getMaskTopic(): MaskTopicDataBean?

        fun getmViewHolder(): EasyViewHolder?
    }
}
