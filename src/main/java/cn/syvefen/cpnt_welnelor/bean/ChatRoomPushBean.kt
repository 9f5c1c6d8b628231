package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.cpnt_welnelor.levitate.HeadModel
import java.io.Serializable

/**
 * A party room pushed to me as a floating card: the room, its topic and head count, its owner's
 * avatar and shown name, who is in it, the card's look (style 2, icon, background image, button
 * colour) and the recommendation it came from (for tracking and joining).
 */
class ChatRoomPushBean : Serializable {
    var roomId: String? = null
    var topicNew: String? = null
    var roomerNum: Int? = null
    var ownerSignatureShowName: String? = null
    var roomOwnerAvatarName: String? = null
    var roomOwnerAvatarColor: String? = null
    var headModelList: MutableList<HeadModel>? = null
    var popupStyle: Int? = null
    var iconUrl: String? = null
    var popupBackImgUrlNew: String? = null
    var windowImageColor: String? = null
    var recommendSource: Int? = null
    var roomSource: Int? = null
    var recPageId: String? = null
}
