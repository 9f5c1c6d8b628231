/*
 * Mixed-row adapter in which RoomModel items render as chat-room cards and list items render as
 * banner rows, each through its own provider. Recycled chat-room views drop their images.
 */
package cn.syvefen.android.chatroom.adapter

import app.chatroom.adapter.ChatRoomProvider
import app.chatroom.adapter.MultiChatRoomBannerProvider
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiChatRoomAdapter<T> @JvmOverloads constructor(private val chatRoomSource: Int? = 3) : BaseProviderMultiAdapter<T>(), LoadMoreModule {

    companion object {
        const val CHATROOM_ID = 1
        const val CHATROOM_BANNER_ID = 2
    }

    /**
     * Starts at -1, and this class never changes it.
     */
    var lastType: Int = -1

    init {
        // chatRoomSource defaults to 3 and is passed only to the room-card provider.
        addItemProvider(ChatRoomProvider(chatRoomSource))
        addItemProvider(MultiChatRoomBannerProvider(this))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The safe cast skips rows that are not CommonChatRoomView, such as banners.
        val view = holder.itemView as? CommonChatRoomView
        view?.clearImages()
    }

    override fun getItemType(data: List<T>, position: Int): Int {
        // RoomModel is checked first. Any java.util.List passes the MutableList<*> check at
        // runtime, and everything else gets type 0, for which no provider is added here.
        return if (data[position] is RoomModel) {
            CHATROOM_ID
        } else if (data[position] is MutableList<*>) {
            CHATROOM_BANNER_ID
        } else {
            0
        }
    }

}
