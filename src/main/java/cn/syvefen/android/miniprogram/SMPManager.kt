/*
 * Acts as the single entry point that configures mini-program launching, then resolves an app
 * property and hands it to a platform to start. `init` must run first: it copies the Builder
 * fields, chooses QA or PROD from a stored preference, sets up the web cache and registers a
 * file-loader interceptor. That interceptor serves requests under the current property's
 * `remoteUrl` from a locally cached launch package. Every `loadX` overload funnels into `launch`,
 * which resolves the real app and group ids, then gets the property from the network or from JSON
 * saved in SKV under "AppProperty-<id>". `launch` stores the result in `mCurProperty` and calls
 * `realLaunchToTarget`, which obtains a platform on the `Executor` and starts it on the main
 * thread.
 */
package cn.syvefen.android.miniprogram

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build

import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.miniprogram.api.Env
import cn.syvefen.android.miniprogram.api.SmpService
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import cn.syvefen.android.miniprogram.platform.MiniProgramPlatform
import cn.syvefen.android.miniprogram.platform.PlatformFactory
import cn.syvefen.android.miniprogram.platform.RemoteGamePlatform
import cn.syvefen.android.miniprogram.preload.PreLoadManager
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackClick
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.net.winter.api.INetCallBack
import cn.talvafen.android.cache.fileloader.FileLoaderInterceptor

import app.config.ConfigCenter
import app.http.HttpManager2
import app.im3.JsonUtils
import net.rentarex.NetRequest

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import java.io.FileInputStream
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONObject

import webcache.WebCacheConfig
import webcache.WebCacheManager

import app.cache.loader.FileLoaderRegistry

import app.util2.NetworkUtils
import app.util2.SharedPrefs
import app.util2.ToastUtils

object SMPManager {

    lateinit var applicationContext: Application

    lateinit var env: Env

    lateinit var appVersion: String

    lateinit var executor: ExecutorService

    /**
     * Holds the property of the app most recently resolved by `launch`; the file-loader
     * interceptor reads it and returns null until it is first set.
     */
    lateinit var mCurProperty: AppProperty
    /**
     * Set just before the network release request; both the error path and `realLaunchToTarget`
     * subtract it from the current time to report the "cost" value.
     */
    var requestTime: Long = 0L
    @JvmStatic
    var isDebug = false
    @JvmStatic
    var isNightMode = false

    /**
     * Copied from the Builder in `init` and kept internal to the module.
     */
    internal var jsBridgeInjectCallback: (() -> Set<AppletsBridgeModule>)? = null

    /**
     * Overwritten by `launch` with the resolved id, so in QA it may differ from the id the caller
     * passed.
     */
    var appId: String = ""
    @JvmStatic
    var userId: String = ""

    @JvmStatic
    fun init(builder: Builder) {
        // Throws a RuntimeException before any field is assigned if the context, env or appVersion
        // was never set on the Builder.
        builder.check()
        applicationContext = builder.applicationContext
        // Only the exact stored value "test" selects QA; a missing or any other value gives PROD,
        // whatever env the Builder carried.
        env = if (SharedPrefs.getStringOr("GAME_ENV_PROD", "") == "test") Env.QA else Env.PROD
        appVersion = builder.appVersion
        executor = builder.executor
        jsBridgeInjectCallback = builder.jsBridgeInjectCallBack
        val cacheConfig = WebCacheConfig.Builder(applicationContext)
        cacheConfig.setCachePath("${applicationContext.externalCacheDir?.path}/webCache/")
        cacheConfig.setDebug(ApiEnv.isTest())
        val list = ConfigCenter.getList(
            "web_virtual_domain_filter_list",
            String::class.java
        )
        // Used when the config center returns no list.
        cacheConfig.setDomainFilterList(list ?: listOf("survey.example"))
        WebCacheManager.getInstance().init(cacheConfig)
        WebCacheManager.getInstance().initAssetsData()

        FileLoaderRegistry.addInterceptor(object : FileLoaderInterceptor {
            override fun getStreamFromUrl(url: String): FileInputStream? {
                // The interceptor can run before any launch has set a property; returning null
                // here, as in every early return below, leaves the request to normal loading.
                if (!::mCurProperty.isInitialized) {
                    log("Property未初始化异常")
                    return null
                }

                val requestUrl = Uri.parse(url)
                val appId = mCurProperty.id
                //1. 判断是否有缓存
                if (!LaunchPackageHelper.hasCache(appId)) {
                    return null
                }
                //2. 判断是否需要这个域名下缓存
                val remoteUrl = mCurProperty.remoteUrl
                // Only URLs under the current app's remote base are served from the package.
                if (!url.startsWith(remoteUrl)) {
                    return null
                }

                val remotePath = Uri.parse(remoteUrl).path ?: ""
                var path = requestUrl.path?.substringAfter(remotePath) ?: return null
                if (path.startsWith("/")) {
                    path = path.substringAfter("/")
                }
                log("命中webView缓存，path=$path")
                return LaunchPackageHelper.getStreamByPath(appId, path)
            }
        })

    }

    @JvmStatic
    fun getInstance(): SMPManager {
        // Returns the object itself so Java callers can use an instance-style accessor.
        return this;
    }

    private fun postError(appId: Int, message: String?) {
        ToastUtils.showFormattedText(message)
        log("appid=$appId${"  "}error = $message")
    }

    private fun realLaunchToTarget(
        it: AppProperty,
        startUrl: String,
        publishId: String,
        ext: Map<String, String>? = LinkedHashMap()
    ) {
        // The platform is obtained on the background `Executor`; everything that configures and
        // starts it is posted to the main thread.
        Executor.execute {
            val duration = System.currentTimeMillis() - requestTime
            //如果是透明
            if (ext?.containsKey("opacity") == true) {
                it.video = false
            }
            PlatformFactory.obtain(applicationContext, it).also { platform ->
                trackPef(
                    "OP_APP_CALL", mapOf(
                        "result" to "success", "version" to it.version,
                        "cost" to duration.toString(), "remote" to if (platform is RemoteGamePlatform) "1" else "0"
                    )
                )
                runOnMain {
                    // The start URL is injected and ext and publishId are set on the property
                    // before `launch()` runs. A null ext becomes an empty map.
                    platform.injectStartUrl(startUrl)
                    it.ext = ext ?: LinkedHashMap()
                    it.publishId = publishId
                    platform.supportFullScreen()
                    platform.launch()
                }
            }
        }
    }

    /**
     *  userId 玩家id
     *  startUrl h5 url
     *  appId  MiniProgram  id
     *  ext 扩展参数
     */
    @SuppressLint("CheckResult")
    @Synchronized
    fun launch(
        userId: String,
        startUrl: String,
        appId: Int,
        publishId: String,
        ext: Map<String, String>? = LinkedHashMap(),
        groupId: String = ""
    ) {
        val appRealId: Int
        // Precedence is the explicit groupId argument, then ext's "groupid", then empty.
        var groupRealId: String = if (groupId.isEmpty()) {
            ext?.get("groupid") ?: ""
        } else {
            groupId
        }

        if (this.isTestEnv()) {
            // In QA a stored "appointId" overrides the id, and the passed appId is the default. A
            // stored 42 gives 42, and a stored -1 falls back to appId.
            val appointId = SKV.single().getInt("appointId", appId)
            appRealId = if (appointId >= 0) {
                appointId
            } else {
                appId
            }

            // In QA the group becomes the stored "appointGroupId" or, if that is null or empty,
            // the groupId argument, so ext's "groupid" is not used on this path.
            val appointGroupId = SKV.single().getString("appointGroupId", groupId)
            groupRealId = if (appointGroupId.isNullOrEmpty()) {
                groupId
            } else {
                appointGroupId
            }
        } else {
            appRealId = appId
        }
        // Both globals are updated before the property is fetched, so they hold the new ids even
        // if the fetch fails.
        SMPManager.appId = appRealId.toString()
        SMPManager.userId = userId
        // Defaults to "0" when ext is null or lacks the key.
        val lkaisource = ext?.get("lkaisource") ?: "0"
        trackClick("OP_APP_TRIFFER", mapOf("lkaisource" to lkaisource))
        //如果触发了打开 需要将预加载取消
        PreLoadManager.cancel(appRealId.toString())
        //如果有网络就去远端加载
        if (NetworkUtils.isNetworkAvailable()) {
            requestTime = System.currentTimeMillis()
            SmpService.release(appRealId, publishId, groupRealId, env,
                object : SimpleHttpCallback<AppProperty>() {
                    override fun onError(code: Int, desc: String?) {
                        super.onError(code, desc)
                        val duration = (System.currentTimeMillis() - requestTime)
                        trackPef(
                            "OP_APP_CALL",
                            mapOf("result" to "fail", "cost" to duration.toString())
                        )
                        // The toast and log happen only when a description is supplied; the
                        // failure is tracked either way.
                        if (desc != null) {
                            postError(appRealId, desc)
                        }
                    }

                    override fun onNext(property: AppProperty?) {
                        // Below Android P, a property with screenDirection 2 is rejected with a
                        // toast and nothing is launched.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && property?.screenDirection == 2) {
                            ToastUtils.showFormattedText("本游戏暂不支持安卓8系列版本，请升级系统后再次尝试")
                            return
                        }
                        var requestSuccess = false
                        // A null property or an empty id falls through to the "data empty" toast.
                        if (!property?.id.isNullOrEmpty()) {
                            property?.let {
                                if (it.id == null) {
                                    log("property为空")
                                    return
                                }
                                it.groupId = groupRealId
                                mCurProperty = it
                                // Saves the property as JSON under the resolved id so the offline
                                // branch can relaunch it later.
                                SKV.single().putString(
                                    "AppProperty-$appRealId",
                                    JsonUtils.toJson2(mCurProperty)
                                )
                                realLaunchToTarget(it, startUrl, publishId, ext)
                                requestSuccess = true
                            }
                        }
                        if (!requestSuccess) {
                            ToastUtils.showFormattedText("网络请求数据为空")
                        }
                    }
                })
        } else {//没网络加载缓存的
            // Without network the last saved property for this id is reused; if none can be read
            // or parsed, a toast is shown on the main thread instead.
            val cacheProperty =
                SKV.single().getString("AppProperty-$appRealId", "")
            cacheProperty?.let {
                JsonUtils.fromJson2(it, AppProperty::class.java)?.also { property ->
                    mCurProperty = property
                    realLaunchToTarget(property, startUrl, publishId, ext)
                } ?: runOnMain {
                    ToastUtils.showFormattedText("网络不可用，请稍后再试")
                }
            } ?: runOnMain {
                ToastUtils.showFormattedText("网络不可用，请稍后再试")
            }
        }
    }

    /**
     * True only when `init` selected QA from the stored preference.
     */
    fun isTestEnv(): Boolean {
        return env == Env.QA
    }

    @JvmOverloads
    fun loadMiniApp(userId: String?, appId: Int, startUrl: String?, isNightMode: Boolean, ext: Map<String, String>?, groupId: String = "") {
        // Sets the global night-mode flag before launching, with an empty publishId.
        SMPManager.isNightMode = isNightMode
        launch(userId ?: "", startUrl ?: "", appId, "", ext, groupId)
    }

    @JvmOverloads
    fun loadMiniApp(userId: String?, appId: Int, isNightMode: Boolean, ext: Map<String, String>?, groupId: String = "") {
        // Same as the overload above but with an empty start URL.
        SMPManager.isNightMode = isNightMode
        launch(userId ?: "", "", appId, "", ext, groupId)
    }

    fun loadMiniProgramWithKey(userId: String?, startUrl: String?, appId: Int, publishId: String?, ext: Map<String, String>?) {
        // No groupId is passed, so the group comes from ext's "groupid" or is empty.
        launch(userId ?: "", startUrl ?: "", appId, publishId ?: "", ext)
    }

    @JvmOverloads
    fun loadMiniProgram(userId: String?, appId: Int, publishId: String?, ext: Map<String, String>?, groupId: String = "") {
        launch(userId ?: "", "", appId, publishId ?: "", ext, groupId)
    }

    @JvmOverloads
    fun loadMiniProgram(userId: String?, startUrl: String?, appId: Int, publishId: String?, ext: Map<String, String>?, groupId: String = "") {
        launch(userId ?: "", startUrl ?: "", appId, publishId ?: "", ext, groupId)
    }

    fun loadDebugMiniApp(ip: String, userId: String, appId: Int, ext: Map<String, String>?) {
        // Sets the global debug flag, which nothing here resets.
        isDebug = true
        val params = HashMap<String, Any>()
        params.put("appId", appId)
        params.put("userId", userId)
        // Plain HTTP GET to the given host's /info with appId and userId as parameters.
        val request = NetRequest("http://$ip/info", "GET", null, params)
        HttpManager2.getInstance().requestWeb(request, object : INetCallBack {
            override fun failed(i: Int, s: String) {
                ToastUtils.showFormattedText(s)
            }

            override fun success(jsonObject: JSONObject) {
                val optJSONObject = jsonObject.optJSONObject("data")
                // Launches only when the response has a "data" object that parses into an
                // AppProperty.
                if (optJSONObject != null) {
                    val property = JsonUtils.fromJson2<AppProperty>(optJSONObject.toString(), AppProperty::class.java)
                            ?: return
                    // The start URL is cleared, and `MiniProgramPlatform` is created directly,
                    // bypassing `PlatformFactory`, `mCurProperty` and the SKV cache.
                    property.startUrl = ""
                    MiniProgramPlatform(applicationContext, property).launch()
                }
            }
        })
    }

    /**
     * The three lateinit fields must be set before `init`; the executor defaults to a new
     * single-thread executor.
     */
    class Builder {
        lateinit var applicationContext: Application
        lateinit var env: Env
        lateinit var appVersion: String
        internal var executor: ExecutorService = Executors.newSingleThreadExecutor()
        internal var jsBridgeInjectCallBack: (() -> Set<AppletsBridgeModule>)? = null

        fun check() {
            if (this::applicationContext.isInitialized
                && this::env.isInitialized
                && this::appVersion.isInitialized
            ) {
                return
            } else {
                throw RuntimeException("can not init SmpManager because there are some curial params null")
            }
        }

        /**
         * Returns the same Builder so calls can be chained.
         */
        fun registerOuterJsBridgeCallBack(callback: () -> Set<AppletsBridgeModule>): Builder {
            jsBridgeInjectCallBack = callback
            return this
        }
    }

    fun preLoadApp(appId: Int) {
        // Starts a preload for the id; a later `launch` of the same id cancels it through
        // `PreLoadManager.cancel`.
        PreLoadManager.preLoad(applicationContext, appId)
    }
}
