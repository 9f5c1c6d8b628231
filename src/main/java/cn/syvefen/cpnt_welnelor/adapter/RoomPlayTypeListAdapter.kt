/*
 * Shows play types as cards with a Glide-loaded icon and a border on the card whose code equals
 * currentClassifyCode. selectedPosition is recorded during binding, so it points at the matching
 * row only after that row has been bound.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.PlayTypeModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 房间玩法类型列表适配器
 *
 * @param currentClassifyCode 默认选中的id
 */
class RoomPlayTypeListAdapter(
    private var currentClassifyCode: Int = 0
) : BaseQuickAdapter<PlayTypeModel, BaseViewHolder>(R.layout.c_vp_item_create_room_play_type_list) {

  fun getSelectedPosition() = selectedPosition

  /**
   * This only stores the code; rows must be rebound for borders and selectedPosition to change.
   */
  fun updateClassifyCode(classifyCode: Int) {
    currentClassifyCode = classifyCode
  }

  /**
   * Starts at 0 and is never reset, so when no bound item matches it keeps its previous value.
   */
  private var selectedPosition = 0

  override fun convert(holder: BaseViewHolder, item: PlayTypeModel) {
    val ivSelectBorder = holder.getView<ImageView>(R.id.ivSelectBorder)
    if (currentClassifyCode == item.playTypeCode) {
      selectedPosition = holder.bindingAdapterPosition
      ivSelectBorder.ensureVisible()
    } else {
      ivSelectBorder.ensureGone()
    }
    holder.getView<ImageView>(R.id.ivCardBg).apply {
      Glide.with(context).load(item.iconUrl).fitCenter().into(this)
    }
  }
}
