package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The vote tip of a room guessing round (room message 425, row type 36): a vote was cast or the
 * vote result, as the server words it in the message content.
 */
class VoteMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override val itemViewType: Int = 36

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_vote_tip

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvContent).text = commonMessage?.content ?: ""
    }
}
