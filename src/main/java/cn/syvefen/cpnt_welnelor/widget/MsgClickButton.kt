/*
 * Text button with two setters that switch it between an active look (selected, clickable, white
 * text) and an inactive one (unselected, not clickable, dimmed text).
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.syvefen.cpnt_welnelor.R

class MsgClickButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs , defStyle){
    init {
        // Set once here; the setters below change only selection, clickability and text colour,
        // never the background.
        setBackgroundResource(R.drawable.c_vp_selector_bg_msg_click_btn)
    }
    fun setClickableText(text:String?){
        this.text = text + ""
        isSelected = true
        isClickable = true
        setTextColor(Color.WHITE)
    }

    fun setInvalidText(s: String?) {
        text = s + ""
        isSelected = false
        isClickable = false
        setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
    }
}
