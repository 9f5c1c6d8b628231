package cn.syvefen.lib.executors.run.base

import androidx.annotation.Size
import cn.syvefen.lib.executors.conts.SerialPolicy

/**
 * 按一定的顺序执行,如果位别名相同,则队列执行,不同的别名,queue并行执行
 */
interface FlowExecutor {
    /**
     * 执行runnable
     * @param Named 别名，如果相同，则添加到同一个队列，一起执行，该字段长度为3到10
     * @param runnable 执行的runnable
     * @param Serial 执行方式
     */
    fun execute(@Size(min = 3, max = 10) Named: String, runnable: Runnable, Serial: SerialPolicy)
}
