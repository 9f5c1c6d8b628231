/*
 * Binds view type 4 rows by writing the item's content as plain text. It extends BaseItemProvider
 * directly, so it skips the base provider's avatar, emoji, tag and highlight handling.
 */
package messageboard

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaMessageBoardLineBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageBoardLineProvider : BaseItemProvider<MetaMessageBoardItemMo>() {
    override val itemViewType = 4
    override val layoutId = R.layout.l_cm_user_page_meta_message_board_line
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        val binding = LCmUserPageMetaMessageBoardLineBinding.bind(helper.itemView)
        binding.tvContent.text = item.content
    }
}
