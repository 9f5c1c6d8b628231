/*
 * Component service that reports whether the chat room list is on top and builds an Intent that
 * opens it.
 */
package cn.syvefen.android.chatroom.componentservice

import android.content.Context
import android.content.Intent

import cn.cynevel.android.component.IComponentService

interface RoomListService : IComponentService {
    fun isChatRoomListTop(): Boolean
    fun getIntentForChatRoomListActivity(context: Context): Intent
}
