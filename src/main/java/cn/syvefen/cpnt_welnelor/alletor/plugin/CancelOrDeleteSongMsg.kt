package cn.syvefen.cpnt_welnelor.alletor.plugin

import java.io.Serializable

/** Push: a picked song was cancelled or deleted; [waitCount] songs are still waiting. */
class CancelOrDeleteSongMsg : Serializable {
    var songId: String? = null
    var waitCount: Int? = null

    /** The songs still waiting, never below 0 (a missing count reads 0). */
    fun checkWaitCount(): Int = (waitCount ?: 0).coerceAtLeast(0)
}
