/*
 * Debounced click handler for CommonSearchView's right text, forwarding accepted clicks to
 * tvRightListener as read at click time.
 */
package cn.melvono.lib.ring_view.search

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 功能：右侧文字按钮点击事件
 */
class TvRightClickListener(
    private val target: View,
    private val interval: Long,
    private val searchView: CommonSearchView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // The test is strictly greater: with interval 500, a click 500ms after the last accepted
        // one is dropped, while one at 501ms passes.
        if (curClickTime - lastClickTime > interval) {
            target.setLastClickTime(curClickTime)
            val view = target as TextView
            searchView.tvRightListener?.tvRightClick()
        }
    }

}
