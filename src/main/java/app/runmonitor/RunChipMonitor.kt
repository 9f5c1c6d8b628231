/*
 * Groups finished RunChips into buckets across a sliding window and logs a summary once the window
 * grows past 30 s. submit places each chip in a message for a handler on the looper from
 * RejectPolicyFactory, which processes chips one by one. A chip ending within 10 s of the last
 * bucket's start joins that bucket, and otherwise opens a new one. If it also ends more than 30 s
 * after the first bucket's start, a BucketReport over all buckets is logged, expired buckets are
 * dropped and a new bucket is opened.
 */
package app.runmonitor

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.executor.ext.RejectPolicyFactory
import app.executor.ext.logAsync
import app.executor.ext.logInfoAsync
import cn.syvefen.lib.executors.monitor.RunChip
import java.util.Vector

object RunChipMonitor {
    // 在专用 Looper 上串行处理提交的 RunChip
    @JvmStatic
    private val handler: Handler = RunChipHandler2(looper = RejectPolicyFactory.getLooper())

    @JvmStatic
    internal val buckets = Vector<RunChipBucket>() // 创建 窗口

    @JvmStatic
    fun submit(runChip: RunChip) {
        handler.obtainMessage().apply {
            // The key must match the one read in handleMessage.
            data.putParcelable("RunChip", runChip)
        }.let {
            handler.sendMessage(it)
        }
    }

    internal class RunChipHandler2(looper: Looper) : Handler(looper) {
        @Synchronized
        fun processRunChip(rc: RunChip) { // 保证 统计处理 的线程安全
            if (buckets.size <= 0) {
                buckets.add(RunChipBucket(runChip = rc))
            } else {
                val lastBucket = buckets.lastElement()

                when {
                    lastBucket.exceedsShortWindow(rc.endNanos) -> {
                        val firstBucket = buckets.firstElement()

                        when {
                            firstBucket.exceedsLongWindow(rc.endNanos) -> {
                                // The report covers every current bucket, including the expired
                                // one, before any is removed.
                                val bucketReport = BucketReport(bucketList = buckets)
                                // Heavy or jammed windows go through logAsync; the rest go through
                                // logInfoAsync.
                                if (bucketReport.isHeavy() || bucketReport.isJammed()) {
                                    logAsync("Heavy:${bucketReport.isHeavy()}, Jam:${bucketReport.isJammed()}\n$bucketReport")
                                } else {
                                    logInfoAsync(bucketReport.toString())
                                }

                                buckets.removeElement(firstBucket)

                                // Example: buckets start at 0, 12 and 24 s, and a chip ends at 40
                                // s. The 0 s bucket goes, then 12 s is 28 s back, so the loop
                                // stops there.
                                while (buckets.isNotEmpty()) {
                                    val head = buckets.firstElement()
                                    if (head.exceedsLongWindow(rc.endNanos)) { // head 已超出长窗口
                                        buckets.removeElement(head) // 清除 超出长窗口的计时桶
                                    } else break // 当 最头部的桶 也不过时时，无需检查后续的
                                }

                                // The new bucket is anchored at this chip's start time, not its
                                // end time.
                                buckets.add(RunChipBucket(runChip = rc))
                            }
                            else -> buckets.add(RunChipBucket(runChip = rc))
                        }
                    }
                    else -> lastBucket.addRunChip(rc) // 该任务归属于 滑动窗内
                }
            }
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages without a RunChip under that key are ignored.
            msg.data.getParcelable<RunChip>("RunChip")?.let { rc ->
                processRunChip(rc)
            }
        }

    }

}
