/*
 * Toggles playback from the float view's play/pause control. After a time throttle, a guard toasts
 * and logs if no song is loaded. Otherwise the code branches on the view's paused flag. It
 * notifies the matching button-listener hook, reports the state through the play utility where
 * needed, and switches the view to its playing or paused look.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import app.util2.ToastUtils

internal class PlayPauseClickListener(
    private val target: View,
    private val interval: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            // A missing music info and a null or empty song id both stop here, before any listener
            // call or state update.
            if (floatView.musicInfo == null || floatView.musicInfo?.songId.isNullOrEmpty()) {
                ToastUtils.showFormattedText("暂无歌曲")
                logError(floatView, "songMachine", "切歌异常，当前 curMusicMachineInfoSongId " + floatView.musicInfo?.songId)
                return
            }
            if (floatView.isPaused) {
                // State 3 is the only case in which resuming also sends a state update, with value
                // 0. Every other resume only notifies the listener and shows the playing view.
                val isDemo = (floatView.musicInfo != null
                        && floatView.musicInfo?.state == 3)
                floatView.btnClickListener?.playBtnClick(isDemo)
                if (isDemo) {
                    SongMachinePlayUtil.updateSongState(getAlleTorDriver(floatView.dataBus),
                        getAlleTorDriver(floatView.dataBus)?.roomId, 0)
                }
                floatView.showStartPlay()
            } else {
                floatView.btnClickListener?.pauseBtnClick()
                // Pausing always reports state 1 before the paused view is shown.
                SongMachinePlayUtil.updateSongState(getAlleTorDriver(floatView.dataBus),
                    getAlleTorDriver(floatView.dataBus)?.roomId, 1)
                floatView.showPauseView()
            }
        }
    }
}
