package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * A background colour of the avatar settings screen: a gradient from startHexValue to endHexValue
 * ("#RRGGBB"), with an optional corner tag image; isSelected marks the chosen one.
 */
class AvatarBgColorMo : Serializable {
    var startHexValue: String = "#FFFFFF"
    var endHexValue: String = "#FFFFFF"
    var tagUrl: String? = null
    var isSelected: Boolean = false
}
