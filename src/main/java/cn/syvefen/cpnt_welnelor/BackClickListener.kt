/*
 * Closes the owning CreateRoomActivity on click, with a per-view throttle: a click counts only if
 * more than clickInterval ms have passed since the last time stored for target. Checkable targets
 * are never throttled.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class BackClickListener(
    private val target: View,
    private val clickInterval: Long,
    private val activity: CreateRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(target) > clickInterval || target is Checkable) {
            setLastClickTime(target, currentTimeMillis)
            activity.finish()
        }
    }
}
