package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.chatroom.bean.RoomModel
import java.io.Serializable

/**
 * One hit of the party room search: the room ([roomModel]) and, on the "owner" tab, its owner
 * ([userModel]). [searchId], [keyword], [source] and [tab] are filled in by the list adapter from
 * the search page; [pSearch] is the server's search position tag reported with clicks.
 */
class SearchChatRoomResult : Serializable {
    var roomModel: RoomModel? = null
    var userModel: OwnerModel? = null
    var pSearch: String? = null
    var searchId: String? = null
    var keyword: String? = null
    var source: Int? = null
    var tab: String? = null
    /** True when the search was started from the square, which joins the room with the square's entry type. */
    var isSquareSearchChatRoom: Boolean = false

    /** The room owner as the search card shows them, with the viewer's follow and reminder state. */
    class OwnerModel : Serializable {
        var userId: String? = null
        var roomId: String? = null
        var signature: String? = null
        var avatarName: String? = null
        var avatarColor: String? = null
        /** The avatar pendant's image. */
        var commodityUrl: String? = null
        var hasFollow: Boolean? = null
        var hasRemind: Boolean? = null
    }
}
