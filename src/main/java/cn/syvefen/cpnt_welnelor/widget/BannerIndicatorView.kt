/*
 * Draws a row of 4dp dot views for a banner, with one dot highlighted. setCount rebuilds the row
 * with the first dot selected, and selectDot moves the highlight. setDotDrawableRes swaps the two
 * drawables, which only takes effect on the next setCount or selectDot.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import cn.syvefen.cpnt_welnelor.R

class BannerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mSelectorRes: Int = R.drawable.c_vp_hot_checked_white
    private var mUnSelectorRes: Int = R.drawable.c_vp_hot_unchecked_33white

    //初始化小圆点
    fun setCount(count: Int) {
        removeAllViews() // 先清空所有子view
        // With zero or one dot the row is hidden, but INVISIBLE still keeps its layout space.
        visibility = if (count <= 1) {
            INVISIBLE   //数少时不显示
        } else {
            VISIBLE
        }
        for (i in 0 until count) {
            val pointImg = View(context)
            if (i == 0) {
                pointImg.setBackgroundResource(mSelectorRes)
            } else {
                pointImg.setBackgroundResource(mUnSelectorRes)
            }
            // The sizes come from the system display metrics, not from this view's context.
            val layoutParams = MarginLayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().getDisplayMetrics()
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().getDisplayMetrics()
                ).toInt()
            )
            // Only the first dot gets a left margin, but every dot gets a 3dp right margin, so
            // three dots span 3 + 3 × (4 + 3) = 24dp.
            if (i == 0) {
                layoutParams.leftMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().getDisplayMetrics()
                ).toInt()
            }
            layoutParams.rightMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().getDisplayMetrics()
            ).toInt()
            pointImg.layoutParams = layoutParams
            addView(pointImg)
        }
    }

    fun selectDot(position: Int) {
        // A position past the last dot is ignored. A negative position clears all dots, because
        // getChildAt returns null for it and no dot is selected.
        if (position >= childCount) {
            return
        }
        for (i in 0 until childCount) {
            getChildAt(i)?.setBackgroundResource(mUnSelectorRes)
        }
        getChildAt(position)?.setBackgroundResource(mSelectorRes)
    }

    /**
     * The unselected drawable comes first, and existing dots keep their old drawables until they
     * are redrawn.
     */
    fun setDotDrawableRes(@DrawableRes unSelectorRes: Int, @DrawableRes selectorRes: Int) {
        mUnSelectorRes = unSelectorRes
        mSelectorRes = selectorRes
    }
}
