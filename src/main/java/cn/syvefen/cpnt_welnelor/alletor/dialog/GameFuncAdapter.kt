/*
 * Binds the bottom "more" game function items to a grid cell with an icon, a name and a red dot.
 * Each bind checks the room info reached through the DataBus driver to decide whether the item's
 * game mode is currently open. It then writes that flag back onto the item and picks the icon URL
 * to match.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.widget.ImageView
import cn.syvefen.android.lib.common.utils.select
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameFuncAdapter(private val dataBus: DataBus?) : BaseQuickAdapter<BottomMoreFunction, BaseViewHolder>(
    R.layout.c_vp_item_game_func){

    override fun convert(holder: BaseViewHolder, item: BottomMoreFunction) {
        val imageView = holder.getView<ImageView>(R.id.ivIcon)
        // The Elvis binds tighter than &&, so the item is open only when its id equals curGameId
        // and curModeOpen is true. A null roomInfo or a null curModeOpen counts as closed.
        val isOpen = (roomInfo?.curGameId == item.id && roomInfo?.curModeOpen ?: false)
        item.isOpen = isOpen
        Glide.with(imageView.context).load(
            isOpen.select(
                item.closeIconUrl,
                item.url
            )
        )
            .into(imageView)
        holder.setText(R.id.tvName, item.name.toString())
            .setVisible(R.id.tvRedPoint, item.showRedDot)
    }

    /**
     * Read again from the driver on every access, so each bind sees the current room info, and the
     * result is null when there is no driver.
     */
    val roomInfo: RoomInfo? get() {
        val alleTorDriver = getAlleTorDriver(dataBus)
        return alleTorDriver?.getX(RoomBlocks.roomInfoBlock)
    }
}
