/*
 * Drives application start-up. startUp does one-time setup of the build flavor and InsightKit, and
 * when release monitoring is on it installs crash reporting and a global RxJava error handler. It
 * then hands the launch pipeline a callback that pairs each named TaskNode with its task
 * configuration. The nodes are fixed fields exposed through JvmStatic getters, so other code can
 * reference the same instances as dependencies. initBugly's callback attaches device and app state
 * to each crash report, and isIgnorableNetworkError keeps common network failures out of reported
 * Rx errors.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import android.os.Build
import android.text.TextUtils

import app.build.BuildFlavor
import app.context.AppConfig2
import app.context.AppHolder
import app.launch.node.TaskNode
import app.monitor.MediaTraceReporter
import app.profile.UserSession
import app.report.config.InsightKit
import app.report.config.UploadConfig
import cn.mate.android.config.SConfiger
import cn.quarolor.insight.launchpipeline.core.ApiProvider
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.startup.utils.CrashInfoReporter
import cn.syvefen.android.component.startup.utils.StartupPreparer
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import cn.cynevel.insight.log.core.upload.IUms
import cn.quadavan.baseutility.Utility
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.walid.jsbridge.BridgeWebView
import crashreport.CrashHandler
import task.NamedTask
import oaid.OaidHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import kotlin.jvm.JvmStatic
import cn.quarolor.android.lib.dynamic.resources.executor.AnalyticsTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.CrashReportTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.DebugTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.ImTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.LifecycleTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.LiveManagerTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.LoggerTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.ProcessInitTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskConfig
import cn.quarolor.android.lib.dynamic.resources.executor.TransMsgTaskConfig

object TaskApp {
    /**
     * 是否已经初始化
     */
    private var initialized = false

    /**
     * Each node is created once with a display name. startUp registers many of them, and the
     * getters return these same instances, so code that depends on a node refers to the one the
     * pipeline runs.
     */
    private val utilityTask = TaskNode("Utility")
    private val otherTask = TaskNode("Other")
    private val loggerTask = TaskNode("Logger")
    private val imManagerTask = TaskNode("ImManager")
    private val liveManagerTask = TaskNode("LiveManagerTask")
    private val soulRouterTask = TaskNode("SoulRouter")
    private val ringNetSdkTask = TaskNode("RingNetSDK")
    private val slogTask = TaskNode("SLog")

    private val saCommonKitTask = TaskNode("SACommonKit")
    private val mateUtilCenterTask = TaskNode("MateUtilCenter")
    private val activityLifeListenerTask = TaskNode("ActivityLifeListener")
    private val loadedApkHuaWeiTask = TaskNode("LoadedApkHuaWei")
    private val storageTask = TaskNode("Storage")
    private val ringAnalyticsV2Task = TaskNode("RingAnalyticsV2")
    private val umengTask = TaskNode("Umeng")
    private val soulAdSdkTask = TaskNode("SoulAdSDKTask")
    private val smpManagerTask = TaskNode("SMPManager")
    private val playerAppTask = TaskNode("PlayerApp")
    private val levitateWindowTask = TaskNode("LevitateWindow")
    private val sDnsTask = TaskNode("SDns")
    private val emojiManagerTask = TaskNode("EmojiManager")
    private val debugModuleTask = TaskNode("DebugModule")
    private val vmPolicyTask = TaskNode("VmPolicy")
    private val initSTTask = TaskNode("initST")
    private val nightModeTask = TaskNode("NightMode")
    private val appCrashHandlerTask = TaskNode("AppCrashHandler")
    private val infoGatherTask = TaskNode("InfoGather")
    private val glideAppTask = TaskNode("GlideApp")
    private val resourcesTask = TaskNode("ResourcesTask")
    private val apmTask = TaskNode("ApmTask")

    private val permissionConfigTask = TaskNode("permissionConfigTaskRef")
    private val tdPreInitTask = TaskNode("tdPreInitTaskRef")
    private val webViewInitTask = TaskNode("webViewInitTaskRef")
    private val getuiTransInitTask = TaskNode("getuiTransInitTaskRef")
    private val fixedNotifyInitTask = TaskNode("fixedNotifyInitTaskRef")
    private val mmkvCheckTask = TaskNode("MMKVCheckTask")
    private val soulAccountDbTask = TaskNode("SoulAccountDb")
    private val buglyExtInfoTask = TaskNode("BuglyExtInfoTask")
    private val flutterInitTask = TaskNode("FlutterInitTask")

    /**
     * JvmStatic lets Java callers reach these getters as static methods on TaskApp without going
     * through INSTANCE.
     */
    @JvmStatic
    fun getDebugModuleTask(): TaskNode = debugModuleTask

    @JvmStatic
    fun getImManagerTask(): TaskNode = imManagerTask

    @JvmStatic
    fun getLoadedApkHuaWeiTask(): TaskNode = loadedApkHuaWeiTask

    @JvmStatic
    fun getActivityLifeListenerTask(): TaskNode = activityLifeListenerTask

    @JvmStatic
    fun getLoggerTask(): TaskNode = loggerTask

    @JvmStatic
    fun getVmPolicyTask(): TaskNode = vmPolicyTask

    @JvmStatic
    fun getPlayerAppTask(): TaskNode = playerAppTask

    @JvmStatic
    fun getUmengTask(): TaskNode = umengTask

    @JvmStatic
    fun getSmpManagerTask(): TaskNode = smpManagerTask

    @JvmStatic
    fun getGetuiTransInitTask() = getuiTransInitTask

    @JvmStatic
    fun getUtilityTask(): TaskNode = utilityTask

    @JvmStatic
    fun getRingNetSdkTask(): TaskNode = ringNetSdkTask

    @JvmStatic
    fun getSoulRouterTask(): TaskNode = soulRouterTask

    @JvmStatic
    fun getOtherTask(): TaskNode = otherTask

    @JvmStatic
    fun getSaCommonKitTask(): TaskNode = saCommonKitTask

    @JvmStatic
    fun getMateUtilCenterTask(): TaskNode = mateUtilCenterTask

    @JvmStatic
    fun getStorageTask(): TaskNode = storageTask

    @JvmStatic
    fun getRingAnalyticsV2Task(): TaskNode = ringAnalyticsV2Task

    @JvmStatic
    fun getLiveManagerTask(): TaskNode = liveManagerTask

    @JvmStatic
    fun getSlogTask(): TaskNode = slogTask

    @JvmStatic
    fun getSDnsTask(): TaskNode = sDnsTask

    @JvmStatic
    fun getLevitateWindowTask(): TaskNode = levitateWindowTask

    @JvmStatic
    fun getEmojiManagerTask(): TaskNode = emojiManagerTask

    @JvmStatic
    fun getResourcesTask(): TaskNode = resourcesTask

    @JvmStatic
    fun getWebViewInitTask(): TaskNode = webViewInitTask

    @JvmStatic
    fun getSoulAccountDbTask(): TaskNode = soulAccountDbTask

    @JvmStatic
    fun getPermissionConfigTask(): TaskNode = permissionConfigTask

    @JvmStatic
    fun getBuglyExtInfoTask(): TaskNode = buglyExtInfoTask

    /**
     * The nodes the player task waits on: it reports through analytics and the logger and sends
     * the network headers.
     */
    @JvmStatic
    fun dependencies(): Array<TaskNode> = arrayOf(ringAnalyticsV2Task, loggerTask, ringNetSdkTask)


    /**
     * 启动入口，注册各启动任务
     */
    @JvmStatic
    fun startUp(app: Application, isReleaseMonitor: Boolean, isMain: Boolean) {
        // Only the flavor and InsightKit setup sit behind this flag; everything after this block
        // runs again on every call to startUp.
        if (!initialized) {
            // 避免重复初始化
            initialized = true
            BuildFlavor.setFlavor(AppConfig2.debugEnabled, AppConfig2.FLAVOR)
            initInsightKit(app, isReleaseMonitor)
        }
        // In the main process only, a fixed string is written into the default MMKV store on each
        // call.
        if (isMain) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.putString("SP_KEY_SSL_AB", "b")
        }
        if (isReleaseMonitor) {
            // Crash handling is configured only under release monitoring; enableAirBag and
            // initBugly both receive whether this is the main process.
            CrashHandler.enableAirBag(isMain)
            initBugly(isMain, app)
            // RxJava2统一Error处理
            RxJavaPlugins.setErrorHandler { t: Throwable ->
                SLogHolder.log.e("rxError", "error : $t")
                t.printStackTrace()
                if (!isIgnorableNetworkError(t)) {
                    CrashReport.postCatchedException(t)
                }
            }
        }

        // Runs before bootTaskStart, so whatever it prepares is in place before any task is
        // registered.
        StartupPreparer.prepare(app, isMain)

        // The lambda receives the pipeline registry. Each addTask pairs a node either with an
        // inline builder block or with a config object, some of which are built from the
        // application and the main-process flag.
        ApiProvider.api.bootTaskStart(
            app,
            AppConfig2.debugEnabled,
            isReleaseMonitor,
            ""
        ) { registry ->
            registry.addTask(getUtilityTask()) { task ->
                task.setAction {
                    // Each step is timed with the wall clock before and after it, and the
                    // difference is sent under its own label; a start at 1000 ms and an end at
                    // 1042 ms records 42 for UtilityTask_initUtility.
                    var methodStartTime = System.currentTimeMillis()
                    InsightKit.initUtility(
                        app,
                        AppConfig2.VERSION_NAME,
                        UserSession.getChannel(),
                        UserSession.getToken()
                    )
                    ApiProvider.api.addMethodCostTime(
                        "UtilityTask_initUtility",
                        System.currentTimeMillis() - methodStartTime
                    )
                    // The same variable is reused to time the device-ID step.
                    methodStartTime = System.currentTimeMillis()
                    InsightKit.setDeviceId(Utility.getInstance().getDeviceId())
                    ApiProvider.api.addMethodCostTime(
                        "UtilityTask_updateDeviceId",
                        System.currentTimeMillis() - methodStartTime
                    )

                    //oaid在单独线程初始化
                    LightExecutor.executeImmediate(object : NamedTask("oaid_task") {
                        override fun execute() {
                            val oaidStartTime = System.currentTimeMillis()
                            OaidHelper.register(app)
                            ApiProvider.api.addMethodCostTime(
                                "UtilityTask_oaidRegister",
                                System.currentTimeMillis() - oaidStartTime
                            )
                        }
                    })
                }
                task.setRunMode(Task.RunMode.Async)
                task.setProcessMode(Task.ProcessMode.All)
                task.isEnabled = true
            }

            // The remaining nodes take prebuilt configs: some are singleton objects used as they
            // are, others are constructed on each call with the application.
            registry.addTask(getRingNetSdkTask(), NetworkInitTaskConfig(app))
            registry.addTask(getSoulRouterTask(), RouterTaskConfig(app))
            registry.addTask(getLoggerTask(), LoggerTaskConfig)

            registry.addTask(getImManagerTask(), ImTaskConfig(app))
            registry.addTask(getLiveManagerTask(), LiveManagerTaskConfig)

            registry.addTask(getOtherTask(), ProcessInitTaskConfig(isMain, app))

            registry.addTask(getRingAnalyticsV2Task(), AnalyticsTaskConfig(app))
            registry.addTask(getResourcesTask(), ResourcesTaskConfig(app))
            registry.addTask(getSlogTask(), StartUpTask10)
            registry.addTask(getMateUtilCenterTask(), StartUpTask11(app))
            registry.addTask(getLevitateWindowTask(), StartUpTask12)
            registry.addTask(getSoulAccountDbTask(), StartUpTask13(app))
            registry.addTask(getSmpManagerTask(), StartUpTask14(app))
            registry.addTask(getSDnsTask(), StartUpTask15(isMain, app))
            registry.addTask(getUmengTask(), StartUpTask16(app))
            registry.addTask(getSaCommonKitTask(), StartUpTask17)
            registry.addTask(getWebViewInitTask(), StartUpTask18)
            registry.addTask(getPlayerAppTask(), PlayerInitTaskConfig(app))
            registry.addTask(getPermissionConfigTask(), PermissionTaskConfig)
            registry.addTask(getVmPolicyTask(), StrictModeTaskConfig)
            registry.addTask(getEmojiManagerTask(), EmojiTaskConfig)
            registry.addTask(getLoadedApkHuaWeiTask(), LoadedApkHuaWeiTaskConfig(app))
            registry.addTask(getStorageTask(), StorageTaskConfig)
            registry.addTask(getActivityLifeListenerTask(), LifecycleTaskConfig(app))
            registry.addTask(getGetuiTransInitTask(), TransMsgTaskConfig(isMain, app))
            registry.addTask(getDebugModuleTask(), DebugTaskConfig(app))
            registry.addTask(getBuglyExtInfoTask(), CrashReportTaskConfig(app))

        }
    }

    /**
     * Called only from the flagged block in startUp, so InsightKit is set up once per process;
     * MediaTraceReporter is prepared after setup returns.
     */
    private fun initInsightKit(
        appInstance: Application,
        isReleaseMonitor: Boolean
    ) {
        InsightKit.setup(
            appInstance,
            UploadConfig.Builder().apply {
                appId = AppConfig2.tokenKey
                versionName = AppConfig2.VERSION_NAME
                online = !AppConfig2.debugEnabled
                buildNumber = AppConfig2.buildNumber
                releaseMonitor = isReleaseMonitor
                // Network upload needs both a non-debug build and a flavor name containing
                // "fNormal"; a debug build never uploads, whatever its flavor.
                canUseNetworkUpload = !AppConfig2.debugEnabled && AppConfig2.FLAVOR.contains("fNormal")
                // Tracking requests from the log SDK are forwarded to PlatformTrackRecorder as
                // click records, and the callback reports true in every case.
                ums = object : IUms {
                    override fun doUms(actionName: String, params: Map<String, Any?>?): Boolean {
                        PlatformTrackRecorder.recordClickWithMap(actionName, params)
                        return true
                    }
                }
            }.build(),
            AppConfig2.debugEnabled
        )
        MediaTraceReporter.prepare()
    }

    /**
     * 异常信息上报
     */
    private fun initBugly(isDebug: Boolean, appInstance: Application) {
        // Strategy setup, SDK initialization and the all-thread-stack setting are timed together
        // under app_bugly; the version step below is timed on its own.
        val startTime = System.currentTimeMillis()
        val strategy = CrashReport.UserStrategy(appInstance)
        strategy.setDeviceModel(Build.MODEL)
        // Runs when the SDK handles a crash; the returned map is attached to the report as extra
        // key/value data.
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): Map<String, String> {
                try {
                    // For crash type 2 the stack is also forwarded to
                    // CrashHandler.reportNativeCrash, with the flag passed into initBugly.
                    if (crashType == 2) {
                        CrashHandler.reportNativeCrash(isDebug, errorStack)
                    }

                    val linkedHashMap = LinkedHashMap<String, String>()
                    val activities = AppListenerHelper.getActivities()
                    val builder = StringBuilder()
                    // One line per tracked activity class name, in the order AppListenerHelper
                    // returns them.
                    for (activity in activities) {
                        builder.append(activity.javaClass.name).append("\n")
                    }
                    linkedHashMap["actStacks"] = builder.toString()
                    linkedHashMap["arch"] = DeviceUtils.getAbi()
                    linkedHashMap["finger"] = Build.FINGERPRINT
                    linkedHashMap["valid"] = NativeUtil.isValid(appInstance).toString()
                    linkedHashMap["x5crashInfo"] = BridgeWebView.getX5CrashInfo(AppHolder.getApplication())
                    linkedHashMap["vmSize"] = DeviceUtils.readVmSize()
                    linkedHashMap["infoExt"] = CrashInfoCollectUtil.getInfo()
                    linkedHashMap["singleInfoExt"] = CrashInfoCollectUtil.getSingleInfo()
                    linkedHashMap["buildTime"] = AppConfig2.BUILDTIME
                    linkedHashMap["fragmentHis"] = CrashInfoCollectUtil.getFragmentHistory()

                    // Lottie info is attached only when non-empty, and get() is called a second
                    // time to read the value.
                    if (!TextUtils.isEmpty(com.airbnb.lottie.LottieCrashInfo.get())) {
                        linkedHashMap["lottieInfo"] = com.airbnb.lottie.LottieCrashInfo.get()!!
                    }
                    linkedHashMap["channel"] = UserSession.getChannel()
                    // The message and stack are joined and sent to CrashInfoReporter before the
                    // map is returned.
                    CrashInfoReporter.reportCrash(errorMessage + errorStack, appInstance)
                    return linkedHashMap
                } catch (e: Exception) {
                    return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack)
                }
            }
        })
        // ANR trace capture needs both the remote flag and the "ixderia" channel.
        val enableCatchAnrTrace =
            SConfiger.getBoolean("enable_anr_trace", false) && "ixderia" == UserSession.getChannel()
        strategy.setEnableCatchAnrTrace(enableCatchAnrTrace);
        strategy.setEnableRecordAnrMainStack(SConfiger.getBoolean("enable_anr_main_stack", false));
        // The debug key and the SDK's debug mode are both chosen when either cacheEnabled or
        // debugEnabled is true.
        val appKey = if (AppConfig2.cacheEnabled || AppConfig2.debugEnabled) {
            "YOUR_BUGLY_DEBUG_APP_ID"
        } else {
            "YOUR_BUGLY_RELEASE_APP_ID"
        }
        CrashReport.initCrashReport(
            appInstance, appKey, AppConfig2.cacheEnabled || AppConfig2.debugEnabled, //是否开启debug
            strategy
        )
        // Whole-thread stacks for crashes and for ANRs are switched by separate remote flags, each
        // off by default.
        CrashReport.setAllThreadStackEnable(
            appInstance,
            SConfiger.getBoolean("enable_crash_all_stack", false),
            SConfiger.getBoolean("enable_anr_all_stack", false)
        )

        ApiProvider.api.addMethodCostTime("app_bugly", System.currentTimeMillis() - startTime)

        val startTime1 = System.currentTimeMillis()
        // The version is reported as the name and code joined by a hyphen; for example, "5.2.0"
        // and 5200 give "5.2.0-5200".
        CrashReport.setAppVersion(appInstance, AppConfig2.VERSION_NAME + "-" + AppConfig2.versionCode)
        ApiProvider.api.addMethodCostTime("app_channel", System.currentTimeMillis() - startTime1)
    }


    /**
     * The match is done on message text. A null message becomes empty and matches nothing, so such
     * errors are always reported.
     */
    private fun isIgnorableNetworkError(throwable: Throwable): Boolean {
        val message = throwable.message ?: ""

        // An OnErrorNotImplementedException is ignorable when its message mentions a socket
        // timeout, an unknown host or a connection failure.
        if (throwable is OnErrorNotImplementedException) {
            if (message.contains("java.net.SocketTimeoutException")
                || message.contains("java.net.UnknownHostException")
                || message.contains("java.net.ConnectException")
            ) {
                return true
            }
        }

        // An UndeliverableException is ignorable only for socket timeouts; one whose message names
        // a ConnectException is still reported.
        return throwable is UndeliverableException
                && message.contains("java.net.SocketTimeoutException")
    }


    /**
     * @param popName   开启相机权限 : 2
     * 开启媒体文件访问 : 1
     * 开启地理位置权限 : 3
     * 开启应用列表访问 : 4
     * 开启麦克风权限 : 0
     *
     * @param actionType(int)    "弹框曝光 0
     * 按钮点击 1"
     */
    internal fun trackPowerPopEvent(popName: String, actionType: Int, buttonType: Int) {
        val popMap = HashMap<String, Any>()
        // A name outside the listed five maps to -1, and that value is still sent.
        val popType = when (popName) {
            "开启相机权限" -> 2
            "开启媒体文件访问" -> 1
            "开启地理位置权限" -> 3
            "开启应用列表访问" -> 4
            "开启麦克风权限" -> 0
            else -> -1
        }
        popMap["poptype"] = popType

        // Action 0 sends an exposure event carrying only poptype, and action 1 adds buttontype and
        // sends a click event. Any other value sends nothing, and buttonType is used only for
        // clicks.
        when (actionType) {
            0 -> {
                // 曝光
                RingAnalyticsV2.getInstance().onEvent("exp", "MengHeLeYuan_PowerPop_PopExp", popMap)
            }
            1 -> {
                //点击
                popMap["buttontype"] = buttonType
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PowerPop_ButtonClk", popMap)
            }
        }
    }

}
