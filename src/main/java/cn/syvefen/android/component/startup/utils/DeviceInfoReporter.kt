/*
 * Sends two one-time analytics reports off the main thread: a hardware and OS profile of the
 * device, and a record for foldable devices. Each report runs in its own RxJava stream on the IO
 * scheduler and is guarded by a persisted SKV boolean. The flag is written by the success callback
 * only after the collector emits. A collector that throws therefore reaches the error callback,
 * which logs a stack-trace event and leaves the flag unset so a later startReports call tries
 * again. Both streams use the same error event name.
 */
package cn.syvefen.android.component.startup.utils

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import fold.FoldHelper
import hardware.DeviceSpecs
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Holds no state of its own; everything lives in SKV, so calling startReports again after both
 * flags are set sends no event.
 */
class DeviceInfoReporter {

    /**
     * 启动设备信息上报流程
     */
    @SuppressLint("CheckResult", "LogUsage")
    fun startReports() {
        // 上报设备信息
        Observable.create<String> { emitter ->
                collectDeviceInfo(emitter)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { value -> markDeviceInfoReported(value) },
                { error -> logDeviceInfoError(error) }
            )

        // 上报折叠屏信息
        Observable.create<String> { emitter ->
                collectFoldState(emitter)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { value -> markFoldReported(value) },
                { error -> logFoldError(error) }
            )
    }

    companion object {

        /**
         * 收集设备信息
         */
        private fun collectDeviceInfo(emitter: ObservableEmitter<String>) {
            // 清除旧的上报标记
            SKV.single().remove("soul_app_device_info_v2")

            // 检查是否已经上报过新版本
            if (SKV.single().getBoolean("soul_app_device_info_v3", false)) {
                // Already reported: returns without calling onNext or onComplete, so neither
                // subscriber callback runs and the flag is left as it is.
                return
            }

            // 收集设备信息
            val eventData = HashMap<String, Any?>()
            // The map is typed Any? so a null from any getter is stored as it is rather than
            // rejected.
            DeviceSpecs.Info.apply {
                eventData["cpu"] = cpuName()
                eventData["ram"] = ramSize()
                eventData["rom"] = romSize()
                eventData["brand"] = Build.BRAND
                eventData["model"] = Build.MODEL
                eventData["manufacturer"] = Build.MANUFACTURER
                // os_version is the integer API level, for example 33, not the release name.
                eventData["os_version"] = Build.VERSION.SDK_INT
                eventData["ui_version"] = uiVersion()

                // Sent before emitting: if this call or any getter above throws, the error
                // callback runs and soul_app_device_info_v3 stays false, so the next startReports
                // call collects again.
                RingAnalyticsV2.getInstance().onEvent("clk", "soul_app_device_info_v3", eventData)
                "cpuName:${cpuName()}"
            }
            // The emitted value is ignored; onNext only serves to trigger markDeviceInfoReported.
            emitter.onNext("")
            emitter.onComplete()
        }

        /**
         * 标记设备信息已上报
         */
        private fun markDeviceInfoReported(value: String) {
            // Runs on the IO thread after a successful send; from now on collectDeviceInfo returns
            // early.
            SKV.single().putBoolean("soul_app_device_info_v3", true)
        }

        /**
         * 记录设备信息上报错误
         */
        private fun logDeviceInfoError(error: Throwable) {
            val errorMap = HashMap<String, Any>()
            // The whole stack trace goes into the single crash field of the event.
            errorMap["crash"] = Log.getStackTraceString(error)
            // Same event name as logFoldError, so a failure from either stream looks the same by
            // event name alone.
            RingAnalyticsV2.getInstance().onEvent("clk", "soul_app_device_info_crash", errorMap)
        }

        /**
         * 处理折叠屏信息
         */
        private fun collectFoldState(emitter: ObservableEmitter<String>) {
            // 检查是否已经上报过
            if (SKV.single().getBoolean("Soul_Fold_Key", false)) {
                // Already handled, either reported or found not foldable; returns without
                // emitting.
                return
            }

            // 检查是否是折叠屏设备
            val isFold = FoldHelper.isFold()
            "isFold:$isFold"
            // A non-foldable device sets the flag directly with no event, so the fold check is not
            // repeated until the SKV value is cleared.
            if (!isFold) {
                SKV.single().putBoolean("Soul_Fold_Key", true)
                return
            }

            // 收集设备信息
            val eventValue = HashMap<String, Any>()
            eventValue["brand"] = Build.BRAND
            eventValue["model"] = Build.MODEL
            eventValue["manufacturer"] = Build.MANUFACTURER
            eventValue["os_version"] = Build.VERSION.SDK_INT

            // Uses the pef category, unlike the clk category of the device info event.
            RingAnalyticsV2.getInstance().onEvent("pef", "Soul_Fold_Key", eventValue)
            // Emission triggers markFoldReported, which sets Soul_Fold_Key so a foldable device
            // also reports only once.
            emitter.onNext("")
            emitter.onComplete()
        }

        /**
         * 标记折叠屏信息已上报
         */
        private fun markFoldReported(value: String) {
            SKV.single().putBoolean("Soul_Fold_Key", true)
        }

        /**
         * 记录折叠屏信息上报错误
         */
        private fun logFoldError(error: Throwable) {
            val errorMap = HashMap<String, Any>()
            errorMap["crash"] = Log.getStackTraceString(error)
            RingAnalyticsV2.getInstance().onEvent("clk", "soul_app_device_info_crash", errorMap)
        }

    }

}
