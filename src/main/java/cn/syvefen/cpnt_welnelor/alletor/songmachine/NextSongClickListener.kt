/*
 * Handles taps on the next-song control. A tap must first pass a time throttle. It then notifies
 * the float view's button listener. If someone else picked the current song, it asks the room
 * container to show the switch dialog. Otherwise it requests a song switch for the current song
 * and pick, then plays the switch animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.lastClickTime
import app.profile.UserSession
import router.StringUtil2

internal class NextSongClickListener(
    private val target: View,
    private val interval: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A tap is accepted only when more than interval milliseconds have passed since the last
        // accepted one. For example, with interval 500 and the last tap at 1000, a tap at 1400 is
        // ignored. Checkable targets are never throttled.
        if (now - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = now
            // The listener is notified before the picker check, so it fires on both the dialog
            // path and the switch path.
            floatView.btnClickListener?.nextSongBtnClick()
            // 点歌人不是自己时，弹出切歌弹窗
            if (!StringUtil2.isNullOrEmpty0(floatView.musicInfo?.userId)) {
                if (floatView.musicInfo?.userId != UserSession.getCurrentUserId()) {
                    getAlleTorDriver(floatView.dataBus)?.getContainer()?.sendBlockMessage(
                        BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG)
                    // Returning here skips both the switch request and the switch animation.
                    return
                }
            }
            SongMachinePlayUtil.requestSongSwitch(getAlleTorDriver(floatView.dataBus),
                getAlleTorDriver(floatView.dataBus)?.roomId, floatView.musicInfo?.songId, floatView.musicInfo?.pickId, 1)
            floatView.playSwitchAnimation()
        }
    }
}
