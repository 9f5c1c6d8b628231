package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A room text message with @mentions: [content] holds the text with its <chatRoomAt> marks and
 * [userIdList] the ids of the mentioned users, in order.
 */
class RichRoomTextBean : Serializable {
    var content: String? = null
    var userIdList: ArrayList<String?>? = null
}
