package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * One avatar action (an animation bundle) of the avatar settings screen: its bundle URL, its
 * preview image and corner tag, and the local state while it downloads (percent 0..100, isExist,
 * filePath of the unzipped bundle). isSelected marks the chosen row in the action list.
 */
class AvatarActionMo(
    var actionUrl: String = "",
    var actionImgUrl: String = "",
    var tagUrl: String = ""
) : Serializable {
    var percent: Int = 0
    var isExist: Boolean = false
    var filePath: String = ""
    var isSelected: Boolean = false
}
