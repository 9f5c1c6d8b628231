package cn.syvefen.android.chatroom.event

import java.io.Serializable

/**
 * 用于打开礼物面板的展示
 */
data class OpenGiftPanelEvent(
    var map: MutableMap<String, Any>? = null
) : Serializable
