/*
 * Exposes the shared RingMusicPlayer instance as a no-argument function that callers can hold as a
 * supplier.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

import cn.syvefen.android.square.music.RingMusicPlayer

internal object LocalMusicPlayerProvider : () -> RingMusicPlayer {
    override fun invoke(): RingMusicPlayer {
        return RingMusicPlayer.getInstance()
    }
}
