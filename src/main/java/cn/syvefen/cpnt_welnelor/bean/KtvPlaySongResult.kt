package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Answer to asking the KTV queue to play a song: whether it starts, the queue entry and the key
 * (encrypted for the client's public key) that decrypts the song file.
 */
data class KtvPlaySongResult(
    var success: Boolean = false,
    var songId: String? = null,
    var pickId: String? = null,
    var secretKey: String? = null,
    var failedDesc: String? = null,
) : Serializable
