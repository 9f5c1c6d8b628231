package cn.syvefen.android.nft.model

import java.io.Serializable

/** The owner of a wished-for digital item; allowJump is false when the owner hides it. */
class QueryOwnerMo : Serializable {
    var ownerUserIdEcpt: String? = null
    var allowJump: Boolean = true
}
