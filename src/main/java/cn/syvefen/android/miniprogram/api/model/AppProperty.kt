package cn.syvefen.android.miniprogram.api.model

import java.io.Serializable

/**
 * A released mini program as the service describes it: its id and version, where its pages are
 * (remoteUrl for a remote game, startUrl for the entry page) and how it is shown.
 */
class AppProperty : Serializable {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var version: String? = null
    var remoteUrl: String = ""
    var startUrl: String = ""
    var launchUrl: String? = null
    var launchMd5: String? = null
    /** 1 portrait, 2 landscape. */
    var screenDirection: Int = 1
    var video: Boolean = false
    var publishId: String = ""
    var groupId: String = ""
    var ext: Map<String, String> = LinkedHashMap()
    var icons: MutableList<AppIcon> = ArrayList()
    /** Full-screen width over screen width, set when the program runs in landscape. */
    var widthScale: Float = 1f
}
