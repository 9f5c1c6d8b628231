package cn.syvefen.android.middle.scene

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
) : Serializable
