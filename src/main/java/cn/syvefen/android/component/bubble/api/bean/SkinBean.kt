package cn.syvefen.android.component.bubble.api.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A bubble skin the user owns. Type 1 is the "no skin" cell, type 2 a skin.
 */
class SkinBean(override val itemType: Int = 2) : MultiItemEntity, Serializable {
    var skinId: String? = null
    var skinName: String? = null
    var skinUrl: String? = null
    var skinCnt: Int = 0
}
