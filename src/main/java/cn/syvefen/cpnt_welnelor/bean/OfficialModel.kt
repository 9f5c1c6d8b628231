package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The pair made "official" in the heart-beat mode, with the gift amount given to the pair. */
data class OfficialModel(
    var leftUser: HeartBeatUserModel? = null,
    var rightUser: HeartBeatUserModel? = null,
    var totalGiftAmount: String? = null,
) : Serializable
