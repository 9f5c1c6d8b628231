/*
 * A process-wide singleton that records which chat is open: its key, its type and a derived kind.
 * setCurrentChat stores the key and type and classifies the chat, and isCurrentChat compares
 * against them. The kind is computed only inside setCurrentChat, so setPartnerKey must be called
 * first for kind 2 to be detected.
 */
package cn.syvefen.android.component.helper

import android.text.TextUtils
import cn.syvefen.android.component.chat.helper.IntimacyCardFactory

class ChatSession private constructor() {

    private var chatKey: String = ""
    private var chatType: Int = 0
    private var chatKind: Int = 0
    private var partnerKey: String? = null
    private var callback: IntimacyCardFactory? = null

    fun matchKey(key: String?, type: Int) {
        // 比较结果未被使用
        key == chatKey
    }

    fun isCurrentChat(type: Int, key: String?): Boolean {
        // An empty or null key never counts as current, even when the stored key is also empty.
        return !TextUtils.isEmpty(key) && this.chatType == type && key == this.chatKey
    }

    fun setCurrentChat(type: Int, currentChatKey: String) {
        this.chatKey = currentChatKey
        this.chatType = type
        // Kind 1 takes priority over kind 2: if the partner key equals the fixed key, the kind is
        // 1. Any non-zero type gives kind 0.
        if (type == 0 && "204268300" == currentChatKey) {
            this.chatKind = 1
        } else if (type == 0 && this.partnerKey == currentChatKey) {
            this.chatKind = 2
        } else {
            this.chatKind = 0
        }
    }

    fun getChatKind(): Int {
        return chatKind
    }

    fun setPartnerKey(partnerKey: String?) {
        this.partnerKey = partnerKey
    }

    fun setCallback(callback: IntimacyCardFactory?) {
        this.callback = callback
    }

    fun getChatKey(): String {
        return chatKey
    }

    companion object {

        @Volatile
        private var sInstance: ChatSession? = null

        val instance: ChatSession
            get() {
                if (sInstance == null) {
                    synchronized(this) {
                        if (sInstance == null) {
                            sInstance = ChatSession()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
