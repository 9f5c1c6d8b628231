package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 竞猜比分提示: the score line of a room guessing round (room message 424, row type 34). The
 * server writes the whole line, so the row shows the message content as it comes.
 */
class ScoreMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override val itemViewType: Int = 34

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_score_tip

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // A row without content is cleared, so a recycled view never keeps another item's text.
        helper.getView<TextView>(R.id.tvContent).text = commonMessage?.content ?: ""
    }
}
