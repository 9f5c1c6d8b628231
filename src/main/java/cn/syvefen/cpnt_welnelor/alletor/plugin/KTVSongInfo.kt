package cn.syvefen.cpnt_welnelor.alletor.plugin

import java.io.Serializable

/**
 * A song in the KTV room's list: the song ([songId]) and the accompaniment it is sung to
 * ([originAccompanyId], [accompanyUrl] and the [accompanyData] key and properties used to join a
 * chorus), its [chorusName] and [author], the [tag] the server gave this pick, and the server's
 * answer to the pick ([chooseSongResponse]).
 */
class KTVSongInfo : Serializable {
    var songId: String? = null
    var originAccompanyId: String? = null
    var tag: String? = null
    var songName: String? = null
    var accompanyUrl: String? = null
    var chorusName: String? = null
    var author: String? = null
    var accompanyData: AccompanyData = AccompanyData()
    var chooseSongResponse: ChooseSongResponse? = null

    /** The accompaniment's key and song properties a chorus request is made with. */
    class AccompanyData : Serializable {
        var key: String? = null
        var songProperties: String? = null
    }

    /** The server's answer to picking the song. */
    class ChooseSongResponse : Serializable {
        /** The song is already being sung together (a chorus is on). */
        var coInsinging: Boolean? = null

        fun isCoInsinging(): Boolean = coInsinging == true
    }
}
