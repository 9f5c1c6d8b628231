package cn.syvefen.android.lib.common.utils

import android.view.View

/**
 * View helpers: clicks that act at most once per interval, so a double tap opens one page.
 */
object ViewUtils {

    fun interface ClickBlock {
        fun onClick()
    }

    /** Runs [block] on a click of [view], ignoring clicks within [intervalMs] of the last one. */
    @JvmStatic
    @JvmOverloads
    fun throttleClicks(view: View?, block: ClickBlock, intervalMs: Long = 500L) {
        view ?: return
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= intervalMs) {
                last = now
                block.onClick()
            }
        }
    }
}
