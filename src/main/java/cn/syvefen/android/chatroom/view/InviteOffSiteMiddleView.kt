/*
 * Stacks two children in a FrameLayout. The cover fills the card, and the title is added second so
 * it draws on top, anchored to the bottom edge. bindData sets the title. It then loads the share
 * picture with Glide, or uses a fixed dark colour when there is no picture.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_entity.InviteUserInfo
import com.bumptech.glide.Glide

/**
 * The card shown above the platforms when a party room is shared outside the app: the room's
 * share picture with the room name over its lower edge.
 */
class InviteOffSiteMiddleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER
        maxLines = 2
    }

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val pad = (12 * resources.displayMetrics.density).toInt()
        title.setPadding(pad, pad, pad, pad)
        // Added after the cover so it draws over it. The 12dp padding keeps the text off the
        // card's edges.
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun bindData(info: InviteUserInfo?) {
        title.text = info?.roomName ?: ""
        val bg = info?.shareBg
        if (!bg.isNullOrEmpty()) {
            Glide.with(cover).load(bg).into(cover)
        } else {
            // With no share picture, a solid dark background shows behind the title.
            cover.setBackgroundColor(0xFF2A2A3A.toInt())
        }
    }
}
