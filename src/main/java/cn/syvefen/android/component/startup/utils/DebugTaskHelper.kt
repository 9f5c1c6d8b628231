/*
 * Wires up debug-only hooks at startup and, in super mode, watches the accelerometer so that a
 * shake opens a developer screen. init registers AppHooks callbacks that each navigate SoulRouter
 * to a fixed route, except the token callback, which turns a URL-encoded URI into a route plus
 * string extras; it then calls registerSensor. ShakeDetector keeps per-window state (last sample,
 * summed per-axis deltas, strong and weak counts), which reset() clears whenever a window fails,
 * and it calls shake() once enough strong windows accumulate.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.text.TextUtils
import app.bootstrap.AppHooks
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.cynevel.android.component.SoulRouter
import app.context.AppConfig2
import app.build.BuildFlavor
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

internal object DebugTaskHelper {

    fun init(app: Application) {
        AppHooks.initialize(app, AppConfig2.logEnabled)
        AppHooks.addExitCallback {
            SoulRouter.instance().service(ILoginService::class.java)?.launchNewTask()
        }
        AppHooks.addLogoutCallback { SoulRouter.instance().build("/account/accountManager").navigate() }
        AppHooks.addLoginCallback { SoulRouter.instance().build("/debug/envSwitch").navigate() }
        AppHooks.addTokenCallback { uri ->
            val uriDest = URI(URLDecoder.decode(uri, "UTF-8"))
            val actRequest = SoulRouter.instance().build(uriDest.path)
            // A query such as "id=5&flag" gives withString("id", "5"); "flag" is skipped because
            // it has no '='. For "a=b=c" only "b" is kept as the value.
            val paramList = uriDest.query?.split("&") ?: emptyList()
            paramList.takeIf { it.isNotEmpty() }?.forEach {
                val list = it.split("=")
                if (list.size > 1 && TextUtils.isEmpty(list[0]).not()) {
                    actRequest.withString(list[0], list[1])
                }
            }
            actRequest.navigate()
        }
        AppHooks.addContextCallback { SoulRouter.instance().build("/setting/scan").navigate(it) }
        // The sensor is registered last, after every hook is in place.
        registerSensor(app)
    }

    /**
     * The listener is kept in a field so the registered instance stays referenced. It is assigned
     * only in super mode and is never read before that.
     */
    private lateinit var listener: SensorEventListener2

    private fun registerSensor(context: Context) {
        // Outside super mode no sensor listener is registered at all.
        if (!BuildFlavor.isSuperMode()) return
        listener = ShakeDetector(context)
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 监听加速度传感器
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Detects a shake from accelerometer samples by summing absolute per-axis changes over a
     * window. A window is 250–650 ms from lastTimestamp, and its summed change divided by the
     * elapsed milliseconds is scored as a speed.
     */
    private class ShakeDetector(private val context: Context) : SensorEventListener2 {
        private var lastTimestamp = 0L   // 上次更新时间，用来判定时间间隔
        private var isFirstSample = true // 是否为第一次采集
        private var lastX = 0f           // 上一次采集值X
        private var lastY = 0f           // 上一次采集值Y
        private var lastZ = 0f           // 上一次采集值Z
        private var sumX = 0f            // 差值采样总和X
        private var sumY = 0f            // 差值采样总和Y
        private var sumZ = 0f            // 差值采样总和Z
        private var shakeCount = 0       // 摇动幅度：有效摇动次数
        private var weakShakeCount = 0   // 摇动幅度：弱摇动次数
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            // 仅处理加速器数据，否则重置采样
            if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) {
                 reset()
                 return
            }

            // After reset() lastTimestamp is 0, so the interval equals the whole event timestamp.
            // That normally lands in the else branch, which stores the first sample.
            val timestamp = event.timestamp
            // 计算时间间隔、由纳秒转为毫秒
            val interval = TimeUnit.NANOSECONDS.toMillis(timestamp - lastTimestamp)

            // 判定摇动条件
            // 获得加速器X、Y、Z三个轴的值
            val x = event.values[SensorManager.DATA_X]
            val y = event.values[SensorManager.DATA_Y]
            val z = event.values[SensorManager.DATA_Z] - SensorManager.STANDARD_GRAVITY  // 去除重力加速度的值
            when {
                // Samples under 250 ms keep adding to the sums but do not move lastTimestamp. The
                // window therefore keeps growing until a later sample reaches 250 ms.
                interval < 250 -> {
                    // 时间间隔不足、摇动幅度累加
                    if (isFirstSample) {
                        isFirstSample = false
                        lastTimestamp = timestamp
                        // 第一次记录旧值
                        lastX = x
                        lastY = y
                        lastZ = z
                        return
                    } else {
                        sumX += abs(x - lastX)
                        sumY += abs(y - lastY)
                        sumZ += abs(z - lastZ)

                        // 覆盖旧值
                        lastX = x
                        lastY = y
                        lastZ = z
                    }
                }
                // 时间间隔过大、全部清除重置
                lastTimestamp != 0L && interval > 650 -> {
                    reset()
                    return
                }
                else -> {
                    if (isFirstSample) {
                        isFirstSample = false
                        lastTimestamp = timestamp
                        lastX = x
                        lastY = y
                        lastZ = z
                        return
                    }

                    sumX += abs(x - lastX)
                    sumY += abs(y - lastY)
                    sumZ += abs(z - lastZ)
                    // 根据摇动幅度矢量和，判定实际速度
                    val speed = sqrt(sumX.pow(2) + sumY.pow(2) + sumZ.pow(2)) / interval
                    // 摇动幅度太小、清空重置
                    if (speed < 0.04f) {
                        reset()
                        return
                    }
                    when {
                        // A weak window only bumps weakShakeCount. Its sums and timestamp stay, so
                        // the next sample is scored over a longer, larger window.
                        speed >= 0.04 && speed < 0.07 -> weakShakeCount++
                        else -> {
                            // A strong window becomes the new anchor: the sample and timestamp are
                            // stored and the sums cleared, so the next window starts fresh.
                            lastX = x
                            lastY = y
                            lastZ = z
                            lastTimestamp = timestamp
                            // 有效摇动次数+1
                            shakeCount++
                            // 清空暂存的摇动幅度数据、重新开始累加
                            sumX = 0f
                            sumY = 0f
                            sumZ = 0f
                        }
                    }
                    // 有效摇动次数达到 4 + 弱摇动次数/2 时、满足摇动
                    if (shakeCount >= 1 + 3 + (weakShakeCount / 2)) {
                        // State is cleared before navigating, so the next shake starts from zero.
                        reset()
                        shake()
                        return
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onFlushCompleted(sensor: Sensor?) {
        }

        /**
         * Restores every field to its initial value.
         */
        private fun reset() {
            lastTimestamp = 0L   // 上次更新时间，用来判定时间间隔
            isFirstSample = true // 是否为第一次采集
            lastX = 0f           // 上一次采集值X
            lastY = 0f           // 上一次采集值Y
            lastZ = 0f           // 上一次采集值Z
            sumX = 0f            // 差值采样总和X
            sumY = 0f            // 差值采样总和Y
            sumZ = 0f            // 差值采样总和Z
            shakeCount = 0       // 摇动幅度：有效摇动次数
            weakShakeCount = 0   // 摇动幅度：弱摇动次数
        }

        private fun shake() {
            // 直接跳转到debugActivity
            SoulRouter.instance().build("/setting/ABDevActivity").navigate(context)
        }
    }
}
