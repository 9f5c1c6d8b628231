package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A heart-beat room's "grab the wedding candy" round, identified by its bag number. */
class WeddingCandyModel(
    var secretBagNo: String? = null
) : Serializable
