/*
 * Draws a row of small dots. setCount rebuilds the dots with the first one selected, and
 * updateSelected moves the highlight to another dot. setDotDrawableRes changes the two drawables
 * that later calls use.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.syvefen.android.component.chat.R

class GroupDynamicIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var unselectedRes = R.drawable.c_ct_group_dynamic_indicator_unselected
    private var selectedRes = R.drawable.c_ct_group_dynamic_indicator_selected
    /**
     * 设置有多少个点
     */
    fun setCount(count: Int){
        removeAllViews()

        // INVISIBLE rather than GONE, so a row with one dot or none still takes up its layout
        // space.
        visibility = if(count <= 1){
            INVISIBLE
        }else{
            VISIBLE
        }

        for (index in 0 until count){
            val v = View(context)
            if(index == 0){
                v.setBackgroundResource(selectedRes)
            }else{
                v.setBackgroundResource(unselectedRes)
            }

            // Each dot is 4dp square, converted with the system display metrics. Only the first
            // dot gets a left margin, so three dots lay out as gap, dot, gap, dot, gap, dot, gap.
            val base = 4
            val wh = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                base.toFloat(), Resources.getSystem().displayMetrics).toInt()
            val params = MarginLayoutParams(wh, wh)
            if(index == 0){
                params.leftMargin = wh
            }
            params.rightMargin = wh

            v.layoutParams = params

            addView(v)
        }
    }


    fun updateSelected(index: Int){

        // An index past the last dot is ignored. A negative index passes this check, but
        // getChildAt returns null for it, so every dot is left unselected.
        if(index >= childCount){
            return
        }

        for (i in 0 until childCount){
            getChildAt(i)?.setBackgroundResource(unselectedRes)
        }

        getChildAt(index)?.setBackgroundResource(selectedRes)
    }

    /**
     * Existing dots keep their old drawables until setCount or updateSelected runs again.
     */
    fun setDotDrawableRes(unselected: Int, selected: Int){
        unselectedRes = unselected
        selectedRes = selected
    }
}
