package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.middle.scene.ButtonVO
import java.io.Serializable

/**
 * A reach scene shown in chat (the match-quality guide): avatar and its background, title, text
 * and the buttons (the first one leads on).
 */
data class ChatSceneReachBean(
    var showImage: String? = null,
    var subImage: String? = null,
    var title: String? = null,
    var content: String? = null,
    var buttonList: List<ButtonVO>? = null
) : Serializable
