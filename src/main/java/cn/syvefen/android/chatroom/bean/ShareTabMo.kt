package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A tab of the share pages: its title and the list type it shows (recent, follow, friends, group...). */
class ShareTabMo(var title: String, var type: Int) : Serializable
