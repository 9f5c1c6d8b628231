/*
 * Pairs a row type constant with an untyped payload so the multi-type rank adapter can choose a
 * layout and binder.
 */
package cn.syvefen.android.square

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class RankDataWrapper(override val itemType: Int, var data: Any?) : Serializable, MultiItemEntity {

    companion object {
        const val RANK_CURRENT_USR = 0
        const val RANK_USER_WITH_POST = 1
        const val RANK_USER_TOP = 2
    }

}
