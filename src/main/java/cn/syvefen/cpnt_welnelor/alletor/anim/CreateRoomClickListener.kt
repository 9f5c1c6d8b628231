/*
 * Hides the create-room group in the block's root view when its target is clicked, ignoring repeat
 * clicks within the interval.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone

class CreateRoomClickListener(
    private val target: View,
    private val interval: Long,
    private val block: FullScreenAnimBlock
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastTime = target.getLastClickTime()
        // A click passes when the gap since the recorded click exceeds interval, e.g. 600 ms
        // against an interval of 500 ms; a Checkable target always passes.
        if (now - lastTime > interval || target is Checkable) {
            target.setLastClickTime(now)
            (target as ImageView)
            block.rootView.findViewById<Group>(R.id.createRoomGroup)
                .ensureGone()
        }
    }
}
