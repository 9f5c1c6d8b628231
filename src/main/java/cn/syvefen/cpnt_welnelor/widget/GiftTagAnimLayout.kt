package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftSendTagInfo
import com.syvefen.ringgift.extension.EnterAnimListener
import java.util.LinkedList

/**
 * The room's "bought a tagged gift" banner area: two GiftTagMsgItem rows (first and last) that
 * take turns. showGiftTag queues the tag; a free row shows it (slide-in, text, 2 s) and reports
 * back through EnterAnimListener, after which the row takes the next queued tag or hides.
 */
class GiftTagAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EnterAnimListener {

    private val pending = LinkedList<GiftSendTagInfo>()
    private val items: List<GiftTagMsgItem>

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_lay_room_gift_tag_msg_root, this, true)
        items = listOfNotNull(
            findViewById(R.id.firstItemLayoutGiftTag),
            findViewById<GiftTagMsgItem>(R.id.lastItemLayoutGiftTag)
        )
        items.forEachIndexed { i, item ->
            item.index = i
            item.visibility = View.INVISIBLE
        }
    }

    /** Queues [info] and starts it at once when a row is free. */
    fun showGiftTag(info: GiftSendTagInfo?) {
        info ?: return
        pending.add(info)
        playNext()
    }

    private fun playNext() {
        val item = items.firstOrNull { it.state == 0 } ?: return
        val info = pending.poll() ?: return
        item.setAnimListener(this)
        item.setGiftSendTagData(info)
        item.visibility = View.VISIBLE
        item.startTranslateAnim()
    }

    override fun enterAnimEnd(index: Int) {
        items.getOrNull(index)?.visibility = View.INVISIBLE
        playNext()
    }

    /** Drops queued tags and stops both rows. */
    fun release() {
        pending.clear()
        items.forEach {
            it.reset()
            it.visibility = View.INVISIBLE
        }
    }
}
