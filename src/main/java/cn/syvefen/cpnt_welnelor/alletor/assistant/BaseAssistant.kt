/*
 * Base class for room assistants, which AssistantManager creates through a no-arg constructor and
 * caches per class. It checks whether an activity can still show a dialog, dispatches work to the
 * main thread, and sends block messages through the resolved driver's container. Subclasses
 * override clearOnExitRoom, which AssistantManager.clearAll calls before dropping its instances.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import java.io.Serializable

abstract class BaseAssistant : Serializable {
    /**
     * Returns true only for a FragmentActivity that is neither destroyed nor finishing; null or
     * any other Context gives false.
     */
    fun canShowDialog(context: Context?): Boolean {
        return context is FragmentActivity && !context.isDestroyed && !context.isFinishing
    }

    /**
     * Runs at once when already on the main looper; otherwise it posts to the main handler, and
     * the work runs later.
     */
    fun runOnUI(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(MainThreadRunnable(runnable))
        } else {
            runnable.run()
        }
    }

    /**
     * Does nothing when the driver does not resolve or has no container.
     */
    fun updateUI(alleTorDriver: AlleTorDriver?, msgType: BlockMessage) {
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getContainer()?.sendBlockMessage(msgType)
    }

    fun updateUI(alleTorDriver: AlleTorDriver?, msgType: BlockMessage, data: Any?) {
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getContainer()?.sendBlockMessageWithData(msgType, data)
    }

    open fun clearOnExitRoom() {}
    private class MainThreadRunnable internal constructor(r: Runnable) : Runnable {
        private val runnable: Runnable

        override fun run() {
            runnable.run()
        }

        init {
            runnable = r
        }
    }
}
