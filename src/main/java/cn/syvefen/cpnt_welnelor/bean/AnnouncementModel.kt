package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The party notice shown in the room list: its text and the avatars of the users it names. */
data class AnnouncementModel(
    var content: String? = null,
    var iconList: List<String>? = null,
) : Serializable
