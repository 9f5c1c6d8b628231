package cn.syvefen.android.miniprogram.api.model

import cn.cynevel.android.component.SoulRouter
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
    /** The full package of the program (all its files, opened from the device). */
    var resUrl: String = ""
    /** 1: the program runs from its remote url (with its launch package) instead of its full package. */
    var degradeType: Int = 0
    /** The web address the program's page loads (a remote game: its entry under remoteUrl). */
    var h5Url: String = ""

    /**
     * Opens the program's page (route pageUrl) on url, full screen; a program asked to open
     * see-through ("opacity" in its ext) gets a transparent page.
     */
    fun jumpToWeb(pageUrl: String, url: String?) {
        SoulRouter.instance().build(pageUrl)
                .withString("url", if (url.isNullOrEmpty()) startUrl else url)
                .withBoolean("isShare", false)
                .withBoolean("fullScreen", true)
                .withBoolean("transparent", ext.containsKey("opacity"))
                .navigate()
    }
}
