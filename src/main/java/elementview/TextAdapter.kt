/*
 * Binds a MessageElement by writing its text into tv_text of layout_element_text. Visibility keeps
 * the base default of false.
 */
package elementview

import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.R
import elements.MessageElement

/**
 * 描述：TextAdapter
 *
 */
class TextAdapter : ElementAdapter<MessageElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_text
    }

    override fun bindView(view: View, data: MessageElement, viewType: Int) {
        view.findViewById<TextView>(R.id.tv_text).text = data.text
    }

}
