package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * The KTV state of the room as this user sees it: the song being sung ([curSong]) and by whom
 * ([curSingerUid], next: [nextSingerUid], chorus: [chorusUserList]), my part in it ([role]:
 * 2 listener, 3 singer, 4 accompaniment player), and my sound settings (mic and music volume,
 * in-ear monitoring, accompaniment, voice effect, chorus switch).
 */
class MyKtvSongInfo : Serializable {
    var curSong: KtvSongModel? = null
    var curSingerUid: String? = null
    var nextSingerUid: String? = null
    var chorusUserList: MutableList<RoomUser>? = null
    var role: Int = 2
    var playing: Boolean = false
    /** the local file the current song plays from, once downloaded */
    var playLocalUrl: String? = null
    /** songs in the room's queue */
    var addedSongSize: Int = 0
    /** the KTV match this song belongs to, if any */
    var matchId: String? = null
    /** the user who has given most to that match (shown on the KTV panel); cleared with it */
    var matchHighestSponsor: SimpleUserInfo? = null
    var curMicVolume: Int = 50
    var curBGMVolume: Int = 50
    var inEarMonitoring: Boolean = false
    var isAccompaniment: Boolean = false
    var chorusSwitchState: Boolean = false
    /** the chorus switch is offered in the sound dialog */
    var chorusButtonUiSwitch: Boolean? = null
    /** the voice effect preset in use (0: none) */
    var effectId: Int = 0
    /** the singer's KTV stage dress-up (stage, light, background); null: the default stage */
    var ktvStageDecoration: cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvUserDressUpInfoBean? = null

    /** whether [user] sings in the chorus of the current song */
    fun inChorusUserList(user: RoomUser?): Boolean {
        val userId = user?.userId ?: return false
        return chorusUserList?.any { it.userId == userId } == true
    }
}
