/*
 * Binds RoomModel items into FollowChatRoomView cards in a load-more list, passing each card the
 * isFollowed flag fixed at construction. Items that are not RoomModel are skipped. Recycled
 * holders have clearImages called on their card.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FollowChatRoomAdapter<T>(private var isFollowed: Boolean = false, private var chatRoomSource: Int? = 3) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.c_vp_item_follow_chat_room), LoadMoreModule {

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? FollowChatRoomView)?.clearImages()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // A non-RoomModel item returns early, leaving the holder's previous content in place.
        val roomModel = item as? RoomModel ?: return
        (holder.itemView as? FollowChatRoomView)?.bind(roomModel, isFollowed)
    }
}
