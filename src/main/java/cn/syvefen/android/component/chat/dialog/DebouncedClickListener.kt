/*
 * Dismisses the given dialog on click, but only when more than interval milliseconds have passed
 * since the last accepted click stored on the view; an accepted click then stores the current time
 * on that view.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class DebouncedClickListener(private val view: View, private val interval: Long, private val dialog: GroupDynamicMoreDialog): View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.getLastClickTime() > interval) {
            view.setLastClickTime(now)
            view as ImageView
            dialog.dismiss()
        }
    }

}
