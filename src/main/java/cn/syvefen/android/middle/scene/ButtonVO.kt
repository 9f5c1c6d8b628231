package cn.syvefen.android.middle.scene

import java.io.Serializable

/**
 * A button of a reach-strategy scene: its text, and where it leads (jump type -1 hides it, 0 opens the url).
 */
data class ButtonVO(
    var buttonMessage: String? = null,
    var jumpType: Int = 0,
    var jumpUrl: String? = null
) : Serializable
