package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvUserDressUpInfoBean
import java.io.Serializable

/** The KTV game's current song state as the panel shows it: the stage dress-up to apply. */
class KtvGameSongModel : Serializable {
    var songId: String? = null
    var ktvStageDecoration: KtvUserDressUpInfoBean? = null
}
