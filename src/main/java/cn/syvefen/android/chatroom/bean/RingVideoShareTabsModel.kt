package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * The tabs a caller chooses for the invite/share sheet (share source 11), and whether the
 * group-chat page is offered; passed to the sheet in its arguments.
 */
class RingVideoShareTabsModel : Serializable {
    var typeList: MutableList<ShareTab>? = null
    var isShowGroupChat: Boolean? = null
}
