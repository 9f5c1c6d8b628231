/*
 * Serializable card model holding an entry type plus nullable card models for the current user and
 * others.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserInfoCardModel : Serializable {
    var fromType: Int? = 1 //  1.点击头像进入 2.从房间设置点击个人信息编辑进入

    var meCardModel: MeCardModel? = null

    var othersRoomCardModel: RoomerCardModel? = null
}
