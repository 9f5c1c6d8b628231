/*
 * Debounces taps on targetView the same way as the image and text toggle listeners: a repeat
 * within minInterval is dropped unless the view is Checkable. A tap that passes calls
 * panelView.openSongKing.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class LottieToggleClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        panelView.openSongKing()
    }
}
