/*
 * Debounces taps on targetView, then opens the guard user's jump URL from panelView's challenge
 * data through the router.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.cynevel.android.component.SoulRouter

/**
 * @Description: 守护跳转点击监听器
 */
class GuardJumpClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        val guardUrl = panelView.challengeData?.guardUserInfo?.jumpUrl
        // A null at any step (challengeData, guardUserInfo or jumpUrl) makes the tap do nothing,
        // though its time has already been recorded and will block taps within minInterval.
        if (guardUrl != null) {
            SoulRouter.instance().buildByUrl(guardUrl).navigate()
        }
    }
}
