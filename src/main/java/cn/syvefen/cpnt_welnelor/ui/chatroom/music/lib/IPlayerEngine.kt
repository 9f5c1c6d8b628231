/*
 * Controls playback of a URL, sets the volume and reports whether music is playing.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

interface IPlayerEngine {
    fun playMusic(url: String?)

    fun pauseMusic()

    fun resumeMusic()

    fun stopMusic()

    fun setVolume(volume: Int)

    fun isPlaying(): Boolean
}
