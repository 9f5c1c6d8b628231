package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** One banner of the KTV / song machine song list: its image and the page it opens. */
class KtvSongListBannerBean(
    var resourceUrl: String? = null,
    var jumpUrl: String? = null
) : Serializable
