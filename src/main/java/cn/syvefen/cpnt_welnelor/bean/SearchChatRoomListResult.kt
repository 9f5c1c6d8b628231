package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One page of the party room search: the hits, whether more pages follow, and the cursor
 * ([searchId]) to send for the next page.
 */
class SearchChatRoomListResult : Serializable {
    var searchChatRoomModels: MutableList<SearchChatRoomResult>? = null
    var hasMore: Boolean? = null
    var searchId: String? = null
}
