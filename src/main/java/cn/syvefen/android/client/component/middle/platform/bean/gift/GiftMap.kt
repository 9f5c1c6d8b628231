package cn.syvefen.android.client.component.middle.platform.bean.gift

import java.io.Serializable

/** The gift givers shown beside a title (CommonLocationView's head block): their avatars, first three shown. */
class GiftMap : Serializable {
    var avatarList: List<AvatarInfo>? = null
}
