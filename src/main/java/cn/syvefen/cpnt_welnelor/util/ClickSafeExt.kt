package cn.syvefen.cpnt_welnelor.util

import android.view.View
import cn.syvefen.lib.utils.ext.lastClickTime

/**
 * Click listener that drops taps coming within [interval] ms of the last accepted one (the time is
 * kept on the view, as for the room's other throttled clicks).
 */
fun <T : View> T.setOnClickSafeListener(interval: Long = 500L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            block(this)
        }
    }
}
