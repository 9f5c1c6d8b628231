package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The song being sung in the room's KTV (chorus info): the song, its queue entry, the key
 * (encrypted for the client's public key) that decrypts the song file, the singer and the chorus
 * partner, and where playback is.
 */
data class KtvPlaySongModel(
    var songId: String? = null,
    var songName: String? = null,
    var pickId: String? = null,
    var secretKey: String? = null,
    var curSingerUid: String? = null,
    var chorusUid: String? = null,
    var role: Int = 0,
    var position: Long = 0,
) : Serializable
