package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class MaxHeightNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    /**
     * A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight, or the
     * parent's height when that is smaller: shorter content fits its height, taller content
     * scrolls. At 0, the parent's spec is used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightMeasureSpec = if (maxHeight > 0) {
            val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
            val limited = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && parentHeight < maxHeight
            MeasureSpec.makeMeasureSpec(if (limited) parentHeight else maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        invalidate()
    }
}
