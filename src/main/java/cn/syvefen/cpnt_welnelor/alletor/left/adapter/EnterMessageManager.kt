/*
 * Keeps entry messages in one process-wide concurrent queue and, after each enqueue, sends
 * MSG_ENTER_MERGE to the container of the driver that AlleTorDriverRegistry resolves. If no
 * container can be resolved, one retry is posted on a worker 2000 ms later. The volatile flag
 * stops further enqueues from posting more retries until that task runs and clears it. getQueue
 * and messageQueue return the same queue instance, and clearMessagePool empties it.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.annotation.SuppressLint
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import task.NamedTask
import java.util.concurrent.ConcurrentLinkedQueue

object EnterMessageManager {
    /**
     * 是否已在延迟等待容器初始化
     */
    @Volatile
    private var checkContainerInit = false

    private val messagePool: ConcurrentLinkedQueue<MessageItem?> by lazy {
        ConcurrentLinkedQueue()
    }

    @JvmStatic
    fun enqueueMessage(driver: AlleTorDriver?, item: MessageItem?) {
        // ConcurrentLinkedQueue rejects null elements, so a null item throws NullPointerException
        // here and nothing is dispatched.
        messagePool.add(item)
        dispatchEnterMessage(driver)
    }

    /** The entry messages still waiting for the banner, oldest first. */
    @JvmStatic
    fun getQueue(): ConcurrentLinkedQueue<MessageItem?> = messagePool

    @JvmStatic
    fun clearMessagePool() {
        messagePool.clear()
    }

    // 通知容器合并入场消息；容器未就绪时延迟2秒再通知一次
    @SuppressLint("CheckResult")
    private fun dispatchEnterMessage(driver: AlleTorDriver?) {
        val currentDriver = AlleTorDriverRegistry.resolveDriver(driver = driver)
        val container = currentDriver?.getContainer()
        if (container == null) {
            logError(this, "EnterMessageManager", "container = null && checkContainerInit=$checkContainerInit")
        }
        if (container == null && !checkContainerInit) {
            checkContainerInit = true
            logError(this, "EnterMessageManager", "start to delay")
            // The task keeps the original driver argument, not the resolved one, so the driver is
            // resolved again when the delay ends.
            LightExecutor.postDelayedOnWorker(EnterMessageTask(driver), 2000L)
        } else {
            // This branch also runs when the container is null but a retry is already pending; the
            // safe call then sends nothing.
            container?.sendBlockMessage(BlockMessage.MSG_ENTER_MERGE)
        }
    }

    @JvmStatic
    val messageQueue: ConcurrentLinkedQueue<MessageItem?>
        get() = messagePool

    class EnterMessageTask(private val driver: AlleTorDriver?) : NamedTask("enterMsg") {
        override fun execute() {
            // The flag is cleared before sending, so a later enqueue that still finds no container
            // can schedule a new retry. This task does not retry by itself.
            checkContainerInit = false
            AlleTorDriverRegistry.resolveDriver(driver = driver)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_ENTER_MERGE)
            logInfo(this, "EnterMessageManager", "send finish and reset")
        }
    }
}
