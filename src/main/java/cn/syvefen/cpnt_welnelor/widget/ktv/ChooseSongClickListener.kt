/*
 * Handles a tap on the choose-song entry. After the same debounce on targetView as the other panel
 * listeners, it records an analytics event and tells the operate listener to choose a song. It
 * also clears the "new" badge if the badge is showing.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import app.analytics.ChatRoomAnalytics
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import app.profile.UserSession

class ChooseSongClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        ChatRoomAnalytics.trackChooseSongClick()
        panelView.operateListener?.onChooseSong()
        
        // 隐藏new提示
        if (panelView.binding.ivNew.visibility == View.VISIBLE) {
            panelView.binding.ivNew.ensureGone()
            // Stores false under a key prefixed with the current user id, so the flag is kept per
            // user. The write happens only while the badge is visible, not on every tap.
            SKV.single().putBoolean("${UserSession.getCurrentUserId()}soul_house_ktv_choose_song_new", false)
        }
    }
}
