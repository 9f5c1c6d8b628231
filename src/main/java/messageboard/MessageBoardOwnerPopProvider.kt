/*
 * Binds view type 1 rows. After the shared base binding, it clears and refills the status picture
 * and a status line of name, relative time and optional city. It also toggles the bubble content
 * view and reports an exposure event.
 */
package messageboard

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardOwnerPopItemBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

class MessageBoardOwnerPopProvider : MessageBoardBaseProvider() {
    override val itemViewType = 1
    override val layoutId = R.layout.l_cm_meta_message_board_owner_pop_item
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        super.convert(helper, item)
        val binding = LCmMetaMessageBoardOwnerPopItemBinding.bind(helper.itemView)
        // The status views are cleared first, so a row whose userBubbling is null, or whose
        // status has no picture, shows nothing left over from the last binding.
        binding.ivStatus.setImageDrawable(null)
        binding.tvStatus.text = ""
        binding.tvBubbleContent.ensureGone()
        item.userBubbling?.run {
            actionStatus?.run {
                this.statusPicture?.let {
                    binding.ivStatus.loadUrl(it)
                }
            }
            // With no bubble content the status text may wrap to two lines; with content it is
            // held to one line and the bubble content view is shown.
            if(content.isNullOrEmpty()) {
                binding.tvStatus.maxLines = 2
                binding.tvStatus.isSingleLine = false
                binding.tvBubbleContent.ensureGone()
            } else {
                binding.tvStatus.maxLines = 1
                binding.tvStatus.isSingleLine = true
                binding.tvBubbleContent.ensureVisible()
            }
            val statusName = this.actionStatus?.statusName ?: ""

            val timeAgo = NawaUtils.formatTimeAgo(this.publishTime)
            val location = this.geoPosition?.cityName ?: ""
            // With statusName "Busy" and cityName "Paris" this gives "Busy·<time>·Paris". An empty
            // city drops the last part, and a missing actionStatus leaves the line starting with
            // "·".
            val showText = if (location.isEmpty()) {
                "$statusName·$timeAgo"
            } else {
                "$statusName·$timeAgo·$location"
            }
            binding.tvStatus.text = showText

        }
        binding.popIndicator.ensureVisible()

        // 曝光埋点
        val map = HashMap<String, Any>()
        // The two flags run opposite ways: content is 1 when the text is empty, while location is
        // 1 when a city is present. This runs on every bind, so a row rebound while scrolling
        // reports again.
        map["content"] = if(item.userBubbling?.content.isNullOrEmpty()) 1 else 0
        map["location"] = if(item.userBubbling?.geoPosition?.cityName.isNullOrEmpty()) 0 else 1
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_pop_show", map)
    }
}
