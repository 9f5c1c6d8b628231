/*
 * A text view that sets its strike-through styling once, when it is built.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

//自带划线效果的textView
class HuaXianPriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        paint.apply {
            // Assigning flags replaces every existing paint flag, so anti-aliasing has to be
            // turned back on in the next line.
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
    }
}
