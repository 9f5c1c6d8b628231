/*
 * Debounces taps on targetView, then asks panelView to check record-audio permission with an
 * AudioPermissionCallback, whose grant path starts accompaniment playback.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * @Description: 伴奏点击监听器
 */
class AccompanyClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With minInterval 500 and a last recorded tap at 1000, a tap at 1500 is dropped and one
        // at 1501 passes. Checkable views are never dropped.
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        panelView.checkAudioPermission(AudioPermissionCallback(panelView))
    }
}
