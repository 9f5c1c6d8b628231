/*
 * Pairs a default avatar with a mutable flag for whether it is selected.
 */
package app.avatar

import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar

data class AvatarOption(
    val avatar: DefaultAvatar,
    var selected: Boolean = false
)
