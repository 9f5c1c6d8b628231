/*
 * Renders a group announcement row: after the base bind fills commonMessage, the "content" entry
 * of that message's extMap is shown in the content view as spannable text.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AnnouncementProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        // Must run first, because it sets commonMessage, which the read below depends on; a
        // missing message or key leaves the view empty.
        super.convert(helper, item)
        // 找到需要展示的View

        val tvContent = helper.getView<TextView>(R.id.content)

        // 设置对应的数据
        tvContent.setText(commonMessage?.extMap?.get("content"), TextView.BufferType.SPANNABLE)
    }

    override val layoutId: Int = R.layout.c_vp_item_msg_group_announcement_provider

    override val itemViewType: Int = 15
}
