package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/** One tab of the background picker: the classify's id and name and the backgrounds in it. */
class BackgroundClassifyModel : Serializable {
    var id: Long? = null
    var classifyId: Long? = null
    var name: String? = null
    /** The backgrounds of the classify as the room-settings picker reads them. */
    var backgroundList: MutableList<BackgroundDataModel>? = null
    /** The backgrounds of the classify as the game-room picker reads them. */
    var backgrounds: MutableList<BackgroundDataModel>? = null
}
