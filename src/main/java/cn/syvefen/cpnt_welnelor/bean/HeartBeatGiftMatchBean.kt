package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A gift played when a heart-beat pair matches: its effect video ([mp4Url]), the matched users, the
 * text shown when the pair goes official, how long the pair card shows (ms) and the gift total text.
 */
data class HeartBeatGiftMatchBean(
    var mp4Url: String? = null,
    var beatUserModelList: MutableList<HeartBeatUserModel>? = null,
    var officialEndContent: String? = null,
    var cpModelShowTime: Long? = null,
    var giftTotalShow: String? = null,
) : Serializable
