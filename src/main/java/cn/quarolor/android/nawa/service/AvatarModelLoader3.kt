/*
 * Checks whether the avatar and the boy and girl hair bundles listed in the basic model config are
 * in the avatar bundle cache directory, and downloads the missing ones on an RxJava io thread.
 * loadModel wraps doLoad in a Flowable. doLoad guards loadState under the object lock, collects
 * the missing URLs, and downloads each one synchronously. It then verifies each file and unzips
 * archives, and finishLoad registers the directory with AiModelPaths and sets state 3. Every
 * listener callback is posted to the main looper, and a shared Ref.FloatRef carries the
 * finished-file progress between the steps.
 */
package cn.quarolor.android.nawa.service

import app.selvavex.AiModelPaths
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import java.io.IOException
import kotlin.jvm.internal.Ref
import io.reactivex.schedulers.Schedulers

/**
 * 虚拟形象模型资源检测与下载。
 *
 * - 检测 NawaCacheManager 缓存目录中的资源是否存在
 * - 缺失则用 CameraDownloadUtils 下载
 *
 * @see AvatarCommon.loadBasicModelConfig
 * @see NawaCacheManager
 */
object AvatarModelLoader3 {
    // 0-未加载, 1-加载中, 2-异常的, 3-加载好
    @Volatile
    private var loadState = 0

    /**
     * 资源下载状态监听
     */
    private var listener: OnLoadListener? = null

    /**
     * The main-looper Handler delivers every listener callback on the main thread, while downloads
     * run on the Schedulers.io() thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 检查所有资源是否已下载，返回状态码：2 有资源缺失、3 已全部就绪 */
    fun checkState(): Int {
        // The config is reloaded on every call. A null config skips all checks and yields 3.
        val model = AvatarCommon.loadBasicModelConfig()

        // 虚拟形象
        val avatarMo = model?.soulAvatar
        val cacheDir = NawaCacheManager.avatarBundleDir
        if (avatarMo != null) {
            // The avatar bundle is checked against its configured md5. An empty URL counts as
            // missing, so the result is 2.
            if (TextUtils.isEmpty(avatarMo.url) || !NawaCacheManager.isBundleReady(
                    cacheDir,
                    avatarMo.url,
                    avatarMo.md5
                )
            ) {
                return 2
            }
        }
        // 合成头发
        val boy = model?.soulHairBoy
        val girl = model?.soulHairGirl
        // Both url and ktxUrl of a hair entry must be non-empty and ready. Otherwise the result is
        // 2.
        if (boy != null && (TextUtils.isEmpty(boy.url) || !NawaCacheManager.isBundleReady(cacheDir, boy.url, "") || TextUtils.isEmpty(
                boy.ktxUrl
            ) || !NawaCacheManager.isBundleReady(cacheDir, boy.ktxUrl, ""))
        ) {
            return 2
        }
        if (girl != null && (TextUtils.isEmpty(girl.url) || !NawaCacheManager.isBundleReady(cacheDir, girl.url, "") || TextUtils.isEmpty(
                girl.ktxUrl
            ) || !NawaCacheManager.isBundleReady(cacheDir, girl.ktxUrl, ""))
        ) {
            return 2
        }
        return 3
    }

    fun isLoaded(): Boolean {
        return loadState == 3
    }

    fun isLoading(): Boolean {
        return loadState == 1
    }

    /**
     * Mirrors checkState, but it skips empty URLs instead of failing. The LinkedHashMap keeps the
     * download order avatar, boy url, boy ktx, girl url, girl ktx, and a URL that repeats
     * collapses to one entry.
     */
    private fun collectDownloadUrls(): LinkedHashMap<String, String> {
        val urls = LinkedHashMap<String, String>()
        val model = AvatarCommon.loadBasicModelConfig()
        val cacheDir = NawaCacheManager.avatarBundleDir

        // 虚拟形象
        val avatarMo = model?.soulAvatar
        if (avatarMo != null && !TextUtils.isEmpty(avatarMo.url)) {
            if (!NawaCacheManager.isBundleReady(cacheDir, avatarMo.url, avatarMo.md5)) {
                urls[avatarMo.url] = avatarMo.md5
            }
        }

        // 合成头发 item 资源
        val boy = model?.soulHairBoy
        val girl = model?.soulHairGirl
        if (boy != null) {
            if (!TextUtils.isEmpty(boy.url) && !NawaCacheManager.isBundleReady(cacheDir, boy.url, "")) {
                urls[boy.url] = ""
            }
            if (!TextUtils.isEmpty(boy.ktxUrl) && !NawaCacheManager.isBundleReady(cacheDir, boy.ktxUrl, "")) {
                urls[boy.ktxUrl] = ""
            }
        }
        if (girl != null) {
            if (!TextUtils.isEmpty(girl.url) && !NawaCacheManager.isBundleReady(cacheDir, girl.url, "")) {
                urls[girl.url] = ""
            }
            if (!TextUtils.isEmpty(girl.ktxUrl) && !NawaCacheManager.isBundleReady(cacheDir, girl.ktxUrl, "")) {
                urls[girl.ktxUrl] = ""
            }
        }
        return urls
    }

    @Synchronized
    fun <T> loadModel(model: T): Flowable<T> {
        return Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext { this@AvatarModelLoader3.doLoad(it) }
            .doOnError { throwable: Throwable -> this@AvatarModelLoader3.onLoadError(throwable) }
    }

    @Throws(IOException::class)
    private fun doLoad(model: Any?) {
        // The check and set of loadState share one monitor, so two subscriptions cannot both enter
        // state 1. A caller that returns early here still has its model emitted downstream.
        synchronized(this) {
            if (isLoading()) return
            // When the state is already loaded, finishLoad runs again, which re-registers the
            // paths and posts another onComplete.
            if (isLoaded()) {
                finishLoad()
                return
            }
            loadState = 1
        }
        // These two posts are queued on the main looper before any progress post, so onLoadStart
        // and 0% always arrive first.
        mainHandler.post { this@AvatarModelLoader3.notifyLoadStart() }
        mainHandler.post { this@AvatarModelLoader3.notifyInitialProgress() }

        if (checkState() == 3) {
            finishLoad()
            return
        }

        val toDownload: Map<String, String?> = collectDownloadUrls()
        val entries: Iterator<String> = toDownload.keys.iterator()
        val cacheDir = NawaCacheManager.avatarBundleDir
        // Holds the percentage of finished files and is changed only in notifyProgress on the main
        // thread. With 4 files, after the first one it is 25, and a callback percent of 0.5 on the
        // second shows 25 + 50/4 = 37.
        val percentNum = Ref.FloatRef()

        while (entries.hasNext()) {
            val url = entries.next()
            val md5 = toDownload[url]
            val localPath = NawaCacheManager.getLocalPath(cacheDir, url)

            // downloadSync blocks the io thread, and each file gets a new CameraDownloadUtils.
            val ok = CameraDownloadUtils().downloadSync(url, localPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(
                    numBytes: Long,
                    totalBytes: Long,
                    percent: Float,
                    speed: Float
                ) {
                    mainHandler.post {
                        val l = this@AvatarModelLoader3.getListener()
                        l?.onProgress((percentNum.element + (percent * 100) / toDownload.size).toInt())
                    }
                }
            })

            // A failed or unverifiable download throws, which skips the remaining files. doOnError
            // then routes the exception to onLoadError, which posts onError.
            if (!ok || !NawaCacheManager.isBundleReady(cacheDir, url, md5 ?: "")) {
                loadState = 2
                throw IllegalStateException("网络异常，请稍候重试")
            }

            // Any URL containing ".zip" anywhere is extracted into the same cache directory.
            if (url.contains(".zip")) {
                val unzipOk = ZipExtractor.unzipFile(localPath, cacheDir)
                if (!unzipOk) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            mainHandler.post { this@AvatarModelLoader3.notifyProgress(percentNum, toDownload) }
        }
        finishLoad()
    }

    private fun notifyLoadStart() {
        if (listener != null) {
            listener!!.onLoadStart()
        }
    }

    private fun notifyInitialProgress() {
        if (listener != null) {
            listener!!.onProgress(0)
        }
    }

    /**
     * Each finished file adds 100/size. With 4 files, listeners see 25, 50, 75 and 100.
     */
    private fun notifyProgress(percentNum: Ref.FloatRef, toDownload: Map<String, String?>) {
        // percentNum advances whether or not a listener is attached.
        percentNum.element += (100f / toDownload.size)
        if (listener != null) {
            listener!!.onProgress(percentNum.element.toInt())
        }
    }

    /**
     * Runs on the failing thread, so the state is set at once and only the callback is posted to
     * the main thread.
     */
    private fun onLoadError(e: Throwable) {
        loadState = 2
        mainHandler.post { this.notifyError(e) }
    }

    private fun notifyError(e: Throwable) {
        if (listener != null) {
            listener!!.onError(e)
        }
    }

    /**
     * This method is public and also called from the io thread. The state becomes 3 before
     * onComplete is posted.
     */
    fun finishLoad() {
        val cacheDir = NawaCacheManager.avatarBundleDir
        AiModelPaths.setHeadModelDirs(cacheDir)
        loadState = 3
        mainHandler.post { this.notifyComplete() }
    }

    private fun notifyComplete() {
        if (listener != null) {
            listener!!.onComplete()
        }
    }

    fun getMainHandler(): Handler {
        return mainHandler
    }

    fun getListener(): OnLoadListener? {
        return listener
    }

    /**
     * A posted callback reads this field when it runs, so it reaches whichever listener is set at
     * that moment.
     */
    fun setListener(listener: OnLoadListener?) {
        this.listener = listener
    }
}
