/*
 * Binds each board seat row into one text view. The seat number picks a background and an optional
 * leading icon, and the row text is that icon followed by a space and the seat's content. A seat
 * number outside 3001–3008 gets neither, so its row shows only the content. An emoji watcher is
 * attached once for each created holder rather than on every bind.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.BoardSeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils
import app.emoji2.EmojiTextWatcher

class BoardAdapter :
    BaseQuickAdapter<BoardSeat, BaseViewHolder>(
        R.layout.c_vp_item_speedmatch_board
    ) {

    /**
     * Each number from 3001 to 3008 has its own drawable. Any other value, null included, gives no
     * icon.
     */
    private fun getSeatIcon(context: Context, seatNo: Int?): Drawable? {
        return when (seatNo) {
            3001 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_one)
            3002 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_two)
            3003 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_three)
            3004 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_four)
            3005 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_five)
            3006 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_six)
            3007 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_seven)
            3008 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_eight)
            else -> null
        }
    }

    /**
     * 3001 and 3002 share the yellow background and 3003–3008 share the red one. Any other value
     * sets the background to null, which also clears the background of a recycled row.
     */
    private fun getSeatBackground(seatNo: Int?): Drawable? {
        return when (seatNo) {
            3001, 3002 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_item_bg_yellow)
            in 3003..3008 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_item_bg_red)
            else -> null
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BoardSeat
    ) {
        val tvContext = holder.getView<TextView>(R.id.tvContext)
        tvContext.background = getSeatBackground(item.seatNo)
        val spanUtils = SpanUtils.with(tvContext)
        
        // The icon is bounded to 25 by 16 dp before it is added as a centred image span; a
        // drawable with no bounds would take up no space in the span.
        getSeatIcon(context, item.seatNo)?.apply {
            setBounds(0, 0, 25.dp(), 16.dp())
        }?.also {
            spanUtils.appendImage(it, ImageSpan.ALIGN_CENTER)
        }
        spanUtils.append(" ${item.content}")
        spanUtils.create()
    }

    /**
     * Attaching the watcher here instead of in convert keeps a recycled view from gaining a new
     * watcher on each bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val edit = viewHolder.getView<TextView>(R.id.tvContext)
        edit.addTextChangedListener(EmojiTextWatcher(edit, DisplayUtils.dpToPx(1f).toInt(), 255))
    }
}
