/*
 * Renders a ButtonElement as one clickable TextView. It sets the text and click listener, applies
 * the element's style as the text appearance, and takes the background from that same style.
 */
package elementview

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import cn.quarolor.lib_dialog.R
import elements.ButtonElement

/**
 * 描述：ButtonElementAdapter
 *
 */
class ButtonElementAdapter : ElementAdapter<ButtonElement>() {
    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_button
    }

    override fun bindView(view: View, data: ButtonElement, viewType: Int) {
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        tvBtn.text = data.text
        tvBtn.setOnClickListener(data.clickListener)
        TextViewCompat.setTextAppearance(tvBtn, data.style)
        // Reads android:background from the style resource itself. When the style defines none,
        // bg_btn_no_1 is used instead.
        val ta: TypedArray =
            tvBtn.context.obtainStyledAttributes(data.style, intArrayOf(android.R.attr.background))
        val drawableBackground: Int = ta.getResourceId(0, R.drawable.bg_btn_no_1)
        tvBtn.setBackgroundResource(drawableBackground)
        // The TypedArray is recycled only after the resource id has been read from it.
        ta.recycle()
    }

    override fun isVisible(data: ButtonElement): Boolean {
        // Unlike the base default of false, visibility here is decided by the element.
        return data.isVisible()
    }
}
