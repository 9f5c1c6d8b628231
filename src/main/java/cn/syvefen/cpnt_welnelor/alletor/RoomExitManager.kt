/*
 * Sends a room exit request for a driver and delivers its result. exitRoom moves the work onto the
 * main thread, where exitRoomNow runs. If the driver is already exiting, exitRoomNow queues the
 * callback. Otherwise it marks the driver as exiting and makes the exit call. ExitRoomSubscriber
 * passes the result to the direct callback first, then to every queued listener, and then clears
 * the queue. On both success and failure it releases the driver by unregistering it and quitting
 * the room.
 */
package cn.syvefen.cpnt_welnelor.alletor

import android.os.Looper
import app.analytics.RecommendJoinTracker

import cn.syvefen.lib.executors.LightExecutor
import com.walid.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic
import app.party.api.AlleTorRequests
import app.room.exit.ExitParamModel
import app.room.exit.ExitResultModel

/**
 * 退房统一入口
 */
object RoomExitManager {

    /**
     * 退出房间
     * 可以在任何地方调用，会自动主线程分发
     */
    @JvmStatic
    fun exitRoom(
        params: ExitParamModel,
        function: ((ExitResultModel) -> Unit)? = null,
    ) {
        // Off the main thread the work is posted, so exitRoom returns before the exit starts. On
        // the main thread it runs at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                exitRoomNow(params, function)
            }
        } else {
            exitRoomNow(params, function)
        }
    }

    /**
     * 退房
     */
    private fun exitRoomNow(
        params: ExitParamModel,
        function: ((ExitResultModel) -> Unit)?,
    ) {
        // If an exit is already in flight, a call with a non-null callback only adds that callback
        // to the driver's listeners and returns. The subscriber below then answers it with the
        // same result.
        if (params.driver?.isExiting() == true) {
            function?.let {
                params.driver?.exitListeners?.add(it)
                logError(this, "exitRoom", "正在退房中，调用退房接口：params = $params")
                return
            }
        }

        logError(this, "exitRoom", "调用退房接口：params = $params")

        // The driver is marked before the request goes out, so calls that arrive while it is
        // pending take the queued path above.
        params.driver?.markExiting()

        RecommendJoinTracker.trackLeave(params.driver)

        // The first non-null value wins: the explicit recPageId, then
        // recExt from the room intent data.
        val recPageId = params.recPageId ?: params.driver?.getX(RoomBlocks.roomIntentDataBlock)?.recExt
        val code = params.driver?.getX(RoomBlocks.roomIntentDataBlock)?.joinCode
        AlleTorRequests.exitChatRoom(params.roomId, recPageId, code)
            .subscribe(ExitRoomSubscriber(params, function))
    }


    private class ExitRoomSubscriber(
        private val params: ExitParamModel,
        private val callback: ((ExitResultModel) -> Unit)?,
    ) : HttpSubscriber<Any>() {
        /**
         * Failures still release the driver, so the room is left whatever the server answers.
         */
        override fun error(code: Int, message: String?) {
            val resultModel = ExitResultModel(params, false, code, message)
            callback?.invoke(resultModel)
            // 通知监听者
            params.driver?.exitListeners?.forEach {
                it.invoke(resultModel)
            }
            params.driver?.exitListeners?.clear()

            logError(this, "ExitRoom", "退房接口调用失败：$resultModel")
            // 移除房间
            releaseDriver(params.driver)
        }

        /**
         * The response body is not read; the result carries only the params and a success flag.
         */
        override fun success(`object`: Any?) {
            val resultModel = ExitResultModel(params, true)
            callback?.invoke(resultModel)
            // 通知监听者
            params.driver?.exitListeners?.forEach {
                it.invoke(resultModel)
            }
            params.driver?.exitListeners?.clear()
            // 移除房间
            releaseDriver(params.driver)
        }

    }

    /**
     * 释放房间驱动
     */
    fun releaseDriver(driver: AlleTorDriver?) {
        AlleTorDriverRegistry.unregister(driver)
        driver?.quitRoom()
    }


}
