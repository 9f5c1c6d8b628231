package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * A post shown in a group chat post card: title, first image, like and comment counts.
 */
class GroupPostInfo : Serializable {
    var postId: Long = 0
    var title: String? = null
    var img: String? = null
    var like: Int = 0
    var comment: Int = 0
}
