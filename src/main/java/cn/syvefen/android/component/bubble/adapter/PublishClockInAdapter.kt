/*
 * Shows clock-in choices as square cells, each with an emoji and a state tip, and highlights the
 * cell whose tip equals the selection stored through setSelectedTip. Cell size and the count
 * typeface are applied once per view holder in onItemViewHolderCreated. The per-item data is
 * applied on each bind in convert. The isHeader flag, fixed at construction, decides whether the
 * hook mark and the "xN" streak count appear.
 */
package cn.syvefen.android.component.bubble.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.syvefen.android.component.bubble.api.bean.ClockInBean
import cn.syvefen.android.component.chat.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.context.AppHolder
import app.util2.DisplayUtils

class PublishClockInAdapter(private val isHeader: Boolean = false) :
    BaseQuickAdapter<ClockInBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_publish_clockin) {
    /**
     * Three cells share the screen width left after 124dp. For example, on a 1080px screen where
     * 124dp is 372px, each cell is (1080 − 372) / 3 = 236px.
     */
    private val itemSize =
        ((DisplayUtils.getRealScreenWidth() - DisplayUtils.dpToPx(124f)) / 3).toInt()
    private var selectedTip: String? = null

    /**
     * Read from the app assets on first use, then shared by every holder this adapter creates.
     */
    private val typeface by lazy {
        Typeface.createFromAsset(
            AppHolder.getApplication().assets,
            "roboto-condensed.bold-italic.ttf"
        )
    }

    /**
     * Only stores the value. Rows already on screen keep their old highlight until they are bound
     * again.
     */
    fun setSelectedTip(selectedTip: String?) {
        this.selectedTip = selectedTip
    }

    override fun convert(holder: BaseViewHolder, item: ClockInBean) {
        val isSelected = item.stateTip == selectedTip
        (holder.getView<RelativeLayout>(R.id.clockInRl)).isSelected = isSelected
        val statusTipTv = holder.getView<TextView>(R.id.statusTipTv)
        statusTipTv.isSelected = isSelected
        holder.setText(R.id.statusTipTv, item.stateTip)
        val emojiIv = holder.getView<ImageView>(R.id.emojiIv)
        Glide.with(emojiIv).load(item.emoji).into(emojiIv)
        // Both branches set the hook and count views because holders are recycled, so each bind
        // must undo whatever the previous item set.
        if (isHeader) {
            holder.setVisible(R.id.selectedIv, item.hasHook)
            holder.setTextColorRes(
                R.id.doneClockInTv,
                if (isSelected) R.color.c_ct_color_25d4d0 else R.color.c_ct_color_878787
            )
            // For example, consecutiveTimes 3 shows "x3".
            holder.setText(R.id.doneClockInTv, "x" + item.consecutiveTimes)
            holder.setGone(R.id.doneClockInTv, false)
        } else {
            holder.setVisible(R.id.selectedIv, false)
            holder.setGone(R.id.doneClockInTv, true)
        }
    }

    /**
     * Runs once per new holder rather than per bind, so every cell gets the same square size.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val clockInRl = viewHolder.getView<RelativeLayout>(R.id.clockInRl)
        val layoutParams = clockInRl.layoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        clockInRl.layoutParams = layoutParams
        viewHolder.getView<TextView>(R.id.doneClockInTv).typeface = typeface
    }
}
