/*
 * Counterpart of FairyTabClickListener for the featuredParty tab: an accepted tap whitens
 * featuredParty, sets fairySongRoom to #9090CD and passes "featured_party" to select.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class FeaturedTabClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val owner: MusicPageHeaderView,
    private val select: (String) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeMillis - target.getLastClickTime()
        if (elapsedTime > intervalMillis || (target is Checkable)) {
            // Only accepted taps refresh the stored time, so a rejected tap does not extend the
            // debounce window.
            target.setLastClickTime(currentTimeMillis)
            // Both labels are set on each accepted tap, so the tapped tab ends white and the other
            // #9090CD whatever their earlier colors.
            owner.binding?.featuredParty?.setTextColor(Color.WHITE)
            owner.binding?.fairySongRoom?.setTextColor(Color.parseColor("#9090CD"))
            select.invoke("featured_party")
        }
    }

}
