package cn.syvefen.android.client.component.middle.platform.bean.gift

import java.io.Serializable

/** One user's avatar as a row of heads shows it: the avatar's name and its background colour. */
class AvatarInfo : Serializable {
    var avatarName: String? = null
    var avatarColor: String? = null
}
