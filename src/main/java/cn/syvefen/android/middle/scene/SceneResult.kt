package cn.syvefen.android.middle.scene

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import java.io.Serializable

/**
 * One reach-strategy scene the server chose for a place in the app (dialog, bubble, red dot, card): what to
 * show, its buttons, how long to show it (playCount seconds) and its business data.
 */
data class SceneResult(
    var id: String? = null,
    var sceneCode: String? = null,
    var positionDetailCode: String? = null,
    var title: String? = null,
    var content: String? = null,
    var showImage: String? = null,
    var jumpUrl: String? = null,
    var playCount: Int? = null,
    var isShowCloseBtn: Boolean = false,
    var comeFromNew: String? = null,
    var buttonList: List<ButtonVO?>? = null,
    var bizObtainParams: List<Any?>? = null,
    var bizData: Any? = null
) : Serializable {
    /** Position of this scene within its own list (activity center buckets), for tracking. */
    var itemPosition: Int = 0

    /** The image shown instead of [showImage] while the scene's game is running in the room. */
    var subImage: String? = null

    /** Part of the activity center the scene belongs to, for tracking. */
    var activityPart: String = ""

    /** Whether the server marks this scene with a red dot, and the dot's id. */
    var redDot: Boolean = false
    var redDotId: Long = 0L

    /** The red dot shows when the server asks for it and the user has not cleared dot [redDotId] yet. */
    fun showRedDot(): Boolean = redDot && !SKV.single().getBoolean(RED_DOT_CLEARED + redDotId, false)

    /** Shows or clears the red dot; a cleared dot id stays cleared for later loads. */
    fun setRedDot(show: Boolean, redDotId: Long) {
        redDot = show
        this.redDotId = redDotId
        if (!show) {
            SKV.single().putBoolean(RED_DOT_CLEARED + redDotId, true)
        }
    }

    companion object {
        private const val RED_DOT_CLEARED = "scene_red_dot_cleared_"
    }
}
