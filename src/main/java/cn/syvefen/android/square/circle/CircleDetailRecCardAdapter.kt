/*
 * Binds RecCard items to recommendation cards in one of two styles, party or group, chosen by
 * cardType. The type bubble gets a faint tint of the type color while its text uses the full
 * color, and the row background switches to the matching drawable. Cards of any other type are
 * hidden. Each color is resolved once per adapter from the night-mode setting.
 */
package cn.syvefen.android.square.circle

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import app.emoji2.EmojiTextWatcher
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.RecCard
import cn.syvefen.android.square.databinding.CircleDetailRecCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CircleDetailRecCardAdapter : BaseQuickAdapter<RecCard, BaseViewHolder>(R.layout.circle_detail_rec_card) {
    lateinit var binding: CircleDetailRecCardBinding
    private var selectedId: Long? = -1

    /**
     * Lazy, so night mode is read on first access only; a later mode change does not alter this
     * adapter's colors.
     */
    private val wordColor by lazy {
        if (RingSettings.isNightMode())
            Color.parseColor("#5CA4E8")
        else
            Color.parseColor("#63B3FD")
    }

    private val voiceColor by lazy {
        if (RingSettings.isNightMode())
            Color.parseColor("#743BBF")
        else
            Color.parseColor("#9847FF")
    }


    /** The emoji watcher is added once per view holder, not on every bind of a recycled row. */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val groupName = CircleDetailRecCardBinding.bind(viewHolder.itemView).groupName
        groupName.addTextChangedListener(EmojiTextWatcher(groupName))
    }

    override fun convert(holder: BaseViewHolder, recCard: RecCard) {
        binding = CircleDetailRecCardBinding.bind(holder.itemView)
        // Stores the RecCard on the root view under key_item_post, so any code holding the row's
        // view can read back its item.
        binding.root.setTag(R.id.key_item_post, recCard)
        binding.groupName.text = recCard.title
        // The cast requires groupType's background to be a GradientDrawable. setColor changes this
        // row's own mutated copy of that drawable in place.
        val bubbleDrawable = binding.groupType.background.mutate() as GradientDrawable
        binding.groupStatus.text = "正在活跃"
        // Reset because a recycled row may have been hidden by the else branch for an earlier
        // card.
        binding.root.visibility = View.VISIBLE
        when (recCard.cardType) {
            // voice party card
            0 -> {
                // Alpha 25 of 255 makes the bubble about 10% opaque (25/255 ≈ 0.098) in the party
                // color.
                bubbleDrawable.setColor(ColorUtils.setAlphaComponent(voiceColor, 25))
                binding.groupType.text = "派对"
                binding.groupStatus.text = "正在活跃"
                binding.groupType.setTextColor(voiceColor)
                binding.groupOnLineNum.text = recCard.memberNum.toString()
                binding.root.background = context.getDrawable(R.drawable.circle_bg_voice_party)
            }
            // text group card
            1 -> {
                bubbleDrawable.setColor(ColorUtils.setAlphaComponent(wordColor, 25))
                binding.groupType.text = "群组"
                binding.groupType.setTextColor(wordColor)
                // Cleared because the default status text set above would otherwise show on group
                // cards.
                binding.groupStatus.text = ""
                binding.groupOnLineNum.text = recCard.memberNum.toString()
                binding.root.background = context.getDrawable(R.drawable.circle_bg_word_group)
            }
            else -> {
                // Only visibility changes, so the hidden row keeps the text and background of
                // whatever it showed before.
                binding.root.visibility = View.GONE
            }
        }
    }
}
