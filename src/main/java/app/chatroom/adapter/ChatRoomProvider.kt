/*
 * Binds a chat-room list row by passing a RoomModel, together with the source value from the
 * constructor, to the row's CommonChatRoomView.
 */
package app.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Des 聊天房间
 */
class ChatRoomProvider<T>(private val chatRoomSource: Int?) : BaseItemProvider<T>() {
    override val itemViewType = 1
    override val layoutId = R.layout.c_vp_item_chat_room_new
    /**
     * Items that are not a RoomModel, and rows whose view is not a CommonChatRoomView, are skipped
     * without error.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        (item as? RoomModel)?.let {
            (helper.itemView as? CommonChatRoomView)?.bindRoom(it, chatRoomSource)
        }
    }
}
