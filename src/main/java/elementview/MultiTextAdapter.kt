/*
 * Binds a MultiTextElement's text into tv_text and sets LinkMovementMethod, so clickable spans in
 * the text respond to taps.
 */
package elementview

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.R
import elements.MultiTextElement

/**
 * 描述：MultiTextAdapter
 *
 */
class MultiTextAdapter : ElementAdapter<MultiTextElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_multi
    }

    override fun bindView(view: View, data: MultiTextElement, viewType: Int) {
        val tvText = view.findViewById<TextView>(R.id.tv_text)
        // If the layout has no tv_text, both assignments are skipped without an error.
        tvText?.text = data.text
        tvText?.movementMethod = LinkMovementMethod.getInstance()
    }

}
