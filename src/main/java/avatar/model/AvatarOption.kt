package avatar.model

import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar

/**
 * 默认头像数据类
 */
data class AvatarOption(
    val avatar: DefaultAvatar,
    var selected: Boolean = false
)
