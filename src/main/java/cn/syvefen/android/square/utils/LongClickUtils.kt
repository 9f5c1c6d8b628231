/*
 * Supplies a long-press listener that swallows the gesture.
 */
package cn.syvefen.android.square.utils

import android.view.View

/**
 * 长按事件工具：创建消费长按事件的监听器。
 */
object LongClickUtils {

    /**
     * 创建一个长按拦截器，屏蔽所有长按事件。
     *
     * @return View.OnLongClickListener：长按总是返回 true（被消费）
     */
    @JvmStatic
    fun createLongClickBlocker(): View.OnLongClickListener {
        // Returning true marks the long press as consumed, so the view skips its default
        // long-press handling; consumeLongClick has an empty body.
        return View.OnLongClickListener { view ->
            consumeLongClick(view)
            true
        }
    }

    /**
     * 长按处理，不做任何操作。
     */
    private fun consumeLongClick(view: View) {
    }
}
