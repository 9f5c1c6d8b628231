package cn.syvefen.cpnt_welnelor.bean

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import java.io.Serializable

/** The room's added-music list as the server returns it. */
class ChatRoomMusicBean(
    var data: SongHallListBean? = null
) : Serializable {

    class SongHallListBean(
        var list: MutableList<SongInfoModel> = ArrayList()
    ) : Serializable
}
