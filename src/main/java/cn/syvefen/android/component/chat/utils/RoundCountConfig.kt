package cn.syvefen.android.component.chat.utils

import cn.mate.android.config.SConfiger

/**
 *
 *  轮次排序 参数配置
 */
object RoundCountConfig {

    /**
     *  获取 轮次排序 的限制参数
     */
    @JvmStatic
    fun getRoundCountSortLimit(): Int = SConfiger.getInt("chat_round_count_sort_limit", 30) ?: 30
}
