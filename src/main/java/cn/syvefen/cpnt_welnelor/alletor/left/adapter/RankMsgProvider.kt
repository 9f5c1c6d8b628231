package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The rank tip of a room guessing round (room message 426, row type 35): who ranks where, as
 * the server words it in the message content.
 */
class RankMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override val itemViewType: Int = 35

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_rank_tip

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvContent).text = commonMessage?.content ?: ""
    }
}
