/*
 * Binds editable board seat rows. Each row shows the seat's icon and content, or a hint when the
 * content is empty, plus a character counter out of 50. The counter treats every bracketed tag,
 * square or delta-marked, as a single character. An emoji watcher is attached to each content view
 * once and kept in that view's tag, so rebinding a recycled view reuses it.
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
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import app.util2.DisplayUtils
import app.emoji2.EmojiTextWatcher

class BoardEditAdapter :
    BaseQuickAdapter<BoardSeat, BaseViewHolder>(
        R.layout.c_vp_item_speedmatch_edit_board
    ) {

    /**
     * Watcher of the most recently bound row; each row's view keeps its own as a tag.
     */
    private var countWatcher: EmojiTextWatcher? = null
    /**
     * A lowerDeltaMark through upperDeltaMark span works like a bracket pair. It is removed and
     * counted as one character.
     */
    private val lowerDeltaMark = 0x3b4.toChar()
    private val upperDeltaMark = 0x394.toChar()

    // every removed bracketed tag is counted as one character
    private fun updateCounter(holder: BaseViewHolder, seat: BoardSeat) {
        val counter = holder.getView<TextView>(R.id.tvEditCount)
        val text = seat.content ?: ""
        // Null content counts as empty and shows "0/50".
        if (text.isEmpty()) {
            counter.text = "0/50"
            return
        }
        // The loop walks the original text while removing tags from cleaned, so its indices stay
        // valid. A '[' resets start, so in "[a[b]" only "[b]" is a tag, and a ']' with no open '['
        // counts as ordinary text. Example: "ab[x]c" leaves cleaned as "abc", length 3, plus one
        // tag, giving "4/50".
        var cleaned = text
        var start = -1
        var initialResult = 0
        var end = -1
        for (i in text.indices) {
            if (text[i] == '[') {
                start = i
            } else if (text[i] == lowerDeltaMark) {
                end = i
            } else if (start != -1 && text[i] == ']') {
                // replace removes every copy of the tag at once. A later identical tag then
                // removes nothing but still adds one, so "[x][x]" gives 0 + 2, shown as "2/50".
                cleaned = cleaned.replace("[${text.substring(start + 1, i)}]", "")
                initialResult++
                start = -1
            } else if (end != -1 && text[i] == upperDeltaMark) {
                // Delta pairs are tracked by their own index, so they open and close independently
                // of the square brackets.
                cleaned = cleaned.replace("$lowerDeltaMark${text.substring(end + 1, i)}$upperDeltaMark", "")
                initialResult++
                end = -1
            }
        }
        counter.text = "${cleaned.length + initialResult}/50"
    }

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

    override fun convert(
        holder: BaseViewHolder,
        item: BoardSeat
    ) {
        val content = holder.getView<EmojiTextView>(R.id.tvEditContext)
        val hint = holder.getView<TextView>(R.id.tvEditHint)
        val spanUtils = SpanUtils.with(content)
        // The watcher is read from the view's tag and not reused from the field, because the field
        // holds only the last row bound.
        countWatcher = content.getTag(R.id.tvEditContext) as? EmojiTextWatcher
        // A watcher is added only when the view has none, so a recycled view never gets a second
        // listener.
        if (countWatcher == null) {
            countWatcher = EmojiTextWatcher(content, DisplayUtils.dpToPx(1f).toInt(), 255)
            content.setTag(R.id.tvEditContext, countWatcher)
            content.addTextChangedListener(countWatcher)
        }
        // Same seat-number mapping and 25 by 16 dp bounds as in BoardAdapter.
        getSeatIcon(context, item.seatNo)?.apply {
            setBounds(0, 0, 25.dp(), 16.dp())
        }?.also {
            spanUtils.appendImage(it, ImageSpan.ALIGN_CENTER)
        }
        when {
            // Empty or null content shows the hint and appends no text, so the row holds only the
            // icon when the seat has one.
            item.content.isNullOrEmpty() -> {
                hint.ensureVisible()
            }
            else -> {
                hint.ensureGone()
                spanUtils.append(" ${item.content}")
            }
        }
        spanUtils.create()
        // The counter is refreshed on every bind, so a recycled row never keeps the previous
        // seat's count.
        updateCounter(holder, item)
    }

}
