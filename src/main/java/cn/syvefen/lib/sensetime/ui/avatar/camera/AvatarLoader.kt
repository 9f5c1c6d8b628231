/*
 * Downloads and prepares the avatar resources for the current user's gender (head face bundles,
 * bsAnimation bundles and a filter LUT) and reports start, progress, completion or error to one
 * listener on the main thread. loadAsync wraps doLoad in a Flowable that runs it on an IO thread,
 * and any exception thrown there reaches handleError, which sets the error state. The shared state
 * field gates re-entry: a running load is not started again, a finished load only reports
 * completion again, and a gender change resets it. loadPropMo reads the resource description once
 * from a bundled asset and caches it. checkStatus uses the same data to test, without downloading,
 * whether everything is already on disk.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.context.AppHolder
import app.profile.UserSession
import avatar.ResourcePaths
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.service.AvatarBundleLoader
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.sensetime.ui.metaverse.MUAvatarPropMo
import com.quarolor.component.componentlib.service.user.cons.Gender
import io.github.lizhangqu.coreprogress.ProgressListener
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.jvm.internal.Ref
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader

object AvatarLoader {

        /**
         * These are private, so outside callers of checkStatus only see the raw values 2 and 3.
         */
        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
        private const val STATE_ERROR = 2
        private const val STATE_COMPLETE = 3

        /**
         * Written on the IO thread by doLoad and handleError and read from any thread by isLoading
         * and isComplete; doLoad also does its check-and-set under the object's lock.
         */
        @Volatile
        private var state = STATE_IDLE
        /**
         * Compared with the user's gender on each doLoad to decide whether the current state still
         * applies.
         */
        private var gender: Gender? = null
        private var cachedPropMo: MUAvatarPropMo? = null
        private val mainHandler = Handler(Looper.getMainLooper())

        private var listener: OnLoadListener? = null

    @Synchronized
    fun <T> loadAsync(model: T): Flowable<T> =
        Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext { doLoad() }
            .doOnError { handleError(it) }

    private fun doLoad() {
        synchronized(this) {
            if (isLoading()) return
            // A different gender needs a different head set, so a completed or failed state left
            // by the other gender is dropped and the load starts over.
            if (UserSession.getCurrentUser().gender != gender) {
                gender = UserSession.getCurrentUser().gender
                state = STATE_IDLE
            }
            // Already complete for this gender, so onComplete is posted again and a newly set
            // listener still gets the result.
            if (isComplete()) {
                finishLoad()
                return
            }
            // Set inside the lock, so a concurrent call returns at the isLoading check.
            state = STATE_LOADING
        }
            mainHandler.post { notifyLoadStart() }

        mainHandler.post { notifyProgressZero() }

        // This is thrown rather than returned, so it ends in handleError with STATE_ERROR.
        val moAvatar = loadPropMo() ?: throw IllegalStateException("数据加载失败")
        val prePercentNum = Ref.FloatRef()
        val dir = NawaCacheManager.avatarBundleDir
        val downMap = HashMap<String, String>()
        // Any gender other than MALE, including null, uses the female head list.
        val avatarList = if (UserSession.getCurrentUser().gender == Gender.MALE) {
            moAvatar.male?.head
        } else {
            moAvatar.female?.head
        }

        if (avatarList.isNullOrEmpty()) throw IllegalStateException("数据加载失败")

        val avatarListSize = avatarList.size
        // Builds each head's face bundle and then collects the bundles it still lacks as URL to
        // file name. A head with nothing missing is marked as existing.
        for (vo in avatarList) {
                AvatarBundleUtils.createFaceBundle(vo)
                Thread.sleep(250)
                val avatarMap = getResourceMap(vo)
                if (avatarMap.isEmpty()) vo.setExist(true)
                downMap.putAll(avatarMap)
                // the avatar heads make up the first 16 percent of the progress
                val p = 16f
                // The heads share the first 16 points evenly: with 4 heads each adds 4, so the
                // total reaches 16 after the last one.
                prePercentNum.element += p / avatarListSize
                "down percent:${prePercentNum.element.toInt()}"
                mainHandler.post { notifyProgress(prePercentNum) }
            }

            val bundleList = moAvatar.bsAnimation
            if (bundleList != null) {
                // Animation bundles missing from dir are queued with an empty name. downMap is
                // keyed by URL, so a URL that appears twice is fetched once.
                for (url in bundleList) {
                    if (!TextUtils.isEmpty(url) && !NawaCacheManager.isBundleReady(dir, url, "")) {
                        downMap[url] = ""
                    }
                }
            }

            val filterUrl = moAvatar.filter
            if (filterUrl != null) {
                val lutFile = File(ResourcePaths.getFilterLutPath(), NawaCacheManager.getFileNameFromUrl(filterUrl))
                // The LUT is fetched synchronously with no progress reports, and it counts toward
                // neither downMap nor the percentage.
                if (!lutFile.exists()) {
                    "2 url:$filterUrl"
                    val lutSuc = CameraDownloadUtils().downloadSync(filterUrl, lutFile.absolutePath, object : ProgressListener() {
                        override fun onProgressChanged(
                            l: Long,
                            l1: Long,
                            v: Float,
                            v1: Float
                        ) {
                        }
                    })
                    if (!lutSuc) {
                        state = STATE_ERROR
                        throw IllegalStateException("网络异常，请稍候重试 ${lutFile.absolutePath}")
                    }
                }
            }

            // With nothing to fetch, the load finishes and progress stays at the head share.
            if (downMap.size == 0) {
                finishLoad()
                return
            }

            // Each file in downMap gets an equal slice of the points left after the head share.
            val percentNum = Ref.FloatRef()
            percentNum.element = prePercentNum.element
            val resourceKeys = downMap.keys
            for (url in resourceKeys) {
                val fileName = downMap[url]
                val filePath = NawaCacheManager.getLocalPath(dir, url)
                "3 url:$url,$fileName"
                // A file only counts as done if downloadSync succeeds and the bundle then checks
                // as ready in dir.
                val downloadSuc = CameraDownloadUtils().downloadSync(url, filePath, object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        l: Long,
                        l1: Long,
                        v: Float,
                        v1: Float
                    ) {
                        // Reports the running total plus the current file's fraction of its slice.
                        // With 16 points done and 3 files, each slice is 28, so halfway through
                        // the first file (v = 0.5) the listener gets 16 + 14 = 30.
                        mainHandler.post {
                            listener?.onProgress(
                                (percentNum.element + v * (100f - prePercentNum.element) / downMap.size).toInt()
                            )
                        }
                    }
                }) && NawaCacheManager.isBundleReady(dir, url, "")

                if (!downloadSuc) {
                    state = STATE_ERROR
                    throw IllegalStateException("网络异常，请稍候重试 $filePath")
                }

                // A failed unzip throws, and handleError then sets STATE_ERROR.
                if (url.contains(".zip") && !ZipExtractor.unzipFile(filePath, dir)) {
                    throw IllegalStateException("解压失败，请稍候重试 $filePath")
                }

                // The finished file's slice is added on the main thread, so the next file's
                // progress builds on it.
                mainHandler.post {
                    percentNum.element += (100f - prePercentNum.element) / downMap.size
                    listener?.onProgress(percentNum.element.toInt())
                }
            }

        finishLoad()
    }

    private fun handleError(throwable: Throwable) {
        state = STATE_ERROR
        mainHandler.post { listener?.onError(throwable) }
    }

    private fun notifyLoadStart() = listener?.onLoadStart()

    private fun notifyProgressZero() = listener?.onProgress(0)

    private fun notifyProgress(percentNum: Ref.FloatRef) = listener?.onProgress(percentNum.element.toInt())

    private fun notifyComplete() = listener?.onComplete()

    /**
     * Public, so callers can also mark the load as done. Because it sets STATE_COMPLETE, a later
     * doLoad for the same gender only posts completion again.
     */
    fun finishLoad() {
        state = STATE_COMPLETE
        mainHandler.post { notifyComplete() }
    }

    fun setListener(listener: OnLoadListener?) {
        this.listener = listener
    }

    /**
     * Returns STATE_ERROR at the first missing head bundle, animation bundle or LUT, or when the
     * data or the head list is absent; otherwise it returns STATE_COMPLETE. It never changes
     * state.
     */
    fun checkStatus(): Int {
        val moAvatar = loadPropMo() ?: return STATE_ERROR
        val dir = NawaCacheManager.avatarBundleDir
        val avatars = if (UserSession.getCurrentUser().gender == Gender.MALE)
            moAvatar.male?.head
        else
            moAvatar.female?.head

        if (avatars.isNullOrEmpty()) return STATE_ERROR

        for (vo in avatars) {
            if (getResourceMap(vo).isNotEmpty()) return STATE_ERROR
        }

        moAvatar.bsAnimation?.forEach { url ->
            if (!TextUtils.isEmpty(url) && !NawaCacheManager.isBundleReady(dir, url, "")) {
                return STATE_ERROR
            }
        }

        moAvatar.filter?.let { url ->
            val lutFile = File(ResourcePaths.getFilterLutPath(), NawaCacheManager.getFileNameFromUrl(url))
            if (!lutFile.exists()) return STATE_ERROR
        }

        return STATE_COMPLETE
    }

    /**
     * An empty map means the head has nothing left to fetch.
     */
    fun getResourceMap(vo: RingCustomAvatarData): Map<String, String> {
        return AvatarBundleLoader.collectMissingBundles(vo)
    }

    /**
     * A null parse result is cached but the cache check needs a non-null value, so the next call
     * reads the asset again. Lines are joined without separators, and a read failure is only
     * printed before the parse.
     */
    @Synchronized
    fun loadPropMo(): MUAvatarPropMo? {
        if (cachedPropMo != null) return cachedPropMo

        val jsonBuilder = StringBuilder()
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        try {
            inputStream = AppHolder.getApplication().resources.assets.open("meta/CommendAvatars.json")
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)

            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                jsonBuilder.append(line)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            bufferedReader?.close()
            inputStreamReader?.close()
            inputStream?.close()
        }

        val moAvatar = GsonTool.jsonToEntity(jsonBuilder.toString(), MUAvatarPropMo::class.java)
        cachedPropMo = moAvatar
        return moAvatar
    }

    fun isLoading(): Boolean = state == STATE_LOADING

    fun isComplete(): Boolean = state == STATE_COMPLETE

}
