package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * An official game offered in a room's function panel (getOfficialGameList): its id, name, the
 * H5 page it opens, the icon shown while it is open, and who made it ([makeSource]).
 */
class GameInfo(
    var id: Long? = null,
    var name: String? = null,
    var url: String? = null,
    var closeIconUrl: String? = null,
    var makeSource: Int? = null
) : Serializable
