/*
 * Binds a TitleElement into tv_title with LinkMovementMethod, so clickable spans react to taps.
 * The highlight color is transparent, so a tapped link shows no highlight.
 */
package elementview

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.R
import elements.TitleElement

/**
 * 描述：TitleAdapter
 *
 */
class TitleAdapter : ElementAdapter<TitleElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_title
    }

    override fun bindView(view: View, data: TitleElement, viewType: Int) {
        val tv = view.findViewById<TextView>(R.id.tv_title)
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
        tv.text = data.text
    }

}
