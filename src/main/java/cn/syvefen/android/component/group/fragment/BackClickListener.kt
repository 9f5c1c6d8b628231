/*
 * Closes the group square when the back view is clicked. A click within the interval since the
 * last accepted click on the same view is ignored.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class BackClickListener(private val target: View, private val interval: Long, private val fragment: GroupSquareFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            fragment.finish()
        }
    }
}
