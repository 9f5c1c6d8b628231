package cn.syvefen.android.square.share.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * One entry of a share panel: its icon (drawable resource) shown iconSize dp wide, its name, and
 * the platform code it shares to (1 QQ zone, 2 moments, 3 Weibo, 4 WeChat, 5 QQ, 6 private chat,
 * 7 more, 13 copy link, ...).
 */
class ShareBean(
    @DrawableRes var icon: Int,
    var iconSize: Int,
    var name: String,
    var type: Int
) : Serializable
