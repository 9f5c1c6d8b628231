/*
 * Opens the group square search page from the small search icon and tracks the click as "mini",
 * while the header search bar uses the same route with "big". A second click within the interval
 * on the same view is dropped.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter

class SearchClickListener(private val target: View, private val interval: Long, private val fragment: GroupSquareFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > interval) {
            target.setLastClickTime(now)
            SoulRouter.instance().build("/chat/groupSquareSearch").navigate()
            GroupTracker.trackSearchClick(this.fragment, "mini")
        }
    }
}
