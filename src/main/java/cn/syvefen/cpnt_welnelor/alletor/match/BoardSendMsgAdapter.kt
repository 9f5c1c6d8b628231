/*
 * Binds each BoardSeat row into a single EmojiTextView as one spanned line: an optional seat badge
 * image followed by the seat's message text. A text watcher is attached once per view and
 * remembered in the view's tag, so rebinding a recycled holder does not stack watchers.
 * getSeatIcon turns the seat number into the badge drawable, or into nothing for numbers it does
 * not list.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.emoji2.EmojiTextWatcher
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.BoardSeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import app.util2.DisplayUtils

class BoardSendMsgAdapter : BaseQuickAdapter<BoardSeat, BaseViewHolder>(R.layout.c_vp_item_board_send_msg) {
    /**
     * The most recently created watcher; each text view gets its own, created once and kept in the
     * view's tag.
     */
    private var contentWatcher: EmojiTextWatcher? = null
    override fun convert(holder: BaseViewHolder, item: BoardSeat) {
        val textView = holder.getView<EmojiTextView>(R.id.tvEditContext)
        val spanUtils = SpanUtils.with(textView)
        // The tag acts as the guard: a recycled view already carries its watcher, so only a fresh
        // view gets one added.
        if (textView.getTag(R.id.tvEditContext) == null) {
            contentWatcher =
                EmojiTextWatcher(textView, DisplayUtils.dpToPx(1f).toInt(), 255)
            textView.setTag(R.id.tvEditContext, contentWatcher)
            textView.addTextChangedListener(contentWatcher)
        }
        // The image is sized to 25dp by 16dp before it is appended; when there is no icon the
        // chain stops at ?. and the line starts with the text.
        getSeatIcon(context, item.seatNo)?.apply { setBounds(0, 0, 25.dp, 16.dp) }?.let { spanUtils.appendImage(it, 2) }
        // The leading space separates the text from the badge; null or empty content adds nothing.
        if (item.content.isNullOrEmpty().not()) {
            spanUtils.append(" ${item.content}")
        }
        // Called last so that every appended part is included in what it builds.
        spanUtils.create()
    }

    /**
     * Each of the eight seat numbers 3001 through 3008 maps to its own drawable; null or any other
     * value returns null. A drawable is fetched again on every bind.
     */
    private fun getSeatIcon(context: Context, seatNo: Int?): Drawable? {
        when (seatNo) {
            3001 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_one)
            }

            3002 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_two)
            }

            3003 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_three)
            }

            3004 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_four)
            }

            3005 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_five)
            }

            3006 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_six)
            }

            3007 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_seven)
            }

            3008 -> {
                return ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_eight)
            }

            else -> {
                return null
            }
        }

    }
}
