/*
 * Binds view type 3 rows. After the shared base binding, it loads a second avatar from the item's
 * toAvatarName and toAvatarColor, then reports the same "Meta_Board_message_show" event as the
 * publish rows.
 */
package messageboard

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardReplyItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

class MessageBoardReplyProvider : MessageBoardBaseProvider() {
    override val itemViewType = 3
    override val layoutId = R.layout.l_cm_meta_message_board_reply_item
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        super.convert(helper, item)
        val binding = LCmMetaMessageBoardReplyItemBinding.bind(helper.itemView)
        // The reply layout must contain savToAvatar, since the base binding has already put the
        // from-side avatar into savAvatar.
        HeadHelper.loadAvatarWithFlag(binding.savToAvatar, item.toAvatarName, item.toAvatarColor)

        // 曝光埋点
        val map = HashMap<String, Any>()
        map["uid"] = item.fromUserIdEcpt
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_message_show", map)
    }
}
