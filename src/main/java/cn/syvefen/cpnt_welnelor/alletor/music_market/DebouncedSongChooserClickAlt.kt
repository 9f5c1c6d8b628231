/*
 * Works the same as DebouncedSongChooserClick and is attached to tvSong; a click sends the song
 * chooser message only after interval ms of quiet on targetView.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

class DebouncedSongChooserClickAlt(
    private val targetView: View,
    private val interval: Long,
    private val bar: ChatRoomMusicMarketFloatingBar
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // targetView's timestamp decides, not the clicked view's; onShow passes the same view for
        // both.
        if (currentTime - targetView.lastClickTime >= interval) {
            // Opens the song chooser only if the last click is older than the interval
            getAlleTorDriver(bar.dataBus)?.getContainer()?.sendBlockMessage(
                BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG
            )
        }
        // Updated on every click, so tapping faster than interval keeps the chooser from ever
        // opening.
        targetView.lastClickTime = currentTime
    }
}
