/*
 * Callbacks for playback events: play, pause, stop, completion and error.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

interface IPlayerListener {
    fun onMusicPlay()

    fun onMusicPause()

    fun onMusicStop()

    fun onMusicPlayEnd()

    fun onMusicPlayError()
}
