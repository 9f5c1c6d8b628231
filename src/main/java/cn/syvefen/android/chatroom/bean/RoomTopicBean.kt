package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** The room's hot topic, if it has one. */
class RoomTopicBean(
    var topicExist: Boolean = false,
    var topicName: String? = null
) : Serializable
