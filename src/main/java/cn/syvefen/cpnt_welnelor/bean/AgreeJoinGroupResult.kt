package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Result of accepting a room group invitation: the IM group joined (empty while it is being created). */
class AgreeJoinGroupResult(
    var messageGroupId: String? = null
) : Serializable
