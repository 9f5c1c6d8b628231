/*
 * Groups the startup wiring for the app's services: feature modules fetched from SoulRouter, the
 * IM SDK with its callbacks and its non-production server choice, and the live manager's address
 * provider. It also registers an activity lifecycle hook. The hook applies an optional grayscale
 * theme, passes page ids to SLogReporter, and on a background task fires the router actions
 * configured in MMKV for each created activity. getCallStatus and isCallActive read the same four
 * call sources, so a change to one check belongs in both. The object keeps no state, and
 * registerLifecycleCallbacks adds a new callback set on every call.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import audio.AudioServiceHolder
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.imlib.config.EnvironmentHanlder
import cn.syvefen.imlib.listener.InitListener
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.tencent.bugly.crashreport.CrashReport
import app.context.AppConfig2
import app.dns.ResolvedAddress
import app.im.ImSdkBridge
import app.imconfig.ConfigManager
import live.LiveManager
import app.monitor.SLogReporter
import org.json.JSONObject
import app.profile.UserSession
import router.RouteTable
import com.tencent.mmkv.MMKV
import task.NamedTask
import kotlin.jvm.JvmStatic

object StartupInitializer {

    /**
     * Each lookup uses a safe call, so a null result from SoulRouter is skipped instead of
     * throwing.
     */
    @JvmStatic
    fun initServices(app: Application) {
        // 声音房初始化
        SoulRouter.instance().service(IWelneLorService::class.java)?.init()

        // 初始化小游戏
        SoulRouter.instance().service(IWebService::class.java)?.initGameCardModule()

        // 初始化 ChatRoomPlugin
        SoulRouter.instance().service(ChatRoomService::class.java)?.initChatRoomPlugin()
    }

    /**
     * Registers the callbacks that the IM SDK pulls identity and context from. Outside production
     * it also installs an environment handler, and it then connects.
     */
    @JvmStatic
    fun initIm(app: Application) {
        ImSdkBridge.init(object : InitListener {
            // Missing user id, token or device ids are passed as empty strings, because these
            // callbacks return non-null String.
            override fun getUserId(): String {
                return UserSession.getCurrentUserId() ?: ""
            }

            override fun getToken(): String {
                return UserSession.getToken() ?: ""
            }

            override fun getAppName(): String {
                return AppConfig2.APP_NAME
            }

            override fun onCrashReport(t: Throwable?) {
                // Exceptions the IM SDK reports are forwarded to CrashReport as caught exceptions.
                CrashReport.postCatchedException(t)
            }

            override fun traceLog(host: String?, key: String?, event: MutableMap<String, Any>?) {
                RingAnalyticsV2.getInstance().onEvent(host, key, event)
            }

            override fun getOldDeviceId(): String {
                // The old device id comes from DeviceUtils.getDeviceId, while getDeviceId below
                // returns getSdkInfo.
                return DeviceUtils.getDeviceId() ?: ""
            }

            override fun getDeviceId(): String {
                return DeviceUtils.getSdkInfo() ?: ""
            }

            override fun getIMContext(): Context {
                // The Application context is handed over, so the SDK is given no Activity.
                return app
            }
        })
        // Production keeps the SDK's own address handling; only other environments get the
        // override below.
        if (!ApiEnv.isProd()) {
            // Read once here and captured by the handler, so a changed BUILD_CONFIG_IM_ENV value
            // takes effect only on the next initIm call.
            val imEvn = MMKV.defaultMMKV().getString("BUILD_CONFIG_IM_ENV", "ONLINE")

            "setAddressHandler,imEvn:$imEvn"

            ConfigManager.getInstance().setEnvironmentHandler(object : EnvironmentHanlder {
                override fun getDefaultAddress(): ResolvedAddress? {
                    // TEST and SUPER share one host. LOCAL_IP rereads im_local_ip on every call
                    // and falls back to the default when the key is absent. Any other value
                    // returns null.
                    return when (imEvn) {
                        "ONLINE" -> ResolvedAddress("203.0.113.10", 8080)
                        "TEST" -> ResolvedAddress("10.50.0.120", 8080)
                        "SUPER" -> ResolvedAddress("10.50.0.120", 8080)
                        "LOCAL_IP" -> ResolvedAddress(
                            MMKV.defaultMMKV().getString("im_local_ip", "172.16.32.228") ?: "172.16.32.228",
                            8080
                        )
                        else -> null
                    }
                }

                override fun isOnline(): Boolean {
                    // Inside this branch ApiEnv.isProd() was false at registration, so this
                    // reports false unless the environment changes later.
                    return ApiEnv.isProd()
                }
            })
        }
        // a start with a signed-in user connects the IM (the IM's network receiver reconnects it later)
        cn.syvefen.imlib.IMManager.getInstance().connectIfLoggedIn()
    }

    /**
     * Production address used by the provider in initLiveManager; the port is parsed from a string
     * literal.
     */
    private fun getOnlineImAddress(): ResolvedAddress {
        return ResolvedAddress(
            "203.0.113.20",
            Integer.parseInt("8180")
        )
    }

    /**
     * Address used by the provider in initLiveManager outside production.
     */
    private fun getTestImAddress(): ResolvedAddress {
        return ResolvedAddress(
            "10.50.0.175",
            Integer.parseInt("8180")
        )
    }

    @JvmStatic
    fun getCallStatus(): String {
        // Checks run in priority order and the first match wins. For example, a device in a voice
        // channel with the floating window showing reports voiceConnect.
        return when {
            VoiceRtcEngine.getInstance().inChannel -> "voiceConnect"
            SoulRouter.instance().service(ChatService::class.java).isVideoChatEngineConnect -> "videoConnect"
            LevitateWindow.getFirstInstance().isShowing() -> "float"
            // Reports the audio service's holder name; toString turns a null name into the text
            // null.
            AudioServiceHolder.getService()?.isRunning() == true -> AudioServiceHolder.getService()?.holderName.toString()
            else -> "other"
        }
    }

    @JvmStatic
    fun isCallActive(): Boolean {
        // Same four conditions as getCallStatus joined with OR, so this is true whenever
        // getCallStatus would not fall through to its else branch.
        return VoiceRtcEngine.getInstance().inChannel ||
                SoulRouter.instance().service(ChatService::class.java).isVideoChatEngineConnect ||
                LevitateWindow.getFirstInstance().isShowing() ||
                AudioServiceHolder.getService()?.isRunning() == true
    }

    @JvmStatic
    fun registerLifecycleCallbacks(app: Application) {
        // The callback object is not kept anywhere, so it stays registered for the life of the
        // Application.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Read for each created activity, so a config change affects only activities
                // created after it.
                if (SConfiger.getBoolean("common_theme_graystyle_44")) {
                    val grayPaint = Paint().apply {
                        val colorMatrix = ColorMatrix()
                        // Saturation 0 maps every color to gray, and drawing the decor view
                        // through a hardware layer with this paint grays the whole window.
                        colorMatrix.setSaturation(0f)
                        colorFilter = ColorMatrixColorFilter(colorMatrix)
                    }
                    activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
                }
                if (activity is IPageParams) {
                    // A null page id leaves the previous page id in SLogReporter.
                    activity.id()?.let { pageId ->
                        SLogReporter.setPageId2(pageId)
                    }
                }

                // 处理路由表中的额外动作
                LightExecutor.executeIo(object : NamedTask("routerPath") {
                    override fun execute() {
                        // Runs on an IO thread for every created activity, keyed by its class
                        // name.
                        executeRouterActions(activity.javaClass.name)
                    }
                })
            }

            override fun onActivityResumed(activity: Activity) {
                // Setting the page id again on resume restores this activity's id after another
                // page overwrote it.
                if (activity is IPageParams) {
                    activity.id()?.let { pageId ->
                        SLogReporter.setPageId2(pageId)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * 执行路由动作
     *
     * @param activityClassName Activity 类名
     */
    private fun executeRouterActions(activityClassName: String) {
        // Any parse or navigation exception is caught here, so a malformed config only produces a
        // log line.
        try {
            // Expected JSON shape: routerMap maps a route path to an object whose actions array
            // holds route strings.
            val routerPathsJson = MMKV.defaultMMKV().getString("routerPaths", "")
            // RouteTable maps an activity class name to colon-separated paths. For example,
            // /a/b:/c/d yields /a/b and /c/d, each looked up later without its leading slash, as
            // a/b. An activity absent from the table gives null, and nothing runs.
            val routerPaths = RouteTable.getRoutes()[activityClassName]?.split(":")
            // An empty or missing config skips all the work.
            if (routerPathsJson != null && routerPathsJson.isNotEmpty()) {
                val jsonObject = JSONObject(routerPathsJson)
                val routerMap = jsonObject.optJSONObject("routerMap")

                // 处理每个路由路径
                routerPaths?.forEach { path ->
                    val routePath = if (path.startsWith("/")) path.substring(1) else path

                    // 检查是否有对应的动作配置
                    routerMap?.optJSONObject(routePath)?.apply {
                        // Every string entry is navigated to in array order; the safe cast skips
                        // entries that are not strings.
                        optJSONArray("actions")?.let { actions ->
                            for (i in 0 until actions.length()) {
                                (actions[i] as? String)?.let { action ->
                                    SoulRouter.instance().build(action).navigate()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace.
            SLogHolder.instance.e("routerPath", "exception occurs :${e.message}")
        }
    }

    fun initJsBridgeAndLogin(app: Application) {
        SoulRouter.instance().service(IWebService::class.java).initJsBridge()
        SoulRouter.instance().service(ILoginService::class.java).initLoginModule()
    }

    fun initLiveManager() {
        // Passes the SDK info string as the device id, together with the app version name.
        LiveManager.getInstance().init(DeviceUtils.getSdkInfo(), "10013", AppConfig2.VERSION_NAME)
        "initLiveManager,环境=${AppConfig2.cacheEnabled}" +
                "   ,是否生产：${ApiEnv.isProd()}"
        // The provider is chosen once here from the environment; each call of the lambda builds a
        // new address object.
        if (ApiEnv.isProd()) {
            LiveManager.getInstance().setAddressProvider { getOnlineImAddress() }
        } else {
            LiveManager.getInstance().setAddressProvider { getTestImAddress() }
        }
    }

    fun initImManager() {
        SoulRouter.instance().service(ChatService::class.java).initImBusinessManager()
    }
}
