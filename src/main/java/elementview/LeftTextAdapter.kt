/*
 * Binds a LeftTextElement by writing its text into tv_text of layout_element_text_left. Visibility
 * keeps the base default of false.
 */
package elementview

import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.R
import elements.LeftTextElement

/**
 * 描述：LeftTextAdapter
 *
 */
class LeftTextAdapter : ElementAdapter<LeftTextElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_text_left
    }

    override fun bindView(view: View, data: LeftTextElement, viewType: Int) {
        view.findViewById<TextView>(R.id.tv_text).text = data.text
    }

}
