package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap

/**
 * The head block of a location row: the givers' avatars (HeadsLayout), a title and a subtitle.
 */
class PostGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val heads = HeadsLayout(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(heads, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView)
        addView(subtitleView)
    }

    /**
     * Shows the texts and the first three givers of avatarInfo; the avatars load through the
     * avatar service either way (async), and nothing is animated here (needAnim).
     */
    fun setHeadDates(title: String?, subtitle: String?, avatarInfo: GiftMap?, async: Boolean, needAnim: Boolean) {
        titleView.text = title
        subtitleView.text = subtitle
        heads.setHeadDates(avatarInfo?.avatarList)
    }
}
