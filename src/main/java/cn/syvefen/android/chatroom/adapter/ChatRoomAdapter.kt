/*
 * Binds RoomModel entries into CommonChatRoomView cards in a load-more list, passing the
 * chatRoomSource given at construction, which defaults to 3. Recycled holders have clearImages
 * called on their card.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatRoomAdapter(private var chatRoomSource: Int? = 3) : BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.c_vp_item_chat_room_new), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, data: RoomModel) {
        (holder.itemView as? CommonChatRoomView)?.bindRoom(data, chatRoomSource)
    }

    /**
     * Runs the base cleanup first, then clears images only if the item view is a
     * CommonChatRoomView.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CommonChatRoomView)?.clearImages()
    }
}
