/*
 * Wraps a text label from its own layout and lets XML set the label's text and background. Callers
 * can later change the text and toggle a small down arrow at its end. The constructor reads both
 * attributes once, and every later call reaches the label through the same cached child lookup.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R

class ButtonWithRedTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.c_vp_layout_btn_with_red_tip, this)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ButtonWithRedTip)
        // A missing text attribute yields null, which leaves the label empty.
        val contentTxt = typedArray.getString(
            R.styleable.ButtonWithRedTip_btn_txt
        )
        (getChildView(R.id.tvContent) as TextView).text = contentTxt
        val contentBg = typedArray.getResourceId(
            R.styleable.ButtonWithRedTip_btn_bg,
            0
        )
        // Only a real resource id replaces the layout's own background. The default 0 keeps it.
        if (contentBg > 0)
            (getChildView(R.id.tvContent) as TextView).setBackgroundResource(contentBg)
        typedArray.recycle()
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the arrow is given an explicit 8dp
     * square before being placed on the right with 4dp padding. Hiding clears all four drawable
     * slots and resets the padding.
     */
    fun setArrowVisible(isShow: Boolean) {
        if (isShow) {
            val arrowDrawable =
                context.resources.getDrawable(R.drawable.c_vp_little_arrow_down)
            arrowDrawable.setBounds(0, 0, 8.dp(), 8.dp())
            (getChildView(
                R.id.tvContent
            ) as TextView).setCompoundDrawables(
                null,
                null,
                arrowDrawable,
                null
            )
            (getChildView(R.id.tvContent) as TextView).compoundDrawablePadding = 4.dp()
        } else {
            (getChildView(R.id.tvContent) as TextView).setCompoundDrawables(
                null,
                null,
                null,
                null
            )
            (getChildView(R.id.tvContent) as TextView).compoundDrawablePadding = 0
        }
    }

    fun setContent(txt: String?) {
        (getChildView(R.id.tvContent) as TextView).text = txt
    }

    /**
     * Caches found views by id. Ids that are not found are not cached and are searched again on
     * the next call.
     */
    private fun getChildView(viewId: Int): View? = viewCache[viewId] ?: run {
        val result: View? = findViewById(viewId)
        if (null != result) {
            viewCache[viewId] = result
        }
        result
    }
}
