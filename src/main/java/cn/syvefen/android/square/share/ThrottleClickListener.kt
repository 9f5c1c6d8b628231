/*
 * A click listener that dismisses the given fragment at most once per interval. It times clicks by
 * the last-click time stored on the view passed in, not on the clicked view.
 */
package cn.syvefen.android.square.share

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ThrottleClickListener(private val view : View, private val interval : Long, private val fragment: PostAuthorityDialogFragment) : View.OnClickListener{

    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a click exactly interval ms after the last accepted one is
        // ignored.
        if (currentTime - view.getLastClickTime() > interval) {
            view.setLastClickTime(currentTime)
            (view as TextView).apply {
                fragment.dismiss()
            }
        }
    }
}
