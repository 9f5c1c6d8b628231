package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.middle.scene.SceneResult
import java.io.Serializable

/**
 * The "who met me" banner of the own homepage, read from the meeting scene: its business data
 * (two avatars, a text, the visitor count, the super-VIP flag), whether it shows an image, and
 * the scene it came from (for reach-strategy tracking).
 */
data class MeetingBannerBean(
    val bizData: BizData?,
    val showImage: Boolean = false,
    val sceneResult: SceneResult? = null
) : Serializable {
    /** avatarValue holds two avatar names separated by a comma. */
    data class BizData(
        val avatarValue: String?,
        val text: String?,
        val count: Int?,
        val superVip: Boolean?
    ) : Serializable
}
