/*
 * Holds a string deque and a polling subscription; release disposes the subscription, clears the
 * running flag and drops the reference, and a second call finds nothing left to dispose.
 */
package cn.syvefen.android.component.chat.utils

import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingDeque

/**
 * 聊天消息队列管理器
 */
object ChatQueueManager {
    private val MAX_SIZE = 10

    // 定时任务
    private var disposable: Disposable? = null

    // 轮询标示
    private var isRunning = false

    // 队列数据
    private val queue: LinkedBlockingDeque<String> = LinkedBlockingDeque()

    fun release() {
        disposable?.dispose()
        isRunning = false
        disposable = null
    }
}
