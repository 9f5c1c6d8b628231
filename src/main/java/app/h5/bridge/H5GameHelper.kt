/*
 * Opens, checks, downloads, unpacks and deletes HTML5 games, and restores a saved werewolf-room
 * session. For each game config, openGame asks GameConfigAPi for a GameProperty, and
 * handleGameProperty then takes one of three paths. A non-"stream" game opens its remote h5Url. A
 * stream game that needs a download goes to QuietDownloadH5GameService or to the config's route. A
 * stream game whose files are already unpacked opens its local file through a route chosen by game
 * id. downloadGame writes <gameId>.zip into filesDir/soul/game/<gameName>/, the same place
 * unzipGame reads from and unpacks into <gameId>/, which is the folder needsDownload and
 * getGameFilePath look at. Per-game-name flags and click times in two concurrent maps keep
 * repeated taps from starting overlapping config requests.
 */
package app.h5.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.context.AppHolder
import app.executor.BackgroundExecutor
import app.game.config.GameConfig
import app.http.TimeDiffStore
import app.im3.JsonUtils
import app.permission.request.StoragePermission
import app.profile.UserSession
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import web.UrlBuilder
import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.activity.QuietDownloadH5GameService
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.h5.bean.H5GameBaseConfig
import cn.syvefen.android.lib.common.api.game.api.GameApiService
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import okio.buffer
import okio.sink
import app.util2.SharedPrefs
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipFile

object H5GameHelper {
    /**
     * Its only action is in leaveApp, which stores the in-memory inWolfGame flag under
     * "key_is_inWolfGame" each time the app goes to the background. registerAndCheckWolfRoom reads
     * that key back on its next call.
     */
    private val activityLifeListener: AppListenerHelper.ActivityLifeListener = object : AppListenerHelper.ActivityLifeListener {
        override fun back2App(activity: Activity) {}
        override fun leaveApp(activity: Activity) {
            SharedPrefs.putBoolean("key_is_inWolfGame", inWolfGame)
            SLogHolder.logger.i("H5GameHelper_Wolf", "leaveApp 保存狼人杀的状态: $inWolfGame")
        }

        override fun onAllActivityDestory(activity: Activity) {}
    }

    /** Whether a werewolf game is running; saved when the app goes to the background so the next start can rejoin the room. */
    @JvmStatic
    var inWolfGame: Boolean = false

    /**
     * Used only by downloadFile, so all game zip downloads share its connection pool and timeouts.
     */
    @JvmStatic
    private var httpClient: OkHttpClient = createHttpClient()

    /**
     * Keyed by gameName(). Each value is true while openGame has a config request in flight for
     * that game, and it is cleared 500 ms after the request errors or completes.
     */
    @JvmStatic
    private val requestingFlags: MutableMap<String, AtomicBoolean> = ConcurrentHashMap()

    /**
     * Keyed by gameName(). Each value holds the SystemClock.uptimeMillis() of the last openGame
     * call that was let through, and it is compared against a 5000 ms window.
     */
    @JvmStatic
    private val lastClickTimes: MutableMap<String, AtomicLong> = ConcurrentHashMap()

    @JvmStatic
    fun registerAndCheckWolfRoom(context: Context?) {
        // The same listener object is removed before it is added, so calling this method again
        // re-registers that one instance instead of adding a fresh one.
        AppListenerHelper.removeActivityLifeListener(activityLifeListener)
        AppListenerHelper.addActivityLifeListener(activityLifeListener)
        // This local shadows the inWolfGame property and reads the value saved by leaveApp, not
        // the flag in memory.
        val inWolfGame = SharedPrefs.getBoolean("key_is_inWolfGame")
        if (inWolfGame) {
            GameApiService.checkEnterWolfRoom(object : SimpleHttpCallback<String?>() {
                override fun onNext(s: String?) {
                    if (s == null) {
                        return
                    }
                    // The callback's string is parsed as a number, and only a value above zero
                    // goes on to load the mini program. A null, unparsable or non-positive reply
                    // does nothing.
                    val targetId = NumberFormatUtils.parseLongSafe(s)
                    if (targetId > 0) {
                        val extMap = HashMap<String, String>()
                        extMap["fullScreen"] = "true"
                        extMap["source"] = "3"
                        extMap["loveshield"] = "1"
                        // "ts" is the device clock corrected by the offset from TimeDiffStore, the
                        // same correction buildFileUrl applies to its time parameter.
                        extMap["ts"] = (System.currentTimeMillis() - TimeDiffStore.getTimeDiff()).toString()

                        val env = ApiEnv.getEnv()
                        // Only environment values 1 and 3 select type 128; every other value keeps
                        // 129.
                        var miniprogramType = 129
                        if (env != 0 && (env == 1 || env == 3)) {
                            miniprogramType = 128
                        }
                        SMPManager.getInstance().loadMiniProgram(
                            UserSession.getCurrentUserId(),
                            miniprogramType,
                            null,
                            extMap,
                        )
                    }
                }
            })
        }
    }

    /**
     * 获取游戏文件路径
     */
    @JvmStatic
    private fun getGameFilePath(gameProperty: GameProperty?, gameName: String): String? {
        // The path is <filesDir>/soul/game/<gameName>/<id> followed by startUrl, with a separator
        // added only when startUrl lacks a leading one. For example, gameName "g", id "7" and
        // startUrl "index.html" give ".../files/soul/game/g/7/index.html". It returns null if
        // filesDir or startUrl is null.
        val filesDir = AppHolder.getContext().filesDir
        val filesDirPath = filesDir?.absolutePath ?: return null
        val startUrl = gameProperty?.startUrl ?: return null
        val separator = File.separator
        val gameUrl = "$filesDirPath${separator}soul/game/${gameName}/${gameProperty.id}${if (startUrl.startsWith(separator)) "" else separator}${gameProperty.startUrl}"
        return gameUrl
    }

    /**
     * 获取文件 URL
     */
    @JvmStatic
    fun getFilesDirUrl(): String? {
        val filesDirPath = getFilesDirPath()
        return if (filesDirPath == null) null else "file://$filesDirPath"
    }

    /**
     * 获取本地游戏 URL
     */
    @JvmStatic
    fun getLocalGameUrl(id: String?, startFile: String?, gameName: String): String? {
        val stringId = id ?: return null
        val fileStartFile = startFile ?: return null
        val filesDirPath = getFilesDirPath() ?: return null
        val separator = File.separator
        val localGameUrl = "$filesDirPath/soul/game/${gameName}/$stringId${if (fileStartFile.startsWith(separator)) "" else separator}${fileStartFile}"
        return localGameUrl
    }

    /**
     * 获取外部文件存储路径
     */
    @JvmStatic
    private fun getExternalFilesDirPath(): String? {
        val externalFilesDir = AppHolder.getContext().getExternalFilesDir(null)
        return externalFilesDir?.absolutePath
    }

    /**
     * 获取普通文件路径
     */
    @JvmStatic
    private fun getFilesDirPath(): String? {
        val filesDir = AppHolder.getContext().filesDir
        return filesDir?.absolutePath
    }

    /**
     * 根据游戏ID获取应用内对应路由
     */
    @JvmStatic
    fun getActivityRouteById(gameId: Int): String {
        // Five fixed ids get their own activity routes, and every other id falls back to the
        // generic route. getActivityRouteByStringId holds the same table, so the two must be
        // changed together.
        return when (gameId) {
            1000001 -> "/H5/WerewolfGameActivity"
            1000002 -> "/H5/ElectronicPetGameActivity"
            1000003 -> "/H5/VirtualPetGameActivity"
            1000004 -> "/H5/HitPeakGameActivity"
            1000005 -> "/H5/HitPeakTenPlusGameActivity"
            else -> "/H5/OtherGameActivity"
        }
    }

    /**
     * 根据游戏ID获取应用内对应路由
     */
    @JvmStatic
    fun getActivityRouteByStringId(gameId: String?): String {
        // A null or unknown id reaches the else branch.
        return when (gameId) {
            "1000001" -> "/H5/WerewolfGameActivity"
            "1000002" -> "/H5/ElectronicPetGameActivity"
            "1000003" -> "/H5/VirtualPetGameActivity"
            "1000004" -> "/H5/HitPeakGameActivity"
            "1000005" -> "/H5/HitPeakTenPlusGameActivity"
            else -> "/H5/OtherGameActivity"
        }
    }

    @JvmStatic
    private fun createFileInDir(basePath: String, relativePath: String): File {
        // relativePath is split on "/". For each leading segment the segment and a "/" are
        // appended to the base, and that folder is created if it is missing. The File for the last
        // segment is returned but not created. The base must already end with "/", because
        // segments are joined by plain string concatenation. For example, base "/d/7/" and
        // "a/b/c.js" create "/d/7/a/" and "/d/7/a/b/" and return "/d/7/a/b/c.js".
        var currentBasePath = basePath
        return if (relativePath.split("/").let {
                it.size > 1
            }) {
            val dirs = relativePath.split("/")
            for (i in 0 until dirs.size - 1) {
                val dir = dirs[i]
                currentBasePath = currentBasePath + dir + "/"
                val file = File(currentBasePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            File(currentBasePath, dirs[dirs.size - 1])
        } else {
            File(currentBasePath, relativePath)
        }
    }

    @JvmStatic
    private fun getRequestingFlag(gameName: String): AtomicBoolean {
        // Each game name gets a flag created lazily and starting false. The same AtomicBoolean is
        // then reused for every later call with that name.
        return requestingFlags.getOrPut(gameName) { AtomicBoolean(false) }
    }

    @JvmStatic
    private fun getLastClickTime(gameName: String): AtomicLong {
        return lastClickTimes.getOrPut(gameName) { AtomicLong(0L) }
    }

    /**
     * 打开游戏
     *
     * @param context           上下文环境
     * @param params            参数
     * @param h5GameBaseConfig  游戏配置
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun openGame(context: Context?, params: String?, h5GameBaseConfig: H5GameBaseConfig) {
        // A null context only shows a toast. It does not set the requesting flag or the click
        // time.
        if (context == null) {
            ToastPresenter.showStringRes(R.string.c_h5_jump_ehp_error)
            return
        }
        val requesting = getRequestingFlag(h5GameBaseConfig.gameName())

        // 短期重复点击兜底（5 秒内重复点击且有请求在途）
        val lastClick = getLastClickTime(h5GameBaseConfig.gameName())
        // getAndSet both claims the flag and reports whether a request already held it. Example: a
        // tap at t=0 sets the flag. A tap at t=3000 with the request still running gives 3000 <
        // 5000, so it shows a toast and returns. A tap at t=6000 while the request is still
        // running passes and starts a second request.
        if (requesting.getAndSet(true)) {
            val now = SystemClock.uptimeMillis()
            if (now - lastClick.get() < 5000) {
                ToastPresenter.showStringRes(R.string.c_h5_ehp_json_duplicated)
                return
            }
        }

        // Only taps that pass the guard update the time, so rejected taps do not stretch the
        // 5-second window.
        lastClick.set(SystemClock.uptimeMillis())
        // The subscription uses the unbound scope, so it is not tied to any screen lifecycle. Rx
        // delivers either onError or onComplete, never both, so each request clears the flag
        // exactly once.
        GameConfigAPi.reqGameJson(h5GameBaseConfig.gameId().toString())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(Consumer { gameProperty: GameProperty ->
                handleGameProperty(params, h5GameBaseConfig, context, gameProperty)
            }, Consumer { throwable: Throwable -> onGameRequestError(requesting, throwable) }, Action { onGameRequestComplete(requesting) })
    }

    @JvmStatic
    private fun handleGameProperty(
        params: String?,
        gameConfig: H5GameBaseConfig,
        context: Context,
        gameProperty: GameProperty
    ) {
        val type = gameProperty.type
        // Any type other than "stream", including null, is treated as a remote H5 game that needs
        // a non-blank h5Url.
        if ("stream" != type) {
            val h5Url = gameProperty.h5Url
            if (h5Url.isNullOrBlank()) {
                ToastPresenter.showStringRes(R.string.c_h5_invalid_given_url)
                return
            }
            // 处理H5类型游戏
            val json: HashMap<String, String>? = if (params.isNullOrBlank()) null else {
                try {
                    JsonUtils.toHashMap(params)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
            }
            openUrl(gameConfig.gameId(), H5GameBaseConfig.appendTimestamp(h5Url), json)
            return
        }

        val id = gameProperty.id
        val version = gameProperty.version
        // When a download is needed, a GameConfig starts the download service with isQuiet false.
        // Any other config is routed to its own routerPath on the background executor, with gameId
        // attached.
        if (needsDownload(id, version, gameConfig.gameName())) {
            if (gameConfig is GameConfig) {
                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                intent.putExtra("gameProperty", gameProperty)
                intent.putExtra("gameName", gameConfig.gameName())
                intent.putExtra("params", params)
                intent.putExtra("isQuiet", false)
                context.startService(intent)
            } else {
                SoulRouter.instance().route(gameConfig.routerPath()).let { navigator: RouteRequest ->
                    BackgroundExecutor.execute {
                        navigateGameWithParams(navigator, params, gameConfig, gameProperty, context)
                    }
                }
            }
            return
        }

        val fileAbsolutePath = getGameFilePath(gameProperty, gameConfig.gameName())
        if (fileAbsolutePath == null) {
            ToastPresenter.showStringRes(R.string.c_h5_game_file_create_fail)
            return
        }
        val file = File(fileAbsolutePath)
        // needsDownload found the game folder, but the start file is missing. A GameConfig
        // downloads again. Other configs are routed without the gameId extra.
        if (!file.exists()) {
            if (gameConfig is GameConfig) {
                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                intent.putExtra("gameProperty", gameProperty)
                intent.putExtra("gameName", gameConfig.gameName())
                intent.putExtra("params", params)
                intent.putExtra("isQuiet", false)
                context.startService(intent)
            } else {
                BackgroundExecutor.execute {
                    navigateToGameRoute(gameConfig, params, gameProperty, context)
                }
            }
            return
        }
        val window = gameProperty.window
        // With no window, params are parsed directly. Otherwise a LinkedHashMap gets the parsed
        // params first, skipping empty params and the literal "\"\"", and then the window object's
        // fields, which go through Gson and back into a map. Because the window fields are added
        // last, they overwrite any params key of the same name.
        val paramsMap = if (window == null) JsonUtils.toHashMap(params) else {
            val paramsMap = LinkedHashMap<String, String>()
            if (!TextUtils.isEmpty(params) && "\"\"" != params) {
                val queryParams = JsonUtils.toHashMap(params)
                paramsMap.putAll(queryParams)
            }
            val windowParamsJson = GsonTool.entityToJson(gameProperty.window)
            val windowMap = JsonUtils.toHashMap(windowParamsJson)
            paramsMap.putAll(windowMap)
            paramsMap
        }
        // Opens the local game on the background executor, with the merged map as its query
        // parameters.
        BackgroundExecutor.execute() {
            openLocalGame(gameConfig, fileAbsolutePath, paramsMap)
        }
    }

    @JvmStatic
    private fun navigateToGameRoute(
        gameConfig: H5GameBaseConfig,
        params: String?,
        gameProperty: GameProperty,
        context: Context
    ) {
        // Passes the raw params, the config's query string and the whole GameProperty under
        // "MODEL_DATA". Unlike navigateGameWithParams, it adds no gameId.
        SoulRouter.instance().route(gameConfig.routerPath()).withString("params", params)
            .withString("query", gameConfig.createQuery())
            .withSerializable("MODEL_DATA", gameProperty)
            .navigateWithContext(context)
    }

    @JvmStatic
    private fun openLocalGame(
        gameConfig: H5GameBaseConfig,
        fileAbsolutePath: String,
        paramsMap: HashMap<String, String>
    ) {
        // The route comes from the numeric game id through getActivityRouteById, not from the
        // config's routerPath. The url is built by the config from the local file path and the
        // merged parameters.
        val routerPath = getActivityRouteById(gameConfig.gameId())
        val navigator = SoulRouter.instance().route(routerPath)
        val url = gameConfig.createFilePathWithQuery(fileAbsolutePath, paramsMap)
        navigator.withString("url", url).navigate()
    }

    @JvmStatic
    private fun navigateGameWithParams(
        navigator: RouteRequest,
        params: String?,
        gameConfig: H5GameBaseConfig,
        gameProperty: GameProperty,
        context: Context
    ) {
        navigator.withString("params", params)
            .withString("query", gameConfig.createQuery())
            .withSerializable("MODEL_DATA", gameProperty)
            .withInt("gameId", gameConfig.gameId())
            .navigateWithContext(context)
    }

    /** 处理请求失败的通用逻辑 */
    @JvmStatic
    private fun onGameRequestError(requesting: AtomicBoolean, throwable: Throwable) {
        // 失败时延迟释放请求标志
        BackgroundExecutor.executeDelayed(500L) { 
            // Because the reset waits 500 ms, taps that arrive right after a failure still see the
            // flag set. Within 5 s of the last accepted tap they get the duplicate toast instead
            // of a new request.
            resetRequesting(requesting)
        }
        ToastPresenter.showStringRes(R.string.c_h5_res_load_fail)
    }

    /**
     * Called only from the delayed task in onGameRequestError.
     */
    @JvmStatic
    private fun resetRequesting(requesting: AtomicBoolean) {
        requesting.set(false)
    }

    /** 处理请求完成的逻辑 */
    @JvmStatic
    private fun onGameRequestComplete(requesting: AtomicBoolean) {
        // 请求完成也延迟释放请求标志
        BackgroundExecutor.executeDelayed(500L) { 
            // This is the success-side twin of the error reset. It also waits 500 ms, so a tap
            // landing just as the game opens is still treated as a duplicate.
            resetRequestingDelayed(requesting)
        }
    }

    /**
     * Same body as resetRequesting. It is called only from onGameRequestComplete.
     */
    private fun resetRequestingDelayed(requesting: AtomicBoolean) {
        requesting.set(false)
    }

    /**
     * 检查游戏能否打开
     *
     * @param context           上下文环境
     * @param params            参数
     * @param h5GameBaseConfig  游戏配置
     */
    @JvmStatic
    @AnyThread
    fun checkGameCanOpen(
        context: Context?,
        params: String?,
        h5GameBaseConfig: H5GameBaseConfig
    ): Observable<Boolean> {
        // Follows the same decisions as handleGameProperty but emits a Boolean instead of opening
        // anything. Toasts and quiet downloads (isQuiet true) happen inside map as side effects.
        if (context == null) {
            ToastPresenter.showStringRes(R.string.c_h5_jump_ehp_error)
            return Observable.just(false)
        }

        return GameConfigAPi.reqGameJson(h5GameBaseConfig.gameId().toString()).map { gameProperty ->
            val type = gameProperty.type
            if ("stream" != type) {
                val h5Url = gameProperty.h5Url
                // A non-stream game counts as openable only when it has a non-blank h5Url.
                if (h5Url.isNullOrBlank()) {
                    ToastPresenter.showStringRes(R.string.c_h5_invalid_given_url)
                    return@map false
                }
                true
            } else {
                val id = gameProperty.id
                val version = gameProperty.version
                // When a download is needed, only a GameConfig starts the quiet download and emits
                // false. Other configs emit true and leave the download to whoever handles the
                // route.
                if (needsDownload(id, version, h5GameBaseConfig.gameName())) {
                    if (h5GameBaseConfig is GameConfig) {
                        val intent = Intent(context, QuietDownloadH5GameService::class.java)
                        intent.putExtra("gameProperty", gameProperty)
                        intent.putExtra("gameName", h5GameBaseConfig.gameName())
                        intent.putExtra("params", params)
                        intent.putExtra("isQuiet", true)
                        context.startService(intent)
                        return@map false
                    }
                    true
                } else {
                    // If no path can be built (filesDir or startUrl is missing), the game is
                    // reported as not openable, with no toast.
                    val fileAbsolutePath = getGameFilePath(gameProperty, h5GameBaseConfig.gameName()) ?: return@map false
                    val file = File(fileAbsolutePath)
                    if (!file.exists()) {
                        if (h5GameBaseConfig is GameConfig) {
                            val intent = Intent(context, QuietDownloadH5GameService::class.java)
                            intent.putExtra("gameProperty", gameProperty)
                            intent.putExtra("gameName", h5GameBaseConfig.gameName())
                            intent.putExtra("params", params)
                            intent.putExtra("isQuiet", true)
                            context.startService(intent)
                            return@map false
                        }
                    }
                    // Also reached when the start file is missing but the config is not a
                    // GameConfig.
                    true
                }
            }
        }
    }


    @JvmStatic
    private fun needsDownload(id: String?, version: String, gameName: String): Boolean {
        // The MMKV entry stored under the game id is read as a string. A download is needed when
        // that entry is absent, when filesDir is unavailable, when
        // <filesDir>/soul/game/<gameName>/<id>/ does not exist, or when version does not contain
        // the stored string. For example, stored "1.2" with version "1.2" and the folder present
        // gives false, while version "1.3" gives true.
        val configJson = MMKV.defaultMMKV().getString(id, null) ?: return true
        val filesDir =
            AppHolder.getContext().filesDir
        val filesDirPath = filesDir?.absolutePath ?: return true
        val separator = File.separator
        val fileName = "$filesDirPath${separator}soul/game/$gameName$separator$id$separator"
        val file = File(fileName)
        return !file.exists() || !version.contains(configJson)
    }

    @JvmStatic
    fun appendTargetUid(url: String): String {
        val uri = Uri.parse(url) ?: return url
        // Opaque URIs, which have no hierarchical query, are returned unchanged.
        if (uri.isOpaque) return url
        val queryNames = uri.queryParameterNames
        // A URL that already names a target through either parameter is left as is. Otherwise the
        // current user's targetUidEcpt is appended.
        if (queryNames.contains("targetUidEcpt")) return url
        if (queryNames.contains("targetId")) return url

        return uri.buildUpon().
            appendQueryParameter("targetUidEcpt", UserSession.getCurrentUserIdEcpt()).
            build().toString()
    }

    /**
     * @return true 成功，false 失败
     */
    @JvmStatic
    @WorkerThread
    fun unzipGame(appId: String?, gameName: String): Boolean {
        val stringId = appId ?: return false
        val filesDirPath = getFilesDirPath() ?: return false
        // These paths match downloadGame, whose zip lands at
        // <filesDir>/soul/game/<gameName>/<id>.zip. The contents are unpacked into the <id>/
        // folder that needsDownload and getGameFilePath check.
        val unzipPath = "$filesDirPath/soul/game/$gameName/"
        val filePath = unzipPath + stringId + File.separator
        val zipFileName = unzipPath + stringId + ".zip"
        // The zip is deleted after this call whether or not extraction succeeded. This method
        // returns false when extraction fails.
        val result = unzipFile(File(zipFileName), filePath)
        //删除zip包
        File(zipFileName).delete()
        // unzipFile returns 0 on success and -1 after an IOException, so this is true only for 0.
        return result == 0
    }

    @JvmStatic
    @WorkerThread
    fun unzipFile(zipFile: File?, folderPath: String): Int {
        // Returns 0 when every entry has been handled and -1 if an IOException stops it. Entries
        // written before the failure stay on disk.
        try {
            ZipFile(zipFile).use { zf ->
            val entries = zf.entries()
            // One 1024-byte buffer is shared by all entries in this call.
            val buffer = ByteArray(1024)
            while (entries.hasMoreElements()) {
                val ze = entries.nextElement()
                if (ze.isDirectory) {
                    // For directory entries only, the joined path is turned back into bytes as
                    // ISO-8859-1 and decoded as GB2312 before the folder is made. File entries use
                    // ze.name unchanged.
                    val outPath = (folderPath + ze.name).toByteArray(Charset.forName("8859_1"))
                    val charset = Charset.forName("GB2312")
                    val str = String(outPath, charset)
                    val dir: File = File(str)
                    // Entries whose canonical path falls outside folderPath, such as "../x/", are
                    // skipped without error.
                    if (!isInsideFolder(folderPath, dir)) {
                        continue
                    }
                    // mkdir creates only one level. Parent folders needed by files are created
                    // separately by createFileInDir.
                    dir.mkdir()
                } else {
                    val fileName = ze.name
                    if (!isInsideFolder(folderPath, File(folderPath, fileName))) {
                        continue
                    }
                    // folderPath comes from unzipGame with a trailing separator, which
                    // createFileInDir's string joining requires.
                    val file = createFileInDir(folderPath, fileName)
                    BufferedOutputStream(FileOutputStream(file)).use { bos ->

                    BufferedInputStream(zf.getInputStream(ze)).use { bis ->
                    var readLen = 0
                    // Copies until read returns -1. The nested use blocks close both streams even
                    // if the copy throws.
                    while (bis.read(buffer, 0, 1024).also { readLen = it } != -1) {
                        bos.write(buffer, 0, readLen)
                    }
                    }
                    }
                }
            }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
        return 0;
    }

    @JvmStatic
    private fun isInsideFolder(folderPath: String, target: File): Boolean {
        // Both paths are resolved canonically, so ".." and links are followed before comparing.
        // Requiring the separator after the base means "/a/b2" does not count as inside "/a/b",
        // while "/a/b" and "/a/b/c" do.
        val basePath = File(folderPath).canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    @JvmStatic
    private fun removeGameQueryParams(url: String): String {
        val originUri = Uri.parse(url)
        if (originUri.isOpaque) return url
        val names = originUri.queryParameterNames
        if (names.isNullOrEmpty()) return url

        // h5Game and gameId are dropped only together, and only when h5Game equals that exact
        // value and gameId is present. In every other case no key is removed.
        val keysToRemove = if (names.contains("h5Game") && "6400001" == originUri.getQueryParameter("h5Game") && names.contains("gameId")) {
            names.filter { "h5Game" == it || "gameId" == it }.toSet()
        } else {
            emptySet()
        }

        // 收集非空参数
        val params = HashMap<String, String>()
        // Each remaining name keeps only its first value, and blank values are dropped. Because a
        // HashMap holds them, the rebuilt query's order can differ from the original's.
        names.filterNot { it in keysToRemove }.forEach { key ->
            val value = originUri.getQueryParameter(key)
            if (!value.isNullOrBlank()) {
                params[key] = value
            }
        }

        // 清除原 query 后仅附加过滤+去重后的参数
        val builder = originUri.buildUpon().clearQuery()
        params.forEach { (k, v) ->
            builder.appendQueryParameter(k, v)
        }
        return builder.toString()
    }

    @JvmStatic
    fun buildUrlWithQuery(url: String, map: Map<String, String?>): String {
        return try {
            // When UrlBuilder.build throws, the map entries are appended through Uri.Builder to
            // the unchanged URL.
            UrlBuilder.build(url, map)
        } catch (e: Exception) {
            val quoteUri = Uri.parse(url)
            val quoteBuilder = quoteUri.buildUpon()
            map.keys.forEach { key ->
                quoteBuilder.appendQueryParameter(key, map[key])
            }
            quoteBuilder.toString()
        }
    }

    @JvmStatic
    fun buildFileUrl(uriPath: String, query: String?, map: Map<String, String?>): String {
        return if (query.isNullOrBlank()) {
            val timeMillis = System.currentTimeMillis() - TimeDiffStore.getTimeDiff()
            removeGameQueryParams(UrlBuilder.buildUrl("file://$uriPath?time=$timeMillis", map))
        } else {
            val tempUrl =  buildUrlWithQuery("file://$uriPath?$query&time=${System.currentTimeMillis() - TimeDiffStore.getTimeDiff()}", map)
            removeGameQueryParams(tempUrl)
        }
    }

    @JvmStatic
    private fun getGameFile(context: Context, fileName: String, dirName: String): File? {
        var fileParent = context.filesDir
        if (fileParent == null) return null
        val separator = File.separator
        // The folder is <filesDir>/soul/<dirName>/. With dirName "game/<gameName>" from
        // downloadGame, this is the game folder unzipGame reads.
        val filePath = "${fileParent.absolutePath}${separator}soul${separator}${dirName}$separator"
        fileParent = File(filePath)
        if (!fileParent.exists()) {
            // Returns null only when the folder is missing and cannot be created. The returned
            // file itself is not created here.
            if (!fileParent.mkdirs()) {
                return null
            }
        }
        return File(fileParent, fileName)
    }

    private fun createHttpClient(): OkHttpClient {
        // Every timeout is 10 s, at most 4 idle connections are kept for 3 minutes, and only
        // HTTP/1.1 is used.
        return OkHttpClient.Builder()
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(4, 3, TimeUnit.MINUTES))
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build()
    }

    @JvmStatic
    private fun deleteRecursively(file: File): Boolean {
        // A missing path returns false. A plain file returns the result of its own deletion.
        if (!file.exists()) return false
        if (file.isFile) return file.delete()
        
        if (file.isDirectory) {
            val children = file.listFiles()
            // map runs deleteRecursively on every child before all is checked, so one failure does
            // not stop the others from being tried. A null listFiles counts as all children
            // deleted.
            val allChildrenDeleted = children?.map { child ->
                deleteRecursively(child)
            }?.all { deleted -> deleted } ?: true

            if (!allChildrenDeleted) return false
        }
        
        return file.delete()
    }

    @JvmStatic
    fun deleteGame(gameId: String?, gameName: String): Boolean {
        val stringId = gameId ?: return false
        val filesDirPath = getFilesDirPath() ?: return false
        val unzipPath = "$filesDirPath/soul/game/$gameName/"
        val targetPath = File("$unzipPath$stringId")
        // Only this internal-storage deletion sets the return value. The two external deletions
        // below are attempted but do not change it.
        val result = H5GameHelper.deleteRecursively(targetPath)

        val externalFilesDirPath = getExternalFilesDirPath()
        if (externalFilesDirPath != null) {
            val externalPath = "$externalFilesDirPath/soul/game/$gameName/"
            val externalTargetPath = File("$externalPath$stringId")
            deleteRecursively(externalTargetPath)
        }

        val context = AppHolder.getContext()
        // The shared-storage copy is removed only when every storage permission is granted. It
        // lives in a dot-prefixed folder named after the id.
        val hasPermission = Permissions.areAllGranted(context, StoragePermission.PERMISSIONS)
        val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
        if (hasPermission && externalStoragePath != null) {
            val targetPath = "$externalStoragePath/soul/game/.$gameId/"
            val targetFile = File("$targetPath$stringId")
            H5GameHelper.deleteRecursively(targetFile)
        }

        return result
    }

    /**
     * 下载游戏文件到所需路径
     */
    @JvmStatic
    fun downloadGame(
        gameId: String?,
        downloadUrl: String?,
        gameName: String,
        scopeProvider: ScopeProvider,
        updateListener: RingProgressUIListener
    ) {
        // Blank arguments show a toast and return without calling the listener.
        if (gameId.isNullOrBlank() || downloadUrl.isNullOrBlank()) {
            ToastPresenter.showStringRes(R.string.c_h5_game_error_params)
            return
        }
        // Together with getGameFile, this names <filesDir>/soul/game/<gameName>/<gameId>.zip.
        val fileName = "${gameId}.zip"
        val destPath = "game/${gameName}"

        val context = AppHolder.getContext()
        downloadFile(context, fileName, downloadUrl, destPath, scopeProvider, updateListener)
    }

    @JvmStatic
    fun downloadFile(
        context: Context,
        fileName: String,
        url: String,
        dirName: String,
        scopeProvider: ScopeProvider,
        progressUIListener: RingProgressUIListener
    ) {
        val destinationFile = getGameFile(context, fileName, dirName)
        if (destinationFile == null) {
            // This failure is reported synchronously, before any request is made.
            progressUIListener.onFail("Fail to create file.")
            return
        }
        destinationFile.exists()
        val request = Request.Builder().url(url).build()
        val call = httpClient.newCall(request)
        // The request runs and the file is written on the io scheduler. The callbacks then run on
        // the main thread, and all of it is disposed with the given scopeProvider.
        Observable.just(call)
            .subscribeOn(Schedulers.io())
            .map { call: Call -> call.execute() }
            .map { response: Response -> writeResponseToFile(progressUIListener, destinationFile, response) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(
                { data: Pair<Boolean, String> -> onDownloadResult(destinationFile, progressUIListener, data) },
                { throwable: Throwable -> onDownloadError(call, destinationFile, progressUIListener, throwable) },
                { onDownloadComplete() })
    }

    @JvmStatic
    private fun writeResponseToFile(
        progressUIListener: RingProgressUIListener,
        destinationFile: File,
        response: Response
    ): Pair<Boolean, String> {
        // A non-2xx response is closed and reported as a failed pair rather than thrown.
        if (!response.isSuccessful) {
            response.close()
            return Pair(false, "Request is fail.")
        }
        val body = response.body ?: return Pair(false, "Invalid body.")
        // The body is wrapped so that each read while copying reports progress to the listener.
        val progressResponseBody = ProgressHelper.withProgress(body, progressUIListener)
        val source: BufferedSource = progressResponseBody.source()

        // An old file is removed first so that createNewFile can succeed. If creation still fails,
        // the source is closed and a failed pair is returned.
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        val isCreated = destinationFile.createNewFile()

        if (!isCreated) {
            try {
                source.close()
            } catch (ign: IOException) {
            }
            return Pair(false, "Invalid body.")
        }

        val sink = destinationFile.sink().buffer()

        sink.use {
            // For the progress callback.
            source.readAll(it)
            it.flush()
            it.close()
            source.close()
            return Pair(true, "")
        }
    }

    @JvmStatic
    private fun onDownloadResult(
        destinationFile: File,
        progressUIListener: RingProgressUIListener,
        booleanStringPair: Pair<Boolean, String>
    ) {
        // A failed pair deletes any partial file and passes its message to onFail. A true pair
        // leads to no callback here.
        if (!booleanStringPair.first) {
            // Delete the file.
            destinationFile.let {
                if (it.exists()) {
                    it.delete()
                }
            }
            progressUIListener.onFail(booleanStringPair.second)
        }
    }

    @JvmStatic
    private fun onDownloadError(
        call: Call,
        destinationFile: File,
        progressUIListener: RingProgressUIListener,
        throwable: Throwable
    ) {
        // Cancels the HTTP call, removes the partial file and reports only the exception's simple
        // class name.
        call.cancel()
        destinationFile.let {
            if (it.exists()) {
                it.delete()
            }
        }
        val exceptionName = throwable.javaClass.simpleName
        progressUIListener.onFail(exceptionName)
    }

    /**
     * Empty on purpose of the pipeline: success or failure has already been handled in
     * onDownloadResult or onDownloadError.
     */
    @JvmStatic
    private fun onDownloadComplete() {
        // On complete.
    }
}
