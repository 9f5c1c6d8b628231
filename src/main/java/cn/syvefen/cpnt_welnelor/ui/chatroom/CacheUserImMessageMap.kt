/*
 * Wraps a read-only map from string keys to push messages.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import com.syvefen.live.message.LivePushMessage

data class CacheUserImMessageMap(val map: Map<String, LivePushMessage>)
