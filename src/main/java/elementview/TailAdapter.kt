/*
 * Binds an IconButtonElement to a TextView with an optional trailing icon. The text and click
 * listener are always set. The end drawable is shown only when the layout supplies one and
 * showTail is true.
 */
package elementview

import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.R
import elements.IconButtonElement
import dimen.DimenUtils

/**
 * 描述：TailAdapter
 *
 */
class TailAdapter : ElementAdapter<IconButtonElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_tail
    }

    override fun bindView(view: View, data: IconButtonElement, viewType: Int) {
        val tvTailBtn = view.findViewById<TextView>(R.id.tv_tail)
        tvTailBtn.text = data.text
        val drawables = tvTailBtn.compoundDrawables
        // Index 2 of compoundDrawables is the right drawable. setCompoundDrawables needs explicit
        // bounds, here an 11dp square with a 3dp gap. The else branch removes every compound
        // drawable, including the icon from the layout.
        if (drawables[2] != null && data.showTail) {
            drawables[2].setBounds(0, 0, DimenUtils.dp(11), DimenUtils.dp(11))
            tvTailBtn.setCompoundDrawables(null, null, drawables[2], null)
            tvTailBtn.compoundDrawablePadding = DimenUtils.dp(3)
        } else {
            tvTailBtn.setCompoundDrawables(null, null, null, null)
            tvTailBtn.compoundDrawablePadding = 0
        }
        tvTailBtn.setOnClickListener(data.clickListener)
    }

}
