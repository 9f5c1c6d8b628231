package cn.syvefen.android.nft.ui.fragment

import android.view.View
import cn.syvefen.lib.utils.ext.lastClickTime

/** Runs [action] only if more than [delayMillis] passed since the last accepted click on [view]. */
class ThrottledClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Uses strict greater-than, so a click exactly delayMillis later is ignored. The timestamp
        // is stored per view.
        if (currentTime - view.lastClickTime > delayMillis) {
            // Recorded before action runs, so clicks during action are throttled.
            view.lastClickTime = currentTime
            action()
        }
    }
}
