package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * A tab of the square (feed) page, as stored in the tab list.
 */
class SquareTab : Serializable {
    companion object {
        /** The tab shown when no tab list is stored. */
        @JvmStatic
        fun createDefault(): SquareTab = SquareTab()
    }
}
