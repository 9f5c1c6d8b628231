package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The users the caller has given a love medal to in the room. */
class UserSendListModel(
    var receivedList: MutableList<UserSendInfo>? = null
) : Serializable
