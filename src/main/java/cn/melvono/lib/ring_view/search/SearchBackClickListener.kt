/*
 * Debounced click handler for CommonSearchView's back icon. Clicks more than interval milliseconds
 * after the time stored on the target are recorded and passed to searchBackListener, which is null
 * after the search view detaches.
 */
package cn.melvono.lib.ring_view.search

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 功能：回退按钮点击事件
 */
class SearchBackClickListener(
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
            searchView.searchBackListener?.ivSearchBackClick()
        }
    }

}
