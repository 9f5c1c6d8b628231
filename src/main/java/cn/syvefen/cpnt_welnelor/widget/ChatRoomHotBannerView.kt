/*
 * Inflates the hot banner card layout into this FrameLayout when it is constructed and keeps no
 * state of its own.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.syvefen.cpnt_welnelor.R

/**
 * 热门Banner卡片
 */
class ChatRoomHotBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.c_vp_hot_banner_card, this)
    }

    fun setData() {

    }

}
