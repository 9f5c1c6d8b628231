/*
 * A checkbox whose button drawable tracks its selected state: it starts with a radio selector,
 * then setSelected swaps in a selected or unselected drawable each time it is called.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import cn.syvefen.cpnt_welnelor.R

internal class RingCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        setButtonDrawable(R.drawable.c_vp_btn_radio_selector)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setButtonDrawable(R.drawable.c_vp_btn_selected)
        } else {
            setButtonDrawable(R.drawable.c_vp_btn_un_selected)
        }
    }

    fun setSelectedAndCanNotClick() {
    }

    fun setCanNotSelected() {
    }
}
