/*
 * Navigates to a fixed route path when the target is tapped. A tap within interval milliseconds of
 * the last accepted one is ignored, unless the target is Checkable.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import cn.cynevel.android.component.SoulRouter

internal class RouteClickListener(
    private val target: View,
    private val interval: Long,
    private val routePath:String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            SoulRouter.instance().build(routePath).navigate()
        }
    }
}
