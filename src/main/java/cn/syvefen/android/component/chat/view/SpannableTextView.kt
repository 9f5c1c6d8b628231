/*
 * Caps DynamicLayout's static StaticLayout at this view's maxLines only while measuring. Before
 * super.onMeasure, it reads sStaticLayout through reflection and sets its
 * mMaximumVisibleLineCount. Afterwards it sets that field back to Int.MAX_VALUE. A missing field
 * or an access failure prints a stack trace, and measuring goes on without the cap.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.text.DynamicLayout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.lang.reflect.Field

class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var maximumVisibleLineCount: Field? = null

        var sInstance: Any?
        var sStaticLayout: StaticLayout? = null
        try {
            val field = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            field.isAccessible = true
            // The class works as receiver because the field is static; a null value or one that is
            // not a StaticLayout skips the cap.
            sInstance = field[DynamicLayout::class.java]
            if (sInstance is StaticLayout) {
                sStaticLayout = sInstance as StaticLayout?
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        if (sStaticLayout != null) {
            try {
                // 获取 maximumVisibleLineCount 属性
                maximumVisibleLineCount =
                    StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                maximumVisibleLineCount.isAccessible = true
                maximumVisibleLineCount.setInt(sStaticLayout, maxLines) //与sbl.setMaxLines 作用相同
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Resets only when both reflective steps succeeded, so the shared instance does not keep
        // this view's limit.
        if (sStaticLayout != null && maximumVisibleLineCount != null) {
            try {
                maximumVisibleLineCount.setInt(sStaticLayout, Int.MAX_VALUE)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
