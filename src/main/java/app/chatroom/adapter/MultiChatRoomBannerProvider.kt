/*
 * Supplies the banner row of a multi-type room list. Each created row is sized to the screen width
 * minus 32dp, at a fixed 4.23 width-to-height ratio, and given a 12dp top margin. The row is
 * linked to the owning adapter once, at creation. Each bind passes the item, read as a list of
 * OperationModel, to the row's ChatRoomBannerView.
 */
package app.chatroom.adapter

import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.view.ChatRoomBannerView
import cn.syvefen.android.lib.common.utils.dp
import cn.melvono.lib.ring_entity.OperationModel
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Des banner
 */
class MultiChatRoomBannerProvider<T>(private val adapter: MultiChatRoomAdapter<T>): BaseItemProvider<T>() {
    //视图类型
    override val itemViewType = 2

    //布局
    override val layoutId = R.layout.c_ct_item_chat_room_banner

    //banner宽
    private var itemWidth: Int = (DisplayUtils.getScreenWidth() - dp(32))

    //banner高
    private var itemHeight = (itemWidth / 4.23).toInt()

    /**
     * Items that cannot be read as a list go unbound.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        val models = item as? List<OperationModel> ?: return
        (helper.itemView as? ChatRoomBannerView)?.setModels(models)
    }

    /**
     * Sizing and adapter wiring happen once per view holder rather than on every bind, because
     * both stay the same for the row's whole life.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        (viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            width = itemWidth
            // itemHeight is itemWidth divided by 4.23 and truncated, so a width of 1000 px gives
            // 236 px.
            height = itemHeight
            topMargin = dp(12)
            // Assigning the params back is what makes the view pick up the new size and margin.
            viewHolder.itemView.layoutParams = this
        }
        (viewHolder.itemView as? ChatRoomBannerView)?.setAdapter(adapter)
    }
}
