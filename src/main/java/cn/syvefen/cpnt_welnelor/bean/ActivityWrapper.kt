package cn.syvefen.cpnt_welnelor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An entry of the room's activity center grid: [itemType] 0 = a section title ([data] is its
 * text), 1 = a tool function ([data] is a BottomMoreFunction), 2 = an activity scene ([data] is a
 * SceneResult). The grid has 20 columns.
 */
class ActivityWrapper(override val itemType: Int, val data: Any?) : MultiItemEntity {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_FUNCTION = 1
        const val TYPE_SCENE = 2

        /**
         * Columns (of 20) taken by an entry of [itemType]: a title takes the row, a tool a quarter,
         * a scene half.
         */
        @JvmStatic
        fun getSpanSize(itemType: Int): Int = when (itemType) {
            TYPE_FUNCTION -> 5
            TYPE_SCENE -> 10
            else -> 20
        }

        /** Role of the user asking for the scenes: the room owner. */
        @JvmStatic
        fun ownerRole(): String = "1"

        /** Role of the user asking for the scenes: a room manager. */
        @JvmStatic
        fun managerRole(): String = "2"

        /** Role of the user asking for the scenes: any other member. */
        @JvmStatic
        fun memberRole(): String = "3"
    }
}
