/*
 * Shows room cards in a load-more list by handing each RoomModel, together with chatRoomSource, to
 * a CommonChatMusicRoomView item view. Recycled holders have clearImages called on that view.
 * Items that are not RoomModel, and item views of another type, are skipped without error.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * chatRoomSource defaults to 3 and is passed unchanged to every bound card.
 */
class ChatMusicRoomAdapter<T>(private var chatRoomSource: Int? = 3) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.c_vp_item_chat_music_room), LoadMoreModule {

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CommonChatMusicRoomView)?.clearImages()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // A non-RoomModel item returns early, leaving whatever the holder showed before.
        val roomModel = item as? RoomModel ?: return
        (holder.itemView as? CommonChatMusicRoomView)?.setRoomData(roomModel, chatRoomSource)
    }
}
