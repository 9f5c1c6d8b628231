package cn.syvefen.cpnt_welnelor.bean

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import java.io.Serializable

/** The songs recently played in the user's rooms, all in one answer. */
class ChatRoomHisMusicBean(
    var data: List<SongInfoModel>? = null
) : Serializable
