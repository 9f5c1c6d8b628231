/*
 * Debounced click handler for the search input. When more than interval milliseconds have passed
 * since the time last stored on the target, it stores the new time and calls editClick. A null
 * callback still stores the time.
 */
package cn.melvono.lib.ring_view.search

import android.view.View
import android.widget.EditText
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 功能：输入框点击事件
 */
class EditClickListener(
    private val target: View,
    private val interval: Long,
    private val editClick: CommonSearchView.IEditClick?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        if (curClickTime - lastClickTime > interval) {
            target.setLastClickTime(curClickTime)
            val view = target as EditText
            editClick?.editClick()
        }
    }

}
