package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import java.io.Serializable

/**
 * One page of the song machine's song lists (search, category list and the added/waiting list).
 * The category and search pages fill [songs] and page on with [pageCursor]/[hasMore]; the added
 * list fills [songList] together with the caller's music-friend identity.
 */
class SongListNetBean(
    var songs: ArrayList<MusicMachineInfo>? = null,
    var songList: ArrayList<MusicMachineInfo>? = null,
    var pageCursor: String? = null,
    var hasMore: Boolean? = null,
    /** Whether the caller is a music-friend club member. */
    var musicFriend: Boolean? = null,
    var identityPrivilege: IdentityPrivilege? = null,
    /** Text of the confirm dialog shown before using a free top-up of a song. */
    var topTip: String? = null
) : Serializable {

    class IdentityPrivilege(
        var identityFlagUrl: String? = null,
        var identityClickJumpUrl: String? = null
    ) : Serializable
}
