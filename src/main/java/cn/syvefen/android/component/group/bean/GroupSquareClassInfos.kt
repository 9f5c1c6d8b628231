package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import java.io.Serializable

/**
 * The group square's head (getIconList): the group classes and the match cards.
 */
class GroupSquareClassInfos : Serializable {
    var classifyDTOList: ArrayList<GroupSquareClassItem>? = null
    var iconDTOList: ArrayList<GroupMatchCardInfo>? = null
}
