/*
 * Keeps square-page state in one process-wide singleton: the excellent-button flag, the
 * add-excellent quota and rank data, with helpers that read and decrement the remaining quota.
 */
package cn.syvefen.android.square

import cn.syvefen.android.square.bean.GetAddExcellentBean
import cn.syvefen.android.square.bean.RankHomeBean

/**
 * @Description 广场数据
 */
object SquareStateHolder {

    /**
     * 今日广场是否显示加精按钮
     */
    var excellentFlag = false

    /**
     * 是否能加精
     */
    var addExcellentBean: GetAddExcellentBean? = null

    var rankHome: RankHomeBean? = null

    fun getRemainedCount(): Int {
        // Reads 0 while no quota bean is loaded.
        return addExcellentBean?.remained ?: 0
    }

    fun decrementRemained() {
        // Skipped when addExcellentBean is null; otherwise remained drops by one, e.g. 3 to 2.
        addExcellentBean?.apply {
            remained = remained - 1
        }
    }
}
