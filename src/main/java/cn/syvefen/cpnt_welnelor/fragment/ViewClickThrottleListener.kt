/*
 * Dismisses the given fragment on click, unless the click comes within intervalMillis of the last
 * accepted one.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.lastClickTime

class ViewClickThrottleListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: LevelSubCardFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = target.lastClickTime
        // With 800, a gap of 900 ms passes and a gap of exactly 800 is dropped; Checkable targets
        // always pass.
        if (now - lastClickTime > intervalMillis || target is Checkable) {
            target.lastClickTime = now
            fragment.dismiss()  // 直接调用Fragment的方法
        }
    }
}
