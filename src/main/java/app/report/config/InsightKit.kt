/*
 * Holds one shared upload configuration and application reference in KitState and pushes every
 * identity or network change to the log reporter and the crash holder. setup must run before init
 * or uploadDau, because both read KitState.application with a non-null assertion. In the main
 * process, init registers a lifecycle tracker. The tracker keeps a started-activity count to flip
 * between foreground and background, and records the current activity's class name as the log
 * scene. Entering a configured activity turns media tracing on, and destroying it schedules a
 * delayed exit report. uploadDau posts a multipart form of device and location fields
 * asynchronously.
 */
package app.report.config

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.info.AppDeviceInfo
import app.info.DebugUtil
import app.info.ProcessChecker
import app.monitor.MediaTraceReporter
import app.monitor.NetMonitorInitializer
import app.monitor.SLogReporter
import app.state.TextStore
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.cynevel.insight.log.core.SLogHolder
import cn.quadavan.baseutility.Utility
import crash.CrashApiHolder
import app.network.DeviceInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 外部接口
 */
object InsightKit {

    /**
     * Always reads the current KitState value, so each setter below starts from the latest config,
     * edits one field on its builder and replaces the whole config.
     */
    val settings: UploadConfig
        get() = KitState.settings

    /**
     * Written only by onForeground and onBackground; nothing in this object reads it.
     */
    private var foreground = true

    /**
     * Only stores state and starts nothing; init and uploadDau fail with a NullPointerException if
     * this has not run first.
     */
    fun setup(app: Application, settings: UploadConfig, canUseNetwork: Boolean) {
        KitState.settings = settings
        KitState.application = app
        KitState.canUseNetwork = canUseNetwork
    }

    /**
     * Passing null clears the provider.
     */
    fun setActivityProvider(provider: (() -> Activity)?) {
        KitState.activityProvider = provider
    }

    /**
     * Each setter below goes through here, so SLogReporter receives every rebuilt config, not just
     * the first one.
     */
    fun updateSettings(settings: UploadConfig) {
        KitState.settings = settings
        SLogReporter.applySettings(settings)
    }

    /**
     * The flag is sent to three places in turn: the log holder, the shared config, then the crash
     * holder.
     */
    fun setCanUseNetwork(canUseNetwork: Boolean) {
        SLogHolder.instance.updateCanUseNetworkFlag(canUseNetwork)
        val builder = settings.builder
        builder.canUseNetworkUpload = canUseNetwork
        updateSettings(builder.build())
        CrashApiHolder.instance.updateCanUseNetFlag(canUseNetwork)
    }

    fun setUserId(userId: String) {
        val builder = settings.builder
        builder.userId = userId
        updateSettings(builder.build())
        CrashApiHolder.instance.updateUserId(userId)
    }

    /**
     * Unlike the other setters, the device id is also copied into DeviceInfo for the networking
     * code.
     */
    fun setDeviceId(deviceId: String) {
        val builder = settings.builder
        builder.deviceId = deviceId
        updateSettings(builder.build())
        CrashApiHolder.instance.updateDevicesId(deviceId)
        DeviceInfo.updateDeviceId(deviceId)
    }

    fun setChannel(channel: String) {
        val builder = settings.builder
        builder.channel = channel
        updateSettings(builder.build())
        CrashApiHolder.instance.updateChannel(channel)
    }


    fun initUtility(iApp: Context, versionName: String, channel: String, token: String) {
        // Forwards the caller's version name, channel and token along with two fixed identifier
        // strings.
        Utility.getInstance().init(iApp, "<app-id>", "<product-id>", versionName, channel, token)
    }

    /**
     * 初始化
     */
    fun init() {
        // Start time for the total-cost debug line logged below.
        val begin = System.currentTimeMillis()
        // 调试打印
        DebugUtil.checkDebuggable(KitState.application!!)
        // 开始监控
        NetMonitorInitializer.init()
        onInit(KitState.application!!)
        // Registers the tracker only when running in the main process; other processes get no
        // scene or foreground tracking.
        registerLifecycle(KitState.application!!)
        val end = System.currentTimeMillis()
        DebugUtil.logDebug("Kit total cost = " + (end - begin))
        // Runs once at the end of init, before any activity has started.
        MediaTraceReporter.onBackground()
    }

    fun release() {
        SLogReporter.initLog()
    }

    private fun onInit(application: Application) {}

    private fun registerLifecycle(application: Application) {
        if (ProcessChecker.isMainProcess(application)) {
            // Expected to be a comma-separated list of activity class names. The split does not
            // trim, so "a.B, c.D" yields " c.D", which matches no class name. A null value gives a
            // null list, and then media tracing is never enabled.
            var activities = SConfiger.getString("mem_native_so_activity_list")
            application.registerActivityLifecycleCallbacks(
                ActivityTracker(
                    activities?.split(",")
                )
            )
        }
    }

    /**
     * Starts false, so the very first onActivityStarted does not call onForeground; only a later
     * return from background does.
     */
    var inBackground = false
    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1), B
     * stops (0), and only that last stop moves the app to the background.
     */
    var activityCount: Int = 0

    private class ActivityTracker(private val activities: List<String>?) :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Set on both create and resume so that returning to an earlier activity restores it
            // as the current scene.
            TextStore.text = activity.javaClass.name
            SLogReporter.setSceneType2("")
            SLogReporter.setScene2(TextStore.text)
            // Called after TextStore.text is set, because trackFirstActivity matches against
            // TextStore.text rather than its activityName argument.
            trackFirstActivity(activities, TextStore.text)
        }

        override fun onActivityStarted(activity: Activity) {
            // The count is raised before the check, so the count is already correct when
            // onForeground runs.
            activityCount++
            if (inBackground) {
                inBackground = false
                onForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            TextStore.text = activity.javaClass.name
            SLogReporter.setSceneType2("")
            SLogReporter.setScene2(TextStore.text)
        }

        override fun onActivityPaused(activity: Activity) {}

        /**
         * Matches onActivityStarted; going back into the foreground relies on inBackground set
         * here.
         */
        override fun onActivityStopped(activity: Activity) {
            activityCount--
            if (activityCount == 0) {
                inBackground = true
                onBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            val activityName = activity.javaClass.name
            // Only a monitored activity that also appears in the configured list leads to a
            // delayed report.
            scheduleNativeReport(activities, activityName)
        }
    }

    /**
     * Holds at most one name, because trackFirstActivity adds only while it is empty. It is
     * emptied only after the delayed report runs, so a second listed activity opened before then
     * does not turn tracing on again.
     */
    private var monitoredActivities: MutableList<String> = mutableListOf()

    private fun trackFirstActivity(activities: List<String>?, activityName: String) {
        // 首次进入配置列表中的页面时开启监控
        if (monitoredActivities.size == 0 && activities != null && activities.contains(TextStore.text)) {
            monitoredActivities.add(TextStore.text)
            MediaTraceReporter.setMediaEnabled(true)
            MediaTraceReporter.setAdTrackEnabled(true)
        }
    }

    private fun scheduleNativeReport(activities: List<String>?, activityName: String) {
        if (monitoredActivities.contains(activityName) && activities != null && activities.contains(
                activityName
            )
        ) {
            // Media tracing stops immediately, but the exit report waits for the delay.
            MediaTraceReporter.setMediaEnabled(false)
            sendEmptyMessageDelayed()
        }
    }

    private fun sendEmptyMessageDelayed() {
        // 默认延迟10秒
        val delay = SConfiger.getLong("mem_native_so_report_delay", 10000L) ?: 10000L
        // Posted on the main looper and never cancelled, so the report runs even if another
        // monitored activity has opened in the meantime.
        Handler(Looper.getMainLooper()).postDelayed(
            { reportNativeDestroy() },
            delay
        )
    }

    private fun reportNativeDestroy() {
        // True only when the stored int equals 1101; a missing key gives the default 0 and so
        // false.
        val isShow =
            SKV.single().getInt("key_show_levitate_type", 0) == 1101
        SLogHolder.instance.d(
            "SAApmKit_uploadNativeLog",
            "handNativeMonitorDestroy report，isShow = $isShow"
        )
        //上报
        val reporter = MediaTraceReporter
        reporter.onExit()
        // APM stays enabled unless isShow is true.
        reporter.setApmEnabled(!isShow)
        // Clearing allows the next entry into a listed activity to enable tracing again.
        monitoredActivities.clear()
    }

    private fun onForeground() {
        DebugUtil.logDebug("app进入前台")
        foreground = true
    }

    private fun onBackground() {
        foreground = false
        DebugUtil.logDebug("app进入后台")
    }

    /**
     * 开始上报
     */
    fun uploadDau(
        userId: String, deviceId: String, isOnline: Boolean,
        lbs_longitude: String,
        lbs_latitude: String,
        lbs_province: String,
        lbs_city: String
    ) {
        // Catches only failures while building and enqueuing the request; network errors arrive
        // asynchronously in DauCallback.
        try {
            // A new client is built for every upload.
            val client =
                OkHttpClient.Builder().build()
            val body: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            body.addFormDataPart("platform", "Android")
            body.addFormDataPart("userId", userId)
            body.addFormDataPart("deviceId", deviceId)
            // Sent as the text "true" or "false".
            body.addFormDataPart("isOnLine", isOnline.toString())
            body.addFormDataPart(
                "appVersionCode",
                AppDeviceInfo.getVersionCode(KitState.application!!).toString()
            )
            body.addFormDataPart("appVersion", AppDeviceInfo.getVersionName(KitState.application!!))
            body.addFormDataPart("deviceModel", AppDeviceInfo.getDeviceModel())
            body.addFormDataPart("osVersion", AppDeviceInfo.getOsVersion())
            body.addFormDataPart("lbs_longitude", lbs_longitude)
            body.addFormDataPart("lbs_latitude", lbs_latitude)
            body.addFormDataPart("lbs_province", lbs_province)
            body.addFormDataPart("lbs_city", lbs_city)
            // Concatenates the enabled kinds, each ending in a bar. Both flags give "crash|lag|",
            // only lag gives "lag|", and neither gives an empty string.
            var type = ""
            if (KitState.crashEnabled) type += "crash|"
            if (KitState.lagEnabled) type += "lag|"
            body.addFormDataPart("source", type)
            val requestBody: MultipartBody = body.build()
            val request: Request = Request.Builder()
                .url("https://dau.example/mobile/insight/log/stat/dau")
                .post(requestBody)
                .build()
            val call: Call = client.newCall(request)
            // Returns at once; the response is handled on the client's callback thread.
            call.enqueue(DauCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class DauCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            StringBuilder().append("IOException-> ").append(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is read only for a 2xx status; a null body becomes the text "null" through
            // toString.
            if (response.isSuccessful) {
                val callbackString: String =
                    response.body?.string().toString()
                StringBuilder().append("Successful-> ").append(callbackString)
            }
            // Closed in both the success and the failure branch, so the connection is released
            // either way.
            response.close()
        }
    }
}
