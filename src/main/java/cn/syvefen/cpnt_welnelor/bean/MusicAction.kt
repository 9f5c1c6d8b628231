package cn.syvefen.cpnt_welnelor.bean

/**
 * What the room's music bar reports to chatroom/upMusicAction as "actionType": adding, deleting,
 * playing or skipping a song, and the automatic replay (loop) when a song ends.
 */
enum class MusicAction(val actionType: Int) {
    ADD_MUSIC(1),
    DEL_MUSIC(2),
    PLAY_MUSIC(3),
    SKIP_MUSIC(4),
    MUSIC_LOP(5)
}
