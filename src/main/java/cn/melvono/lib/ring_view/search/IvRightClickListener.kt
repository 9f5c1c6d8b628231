/*
 * Debounced click handler for CommonSearchView's right image. If more than interval milliseconds
 * have passed since the time stored on the target, it stores the new time and calls
 * ivRightListener, which is read at click time.
 */
package cn.melvono.lib.ring_view.search

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 功能：IV 右侧按钮点击事件
 */
class IvRightClickListener(
    private val target: View,
    private val interval: Long,
    private val searchView: CommonSearchView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        if(curClickTime - lastClickTime > interval) {
            target.setLastClickTime(curClickTime)
            val view = target as ImageView
            searchView.ivRightListener?.ivRightClick()
        }
    }

}
