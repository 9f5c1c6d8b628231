package cn.syvefen.lib.utils.ext

import android.view.View

/**
 * 节流点击实现类
 *
 * @param targetView 目标view
 * @param throttleTime 节流时间
 * @param block 用户处理方法
 */
class ThrottledClickListener<T : View>(
    private val targetView: T,
    private val throttleTime: Long,
    private val block: (T) -> Unit,
) : View.OnClickListener {

    /**
     * The gap must exceed throttleTime. With 500 ms, a click exactly 500 ms later is dropped and
     * one at 501 ms passes. Dropped clicks do not restart the window. block gets targetView, not
     * v.
     */
    override fun onClick(v: View) {
        // 当前时间
        val currentTime = System.currentTimeMillis()
        // 上一次点击的时间
        val lastTime = targetView.lastClickTime
        // 判断当前时间和上一次点击的时间是否处于节流时间内
        if (currentTime - lastTime > throttleTime) {
            // 更新到当前点击时间
            targetView.lastClickTime = currentTime
            // 处理点击逻辑
            block(targetView)
        }
    }
}
