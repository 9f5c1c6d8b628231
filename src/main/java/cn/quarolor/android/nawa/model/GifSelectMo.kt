package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * One avatar picture offered for the GIF avatar merge. avatarUrl is the picture to download;
 * percent, isExist and path (the local file) follow the download; isSelected marks it in its list.
 * isMust is 0 for the required pictures (GifMustSelectMo) and anything else for the optional ones;
 * avatarName names the picture when the merged avatar is saved.
 */
open class GifSelectMo : Serializable {
    var avatarUrl: String = ""
    var isExist: Boolean = false
    var percent: Int = 0
    var path: String = ""
    var isSelected: Boolean = false
    var isMust: Int = 1
    var avatarName: String? = null
}
