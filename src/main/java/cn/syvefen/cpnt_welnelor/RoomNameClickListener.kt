/*
 * Throttled click handler that copies CreateRoomActivity's randomName text into the roomName
 * field.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class RoomNameClickListener(
    private val target: View,
    private val clickInterval: Long,
    private val activity: CreateRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(target) > clickInterval || target is Checkable) {
            // The click time is recorded before the empty check, so a click while randomName is
            // empty still starts a new throttle window but leaves roomName unchanged.
            setLastClickTime(target, currentTimeMillis)
            val randomName = activity.binding.randomName.text
            if (randomName.isNullOrEmpty()) {
                return
            }
            activity.binding.roomName.setText(randomName)
        }
    }
}
