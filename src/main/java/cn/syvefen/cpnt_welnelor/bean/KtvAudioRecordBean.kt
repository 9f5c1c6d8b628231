package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One KTV singing recording of the user: the song (name, singer, cover, lyric file, where in the
 * song it starts, in ms), the recorded audio and its length in ms, the score (-1 = not scored) and
 * level letter, when it was made, and the room it was sung in. [play] marks the row being played.
 */
class KtvAudioRecordBean : Serializable {
    var id: String? = null
    var songId: String? = null
    var songName: String? = null
    var singerName: String? = null
    var imageUrl: String? = null
    var lyricFileUrl: String? = null
    var songStartTime: Long? = null
    var audioUrl: String? = null
    var audioDuration: Long? = null
    var singScore: Long? = null
    var singLevel: String? = null
    var createTime: Long? = null
    var roomId: String? = null
    var play: Boolean = false
}
