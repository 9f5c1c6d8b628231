/*
 * Makes the video view take exactly the size its parent offers and ignore the video's aspect
 * ratio.
 */
package cn.syvefen.lib_input.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

/**
 * 全屏
 */
class FullVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For an exact or at-most spec this returns the spec's size, and for an unspecified spec
        // it returns 0.
        val widthMeasureSpec = View.getDefaultSize(0, widthMeasureSpec)
        val heightMeasureSpec = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }
}
