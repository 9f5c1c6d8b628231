package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A heart-beat room's "grab the wedding candy" round, identified by its bag number; [candyId] is
 * the candy request to grab and [lottieUrl] the animation the grab dialog plays.
 */
class WeddingCandyModel(
    var secretBagNo: String? = null,
    var candyId: String? = null,
    var lottieUrl: String? = null,
) : Serializable
