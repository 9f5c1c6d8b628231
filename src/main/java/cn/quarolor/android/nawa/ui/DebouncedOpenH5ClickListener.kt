/*
 * Opens the avatar rights H5 page through the router when the view is tapped, and ignores taps
 * that come within intervalMillis of the previous one. The tap time is stored on the target view
 * itself.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.cynevel.android.component.SoulRouter

class DebouncedOpenH5ClickListener(
    private val target: View,
    private val intervalMillis: Long
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()

        if (currentTime - lastClickTime >= intervalMillis) {
            SoulRouter.instance().build(
                Const.H5URL.nawaAvatarRights
            ).navigate()
        }

        // This runs even when the tap was ignored, so a burst of taps spaced closer than
        // intervalMillis triggers at most one navigation.
        target.setLastClickTime(currentTime)
    }
}
