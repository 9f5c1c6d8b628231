package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * Serializable link data: picture, external link, text fields, an integer linkType and a
 * functionSwitch flag, all null, zero or false by default.
 */
class WebLinkModel : Serializable {

    var picture: String? = null
    var externalLink: String? = null
    var desc: String? = null
    var title: String? = null

    var linkType: Int = 0
    var picturePassword: String? = null
    var functionSwitch: Boolean = false
}
