package cn.syvefen.cpnt_welnelor.bean

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import java.io.Serializable

/** One page of songs of a room music song list, and the cursor of the next page. */
class ChatRoomSongDataModel(
    var data: MutableList<SongInfoModel>? = null,
    var pageCursor: String? = null
) : Serializable
