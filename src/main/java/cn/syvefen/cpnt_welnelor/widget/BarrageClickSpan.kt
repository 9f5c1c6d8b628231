/*
 * Clickable span for one barrage range: a tap navigates to info.jumpUrl through SoulRouter only
 * when the info is clickable, and the text always draws in a fixed color.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import cn.syvefen.cpnt_welnelor.bean.BarrageInfo
import cn.cynevel.android.component.SoulRouter
import span.ColorClickableSpan

class BarrageClickSpan(private val info: BarrageInfo) : ColorClickableSpan() {
    override fun onClick(widget: View) {
        if (info.clickable) {
            SoulRouter.instance().build(info.jumpUrl).navigate()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FFEF51")
    }
}
