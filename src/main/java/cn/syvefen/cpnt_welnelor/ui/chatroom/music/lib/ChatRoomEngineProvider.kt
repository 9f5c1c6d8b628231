/*
 * Exposes the shared RoomChatEngineManager instance as a no-argument function that callers can
 * hold as a supplier.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

import cn.syvefen.android.lib.media.zego.RoomChatEngineManager

internal object ChatRoomEngineProvider : () -> RoomChatEngineManager {
    override fun invoke(): RoomChatEngineManager {
        return RoomChatEngineManager.getInstance()
    }
}
