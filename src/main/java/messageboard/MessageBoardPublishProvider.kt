/*
 * Binds view type 2 rows with the shared base binding only, then sends a "Meta_Board_message_show"
 * exposure event keyed by fromUserIdEcpt.
 */
package messageboard

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardPublishItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

class MessageBoardPublishProvider : MessageBoardBaseProvider() {
    override val itemViewType = 2
    override val layoutId = R.layout.l_cm_meta_message_board_publish_item
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        super.convert(helper, item)
        LCmMetaMessageBoardPublishItemBinding.bind(helper.itemView)

        // 曝光埋点
        val map = HashMap<String, Any>()
        map["uid"] = item.fromUserIdEcpt
        // The event fires on each bind, so one row can report several times as it scrolls back
        // into view.
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_message_show", map)
    }
}
