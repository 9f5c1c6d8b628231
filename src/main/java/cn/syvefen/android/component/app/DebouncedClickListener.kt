/*
 * Closes a FullscreenAnimPlayer on click, ignoring clicks within interval milliseconds of the last
 * accepted one, timed per view.
 */
package cn.syvefen.android.component.app

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class DebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val player: FullscreenAnimPlayer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - view.getLastClickTime() > interval) {
            view.setLastClickTime(currentTime)
            // 处理点击事件
            (view as ImageView).run { player.finish() }
        }
    }

}
