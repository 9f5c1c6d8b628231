/*
 * Buffers incoming room chat messages in a shared queue and tells the room container to consume
 * them. offerMessage first filters a message, then maps it to a MessageItem, queues it and
 * triggers consumption. If no container can be resolved, one delayed retry is posted, and the
 * consumeDelayed flag keeps more than one retry from piling up. removeWithdrawnMessages applies
 * withdrawals to the queue, and also to the history cache when the levitate view shows; otherwise
 * it forwards them to the container. The queue is a ConcurrentLinkedQueue because producers and
 * the consumer may be on different threads.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.annotation.SuppressLint
import app.profile.UserSession
import cn.mate.android.config.SConfiger
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToLong
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import im.ImMessage2
import task.NamedTask
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue

object MessagePool {
    
    //是否已安排了延迟派发的任务
    private var consumeDelayed = false
    private val messageQueue: ConcurrentLinkedQueue<MessageItem> = ConcurrentLinkedQueue()
    /**
     * Read from config the first time it is used, then cached for as long as the object lives.
     */
    private val msgWithDrawDelete = lazy { SConfiger.getBoolean("msg_withdraw_delete", false) }

    /**
     * 容器未就绪时，延迟后重新通知消费消息
     */
    private class DelayedConsumeTask(private val roomDriver: AlleTorDriver?) : NamedTask("AlleTorMessagePool")  {
        /**
         * Clears the flag first so a later scheduleConsume can post a new retry. If the container
         * still cannot be resolved, the message is simply dropped and nothing is rescheduled, so
         * the queued items wait for the next enqueue.
         */
        override fun execute() {
            consumeDelayed = false
            AlleTorDriverRegistry.resolveDriver(driver = roomDriver)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_ROOM_MSG_CONSUME)
            logError(this, "MessagePool", "send finish and reset")
        }
    }

    @SuppressLint("CheckResult")
    private fun scheduleConsume(driver: AlleTorDriver?) {
        // The message only tells the container to drain the queue. The items themselves stay in
        // messageQueue until a consumer reads them.
        val container = AlleTorDriverRegistry.resolveDriver(driver = driver)?.getContainer()
        if (container != null) {
            container.sendBlockMessage(BlockMessage.MSG_ROOM_MSG_CONSUME)
        } else {
            logError(this, "MessagePool", "container = null && checkNull=$consumeDelayed")
            // Only one retry is pending at a time: a second call within the 2000 ms window logs a
            // line and returns.
            if (!consumeDelayed) {
                consumeDelayed = true
                logError(this, "MessagePool", "start to delay")
                LightExecutor.postDelayedOnWorker(DelayedConsumeTask(driver), 2000L)
            }
        }
    }

    /**
     * Returns true when a message should not be queued. A null or non-ImMessage2 message yields a
     * null type, so it is kept.
     */
    private fun shouldSkipMessage(msg: Any?): Boolean {
        val message = CommonMessage.from(msg as? ImMessage2)
        val extra = message?.extMap

        //过滤上麦权限变更消息
        if (message?.type == 362) {
            val seatUserIdListStr = extra?.get("seatUserIdList")
            val reviewUserIdList = extra?.get("reviewUserIdList")
            val seatUserIdList = Gson().fromJson<List<Long>>(seatUserIdListStr, object : TypeToken<List<Long>>() {}.type)
            val reviewUserIdListList = Gson().fromJson<List<Long>>(reviewUserIdList, object : TypeToken<List<Long>>() {}.type)
            val userId = UserSession.getCurrentUserId().stringToLong()

            // A user in the review list always sees the message, even if the same id is also in
            // the seat list. A null parsed list counts as not containing the user.
            if (reviewUserIdListList?.contains(userId) == true) {
                return false
            }
            // Otherwise the message is skipped only when the current user is in the seat list.
            return seatUserIdList?.contains(userId) == true
        }
        return message?.type == 365 //过滤无需呈现的系统消息
    }

    private fun isWithdrawDeleteEnabled(): Boolean = msgWithDrawDelete.value

    /**
     * Queues an already-built item without the filtering and mapping that offerMessage applies.
     */
    fun enqueue(driver: AlleTorDriver?, msg: MessageItem) {
        messageQueue.add(msg)
        scheduleConsume(driver)
    }

    fun offerMessage(driver: AlleTorDriver?, msg: Any?) {
        if (shouldSkipMessage(msg)) {
            return
        }
        messageQueue.add(buildMessageItem(driver, msg))
        scheduleConsume(driver)
    }


    fun clear() {
        messageQueue.clear()
    }

    /**
     * Returns the live queue, not a copy, so consumers drain it directly.
     */
    fun getMessageQueue() = messageQueue

    fun isQueueEmpty() = messageQueue.isEmpty()

    /**
     * Maps the message's type to a list item type. For example, type 39 or 81 becomes 15, and any
     * type not listed becomes 1.
     */
    fun buildMessageItem(alleTorDriver: AlleTorDriver?, msg: Any?): MessageItem {
        val message = CommonMessage.from(msg as? ImMessage2)
        if (message == null) {
            // A message that cannot be converted still produces an item, of type 1 with null data.
            return MessageItem(1, message)
        }
        val msgType = when (message.type) {
            1 -> 4
            2 -> 6
            5, 441 -> 23
            39, 81 -> 15
            55, 56, 57, 70 -> 11
            82 -> 14
            83 -> 2
            87, 302 -> 17
            150, 153 -> 20
            151 -> 21
            152 -> 22
            185 -> 25
            310, 401 -> 5
            311 -> 18
            361 -> 27
            362 -> 26
            368 -> 33
            384 -> 28
            385 -> 29
            386 -> 31
            392 -> 30
            402 -> 32
            424 -> 34
            425 -> 36
            426 -> 35
            9999 -> {
                // Besides mapping to item type 2, this case has a side effect for the owner: it
                // raises the driver's gift level by one, starting from 0 when none is returned.
                // Building the same message twice raises it twice.
                val myInfo = AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.myInfoInRoom
                if (myInfo?.isOwner == true) {
                    val curLevel = AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getGiftLevel() ?: 0
                    AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.setGiftLevel(curLevel + 1)
                }
                2
            }
            10001 -> 16
            10002 -> 19
            10003 -> 38
            10004 -> 39
            else -> 1
        }
        return MessageItem(msgType, message)
    }

    /**
     * 删除撤回的消息
     * @param messageIds 撤回的消息ID集合
     */
    fun removeWithdrawnMessages(messageIds : HashSet<String>?, driver: AlleTorDriver?) {
        // Nothing happens without a driver or without an id set.
        if (driver == null) {
            return
        }
        if (messageIds != null) {
            if (messageQueue.isNotEmpty()) {
                //如果消息列表里面已存在该消息，从队列中删除
                messageQueue.forEach {
                    val message = it.data as? CommonMessage
                    if (message != null && messageIds.contains(message.msgId)) {
                        //只有一条消息撤回且未开启撤回删除时，只修改消息类型而不删除
                        if (!isWithdrawDeleteEnabled() && messageIds.size <= 1) {
                            it.type = 40
                        } else {
                            messageQueue.remove(it)
                        }
                    }
                }
            }
            if (ZoomOutManager.isLevitateShown()) {
                val messageCache = AlleTorDriverRegistry.resolveDriver(driver = driver)?.getX(RoomBlocks.roomHistoryBlock)
                // The history cache is edited only when it belongs to the driver's current room. A
                // null cache with a non-null room id also returns here.
                if (messageCache?.roomId != AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomId) {
                    return
                }
                var sum = 0
                messageCache?.messages?.let {
                    // Walks backwards so that removeAt does not shift the indices still to be
                    // visited.
                    for (index in it.size - 1 downTo 0) {
                        val item = it[index]
                        val message = item.data as? CommonMessage
                        if (message != null && messageIds.contains(message.msgId)) {
                            if (!isWithdrawDeleteEnabled() && messageIds.size <= 1) {
                                item.type = 40
                            } else {
                                it.removeAt(index)
                            }
                            sum ++
                            if (messageIds.size == sum) {
                                return
                            }
                        }
                    }
                }
            } else {
                // When the levitate view is not shown, the container's blocks receive the id set
                // and apply it themselves.
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_NEW_WITHDRAW_MESSAGE, messageIds)
            }
        }
    }
}
