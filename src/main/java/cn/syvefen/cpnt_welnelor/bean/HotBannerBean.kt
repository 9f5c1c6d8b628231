package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A banner of the party-room list: its image, where a tap leads and the room it promotes. */
data class HotBannerBean(
    var id: Long? = null,
    var showImage: String? = null,
    var jumpUrl: String? = null,
    var bizData: HotBannerBizData? = null,
    /** Extra values of the banner by key (the music page banner keeps its video URL here). */
    var bizObtainParams: List<HotBannerObtainParam>? = null,
) : Serializable

/** The business data of a [HotBannerBean]: the promoted room. */
data class HotBannerBizData(var roomId: String? = null) : Serializable

/** One extra value of a [HotBannerBean]. */
data class HotBannerObtainParam(var paramKey: String? = null, var paramValue: String? = null) : Serializable
