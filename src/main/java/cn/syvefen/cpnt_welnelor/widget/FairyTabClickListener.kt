/*
 * Debounced click handler for the fairySongRoom header tab: an accepted tap turns that label
 * white, turns featuredParty #9090CD, and passes "fairy_song_room" to the select callback.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class FairyTabClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val owner: MusicPageHeaderView,
    private val select: (String) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeMillis - target.getLastClickTime()
        // Taps within intervalMillis of the last accepted one are dropped unless target is
        // Checkable; e.g. with 800, taps at 1000 and 1500 ms give elapsed 500, so the second is
        // ignored.
        if (elapsedTime > intervalMillis || (target is Checkable)) {
            target.setLastClickTime(currentTimeMillis)
            owner.binding?.fairySongRoom?.setTextColor(Color.WHITE)

            owner.binding?.featuredParty?.setTextColor(Color.parseColor("#9090CD"))

            select.invoke("fairy_song_room")
        }
    }

}
