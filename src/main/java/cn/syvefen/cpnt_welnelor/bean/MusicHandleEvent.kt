package cn.syvefen.cpnt_welnelor.bean

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

/**
 * EventBus event for a change made from the room's music lists. [type]: 1 = song added,
 * 2 = another song started, 3 = song removed, 4 = paused, 5 = the paused song resumed.
 * [song] is the song acted on.
 */
class MusicHandleEvent {
    var type: Int = 0
    var song: SongInfoModel? = null
}
