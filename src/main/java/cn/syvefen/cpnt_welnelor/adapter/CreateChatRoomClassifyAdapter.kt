/*
 * Binds room category tags as radio buttons on the room-creation screen; a row is checked when its
 * item id equals the held classify code, which starts at 0 unless passed in.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.RadioButton
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description 创建房间时选择分类标签
 *
 */
class CreateChatRoomClassifyAdapter(private var currentClassifyCode: Int = 0) :
    BaseQuickAdapter<RoomTypeBean, BaseViewHolder>(R.layout.c_vp_item_create_room_classify_tag, null) {

    override fun convert(holder: BaseViewHolder, item: RoomTypeBean) {
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.text = item.classifyName
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.isChecked = currentClassifyCode == item.id
    }

    fun getCurrentClassifyCode(): Int{
        return currentClassifyCode
    }

    /**
     * Only stores the code; rows show the new choice after they are rebound, for example by
     * notifyDataSetChanged.
     */
    fun setCurrentClassifyCode(currentClassifyCode: Int){
        this.currentClassifyCode = currentClassifyCode
    }
}
