package analytics.player

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder

/**
 * Reports a video player failure as a tracking event: which player (type), where it played
 * (scene), the error code and any extra text.
 */
object PlayerErrorReporter {
    @JvmStatic
    fun reportPlayerError(playerType: Int, scene: Int, code: Int, extra: String?) {
        val params = HashMap<String, Any>()
        params["playerType"] = playerType
        params["scene"] = scene
        params["code"] = code
        params["extra"] = extra ?: ""
        PlatformTrackRecorder.recordEvent("pef", "Player_Error", params)
    }
}
