/*
 * One row of the song queue list, where type chooses between a song row and the title or
 * empty-state rows given by the constants below.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import java.io.Serializable

class MusicMarketPlaySongInfoBean : Serializable{
    var userPickSongInfoDTO: MusicMarketSongInfoBean? = null
    var singerUserDTO: MusicMarketSingerBean? = null
    var isPlaying: Boolean = false
    /**
     * Defaults to TYPE_SONG, so the no-argument constructor yields a song row.
     */
    var type: Int = 1
    var yourPickContent: String? = null
    var hasPickCount: String? = null

    constructor()
    constructor(type: Int) {
        this.type = type
        yourPickContent = yourPickContent
    }

    /**
     * Sets only display text and type, leaving song and singer null.
     */
    constructor(type: Int, yourPickContent: String?, hasPickCount: String?) {
        this.type = type
        this.yourPickContent = yourPickContent
        this.hasPickCount = hasPickCount
    }

    companion object {
        const val TYPE_SONG = 1
        const val TYPE_IN_SINGING_TITLE = 0
        const val TYPE_WAIT_SUNG_TITLE = 2
        const val TYPE_WAIT_SUNG_EMPTY = 3
    }

}
