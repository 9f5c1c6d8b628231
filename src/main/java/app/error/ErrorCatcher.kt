/*
 * Delays and deduplicates client error logging. report first removes pending messages that equal
 * the new handle, meaning the same errorCode and primaryKey, then posts it with a delay on the
 * main looper. Repeated reports within the waiting window therefore collapse into the latest one.
 * When the message fires, the extras are logged as JSON. If Handler.removeEqualMessages cannot be
 * found by reflection, or the config switch is off, report does nothing.
 */
package app.error

import android.os.Handler
import android.os.Looper
import android.os.Message
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.cynevel.insight.log.core.SLogHolder
import java.lang.reflect.Method

object ErrorCatcher {

    private val messageCallback = Handler.Callback { message -> handleMessage(message) }

    private val handler = Handler(Looper.getMainLooper(), messageCallback)

    private var removeEqualMessagesMethod: Method? = null

    init {
        try {
            // removeEqualMessages is not public Handler API, so it is looked up reflectively; a
            // failure leaves it null.
            removeEqualMessagesMethod = ReflectUtils.findMethod(Handler::class.java, "removeEqualMessages")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (removeEqualMessagesMethod == null) {
            // Reports once that deduplication is unavailable, which disables the whole catcher.
            RingAnalyticsV2.getInstance().onEvent("pef", "error_catcher_not_support", hashMapOf<String, Any>())
        }
    }

    /**
     * 计划上报异常
     */
    private fun scheduleError(errorHandle: ErrorHandle) {
        if (!isCatcherAvailable()) {
            return
        }
        // waitingTime is in seconds, so 5 becomes 5000 ms. What-code 100 must match the code used
        // in cancelEqualMessages.
        handler.sendMessageDelayed(handler.obtainMessage(100, errorHandle), errorHandle.waitingTime * 1000L)
    }

    private fun isErrorCatcherOpen(): Boolean = SConfiger.getBoolean("error_catcher_is_open", true)

    private fun isCatcherAvailable(): Boolean = removeEqualMessagesMethod != null && isErrorCatcherOpen()

    private fun handleMessage(message: Message): Boolean {
        val obj = message.obj
        if (obj is ErrorHandle) {
            logError(obj)
            return true
        }
        return false
    }

    @JvmStatic
    fun report(errorHandle: ErrorHandle) {
        cancelEqualMessages(errorHandle.errorCode, errorHandle.primaryKey)
        scheduleError(errorHandle)
    }

    /**
     * 打印错误日志信息
     */
    private fun logError(errorHandle: ErrorHandle) {
        val extras = errorHandle.extras
        // Mutates the handle's own extras map, adding scene and primaryKey before serializing it.
        extras["scene"] = errorHandle.scene
        extras["primaryKey"] = errorHandle.primaryKey ?: ""
        val description: String = GsonTool.entityToJson(extras) ?: ""
        SLogHolder.logger.writeClientError(errorHandle.errorCode, description)
    }

    /**
     * 取消计划异常上报
     */
    private fun cancelEqualMessages(errorCode: Int, primaryKey: String?) {
        if (!isCatcherAvailable()) {
            return
        }
        // Pending messages are matched by equals, so this probe with an empty scene still removes
        // a queued handle that has the same errorCode and primaryKey.
        removeEqualMessagesMethod?.invoke(handler, 100, ErrorHandle.create(errorCode, primaryKey))
    }
}
