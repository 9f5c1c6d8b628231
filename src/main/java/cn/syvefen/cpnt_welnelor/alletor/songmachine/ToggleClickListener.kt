/*
 * On a throttled tap, flips the float view's expanded flag and animates the view to the new state.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.lastClickTime

/**点击切换展开状态*/
internal class ToggleClickListener(
    private val target: View,
    private val interval: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            floatView.isExpanded = !floatView.isExpanded
            // The flag is written first, so the animation receives the value that was just set.
            floatView.animateExpandState(floatView.isExpanded)
        }
    }
}
