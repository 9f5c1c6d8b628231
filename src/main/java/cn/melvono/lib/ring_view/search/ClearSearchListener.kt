/*
 * Click handler for the search clear icon that empties CommonSearchView's input. It ignores clicks
 * that arrive within interval milliseconds of the time last stored on the target view.
 */
package cn.melvono.lib.ring_view.search

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 功能：清除查询内容 点击事件
 */
class ClearSearchListener(
    private val target: View,
    private val interval: Long,
    private val searchView: CommonSearchView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        if (curClickTime - lastClickTime > interval) {
            target.setLastClickTime(curClickTime)
            val view = target as ImageView
            // Clearing fires the field's TextWatcher, which hides this icon again.
            searchView.etSearch?.setText("")
        }
    }

}
