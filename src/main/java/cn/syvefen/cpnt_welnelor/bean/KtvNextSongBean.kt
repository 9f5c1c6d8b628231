package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A request to move the KTV queue to the next song, sent through the room's message bus: the song
 * and queue entry to skip, and why (1 = ended, 2 = cut from the queue or sound panel, 3 = cut from
 * the panel, 4 = failed to play).
 */
data class KtvNextSongBean(
    val songId: String?,
    val pickId: String?,
    val type: Int,
) : Serializable
