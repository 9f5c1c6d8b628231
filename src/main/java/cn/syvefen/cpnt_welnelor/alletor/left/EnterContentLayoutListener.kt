package cn.syvefen.cpnt_welnelor.alletor.left

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Fills the room's entry banner once its text view has been laid out. The content may end with a
 * source tag (" 来自流量卡", " 来自派对提醒", see MsgListBlock.getSignatureTagName); when
 * [updateUserType] is non-zero that tag is drawn in [color] and kept whole: if the line is too
 * wide, the part before the tag (the greeting with the nickname) is shortened with an ellipsis.
 * The text is set once per listener, so the relayout it causes does not set it again.
 */
class EnterContentLayoutListener(
    private val textView: TextView?,
    private val content: String,
    @ColorInt private val color: Int,
    private val updateUserType: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var applied = false

    override fun onGlobalLayout() {
        val view = textView ?: return
        if (applied || view.width <= 0) return
        applied = true
        val tagStart = if (updateUserType != 0) content.lastIndexOf(TAG_PREFIX) else -1
        if (tagStart < 0) {
            view.text = content
            return
        }
        val head = content.substring(0, tagStart)
        val tag = content.substring(tagStart)
        val available = view.width - view.paddingLeft - view.paddingRight - view.paint.measureText(tag)
        val fittedHead = if (available > 0) {
            TextUtils.ellipsize(head, view.paint, available, TextUtils.TruncateAt.END)
        } else head
        val text = SpannableStringBuilder(fittedHead).append(tag)
        text.setSpan(
            ForegroundColorSpan(color), fittedHead.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = text
    }

    private companion object {
        /** Every source tag starts like this. */
        const val TAG_PREFIX = " 来自"
    }
}
