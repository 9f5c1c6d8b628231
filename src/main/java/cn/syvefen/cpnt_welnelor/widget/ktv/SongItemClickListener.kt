/*
 * Debounces taps on targetView. If panelView has a current song, it switches the lyric area to a
 * loading state and starts downloading that song's audio.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * @Description: 加载中点击监听器
 */
class SongItemClickListener(
    private val targetView: View,
    private val minInterval: Long,
    private val panelView: KtvPanelView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() <= minInterval && 
            targetView !is Checkable) return
        targetView.setLastClickTime(currentTime)
        
        
        val model = panelView.curSong
        if (model != null) {
            // Hides the lyrics and the no-song text and shows progress from formatLoadingText(0).
            // When curSong is null, the tap changes nothing beyond the recorded time.
            panelView.updateLyricView(showLyricDisplay = false, showTvNoSong = false, showTvProgress = true, progressText = panelView.formatLoadingText(0))
            panelView.downloadAudioFile(model)
        }
    }
}
