/*
 * Holds the float conversation's message list and chat partner profile as LiveData, filled from
 * callbacks. loadMessages asks the Conversation for messages of a fixed set of type codes and
 * publishes the resulting list. loadUser fetches the partner through ChatUserLoader and publishes
 * the bean, ignoring both the conversation argument and the second callback value.
 */
package cn.syvefen.android.component.chat.floatconversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import chat.item.adapter.ChatUserLoader

class FloatConversationVM : ViewModel() {
    val messagesLiveData: MutableLiveData<List<ImMessage>> by lazy {
        MutableLiveData()
    }

    val userLiveData: MutableLiveData<ImUserBean> by lazy {
        MutableLiveData()
    }

    fun loadMessages(conversation: Conversation) {
        conversation.loadMessagesByTypes("", 0, 20,
            listOf(1, 2, 7, 5, 8, 12, 13, 4)) {
            // Assigning value directly requires this callback to arrive on the main thread.
            messagesLiveData.value = it
        }
    }

    fun loadUser(conversation: Conversation, toChatUserIdEcpt: String) {
        ChatUserLoader.getUser(toChatUserIdEcpt) { bean, strings -> userLiveData.value = bean }
    }
}
