/*
 * Serializable event that carries one message ID in a mutable msgId.
 */
package cn.syvefen.android.chat.event

import java.io.Serializable

class SingleRefreshChatEvent(var msgId: String) : Serializable
