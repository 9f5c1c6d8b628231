/*
 * Makes sure the base avatar model files (body, cloth, pants, socks, shoes) from AvatarCommon's
 * basic model config are in the bundle cache, downloading whatever is missing. loadModels wraps
 * downloadModels in a Flowable on an IO thread. downloadModels checks the inherited loading state
 * under a lock, posts start and progress callbacks to mainHandler, downloads and unzips each file
 * from collectMissingModels, and finishes with load(), which also points AiModelPaths at the
 * bundle directory. Failures surface as exceptions, which onLoadError turns into state 2 and an
 * onError callback. getLoadStatus is the read-only check that lets a load skip downloading when
 * everything is present.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import app.selvavex.AiModelPaths
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Avatar Model 资源下载加载器
 *
 * 从 AvatarCommon 获取底模配置并下载所有缺失的模型资源
 * （身体 / 上衣 / 裤子 / 鞋 / 袜）。
 *
 * 执行线程：IO 线程
 */
object AvatarModelLoader : BaseModelService() {

    // ─── 核心逻辑 ───

    /**
     * 获取底模配置并统计需要下载的模型资源（ktx 优先）
     *
     * @return Map<url, md5> - 需要下载的模型资源
     */
    private fun collectMissingModels(): Map<String, String> {
        val downloadMap = mutableMapOf<String, String>()

        // The config is reloaded on every call. A null config or a null part leaves that part out,
        // so a null config yields an empty map.
        val basicModelMo = AvatarCommon.loadBasicModelConfig()
        val body = basicModelMo?.soulBody
        val cloth = basicModelMo?.soulCloth
        val pants = basicModelMo?.soulPans
        val socks = basicModelMo?.soulSocks
        val shoes = basicModelMo?.soulShoes

        val bundleDir = NawaCacheManager.avatarBundleDir

        // body
        if (body != null) {
            // For each part the ktx file is tried first. If ktxUrl is set and missing, only it is
            // added, even when url is also missing. If ktxUrl is set and ready, or is empty, the
            // else-if checks url and adds it if missing.
            if (!TextUtils.isEmpty(body.ktxUrl) && !NawaCacheManager.isBundleReady(bundleDir, body.ktxUrl, body.ktxMd5)) {
                downloadMap[body.ktxUrl] = body.ktxMd5
            } else if (!TextUtils.isEmpty(body.url) && !NawaCacheManager.isBundleReady(bundleDir, body.url, body.md5)) {
                downloadMap[body.url] = body.md5
            }
        }

        // cloth
        if (cloth != null) {
            if (!TextUtils.isEmpty(cloth.ktxUrl) && !NawaCacheManager.isBundleReady(bundleDir, cloth.ktxUrl, cloth.ktxMd5)) {
                downloadMap[cloth.ktxUrl] = cloth.ktxMd5
            } else if (!TextUtils.isEmpty(cloth.url) && !NawaCacheManager.isBundleReady(bundleDir, cloth.url, cloth.md5)) {
                downloadMap[cloth.url] = cloth.md5
            }
        }

        // pants
        if (pants != null) {
            if (!TextUtils.isEmpty(pants.ktxUrl) && !NawaCacheManager.isBundleReady(bundleDir, pants.ktxUrl, pants.ktxMd5)) {
                downloadMap[pants.ktxUrl] = pants.ktxMd5
            } else if (!TextUtils.isEmpty(pants.url) && !NawaCacheManager.isBundleReady(bundleDir, pants.url, pants.md5)) {
                downloadMap[pants.url] = pants.md5
            }
        }

        // socks
        if (socks != null) {
            if (!TextUtils.isEmpty(socks.ktxUrl) && !NawaCacheManager.isBundleReady(bundleDir, socks.ktxUrl, socks.ktxMd5)) {
                downloadMap[socks.ktxUrl] = socks.ktxMd5
            } else if (!TextUtils.isEmpty(socks.url) && !NawaCacheManager.isBundleReady(bundleDir, socks.url, socks.md5)) {
                downloadMap[socks.url] = socks.md5
            }
        }

        // shoes
        if (shoes != null) {
            if (!TextUtils.isEmpty(shoes.ktxUrl) && !NawaCacheManager.isBundleReady(bundleDir, shoes.ktxUrl, shoes.ktxMd5)) {
                downloadMap[shoes.ktxUrl] = shoes.ktxMd5
            } else if (!TextUtils.isEmpty(shoes.url) && !NawaCacheManager.isBundleReady(bundleDir, shoes.url, shoes.md5)) {
                downloadMap[shoes.url] = shoes.md5
            }
        }

        return downloadMap
    }

    /**
     * 下载所有缺失的模型资源
     *
     * @param model 未使用
     * @throws IllegalStateException 下载或解压失败时抛出
     */
    private fun downloadModels(model: Any?) {
        // The lock covers only the state checks and setStateType(1), so these happen as one step
        // relative to other holders of this lock. The downloads run outside it.
        synchronized(this) {
            if (isLoading) {
                return
            }

            if (isLoaded) {
                // Already loaded: load() runs again, which also sets the whole-body directory
                // again, and nothing is downloaded.
                load()
                return
            }

            setStateType(1)
        }
        // The callbacks are posted because this code runs on an IO thread. The handler runs posts
        // in order, so onLoadStart comes before onProgress(0).
        mainHandler.post { notifyLoadStart() }
        mainHandler.post { notifyProgressStart() }

        // 3：所有模型资源均已就绪
        if (getLoadStatus() == 3) {
            // Status 3 means every configured file is already cached, so no map is built.
            load()
            return
        }

        val downloadMap = collectMissingModels()
        val keys = downloadMap.keys.toList()
        // size is the number of files to fetch. When it is 0 the loop is skipped and load()
        // follows directly.
        val size = keys.size
        val bundleDir = NawaCacheManager.avatarBundleDir
        var percentNum = 0f

        for (i in keys.indices) {
            val url = keys[i]
            val md5 = downloadMap[url]
            val localPath = NawaCacheManager.getLocalPath(bundleDir, url)

            // 使用 CameraDownloadUtils 支持进度回调
            val downloadUtils = CameraDownloadUtils()
            val success = downloadUtils.downloadSync(url, localPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(total: Long, current: Long, rate: Float, networkSpeed: Float) {
                    mainHandler.post {
                        // Overall progress is the completed share plus this file's share scaled by
                        // rate. With 4 files, one finished (percentNum 25) and rate 0.5, it is 25
                        // + 0.5 * 100 / 4 = 37.5, reported as 37.
                        val progress = (percentNum + rate * 100 / size).toInt()
                        getOnLoadListener()?.onProgress(progress)
                    }
                }
            })

            // State 2 is set before throwing. The exception then reaches doOnError, where
            // onLoadError sets 2 again and posts onError. A failed unzip throws without this
            // direct setStateType(2) and relies on onLoadError.
            if (!success || !NawaCacheManager.isBundleReady(bundleDir, url, md5 ?: "")) {
                setStateType(2)
                throw IllegalStateException("网络异常，请稍候重试")
            }

            // 解压 zip（如果有）
            if (url.endsWith(".zip")) {
                // Files are extracted into bundleDir, next to the zip.
                val ok = ZipExtractor.unzipFile(localPath, bundleDir)
                if (!ok) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            // Each finished file adds 100/size. With 3 files each step is about 33.33, so the
            // reported values are 33, 66, and then 100 or 99 depending on float rounding.
            mainHandler.post {
                // percentNum is only changed inside posted blocks, so the handler thread owns
                // it.
                percentNum += 100.0f / size
                getOnLoadListener()?.onProgress(percentNum.toInt())
            }
        }

        // load() runs here on the IO thread, right after the last progress post is queued.
        load()
    }

    /**
     * 通知加载开始
     */
    private fun notifyLoadStart() {
        getOnLoadListener()?.onLoadStart()
    }

    /**
     * 通知进度开始
     */
    private fun notifyProgressStart() {
        getOnLoadListener()?.onProgress(0)
    }

    /**
     * 加载失败回调
     */
    private fun onLoadError(throwable: Throwable) {
        // Called from doOnError. The listener's onError is posted to mainHandler like the other
        // callbacks.
        setStateType(2)
        mainHandler.post { getOnLoadListener()?.onError(throwable) }
    }

    // ─── 加载 ───

    /**
     * 加载所有模型资源
     *
     * 在 IO 线程执行下载，成功后回调 load() 通知加载完成
     */
    @Synchronized
    fun <T : Any?> loadModels(model: T): Flowable<T> {
        // The lock covers only building this chain. downloadModels takes the same lock around
        // the status checks at its start.
        return Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext { downloadModels(it) }
            .doOnError { onLoadError(it) }
    }

    /**
     * 加载完成回调，并设置模型资源目录
     */
    override fun load() {
        super.load()
        // Runs after the base load. Every path that calls load() sets the directory: already
        // loaded, status 3, or a finished download.
        AiModelPaths.setWholeBodyDir(NawaCacheManager.avatarBundleDir)
    }

    // ─── 状态检查 ───

    /**
     * 获取当前模型资源加载状态
     *
     * @return 2 表示有资源缺失，3 表示全部就绪
     */
    fun getLoadStatus(): Int {
        // Unlike collectMissingModels, this checks both ktxUrl and url of each part, and returns 2
        // at the first file that is not ready.
        val basicModelMo = AvatarCommon.loadBasicModelConfig()
        val body = basicModelMo?.soulBody
        val cloth = basicModelMo?.soulCloth
        val pants = basicModelMo?.soulPans
        val socks = basicModelMo?.soulSocks
        val shoes = basicModelMo?.soulShoes

        val bundleDir = NawaCacheManager.avatarBundleDir

        // body
        if (body != null) {
            if (!TextUtils.isEmpty(body.ktxUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, body.ktxUrl, body.ktxMd5)) {
                    return 2
                }
            }
            if (!TextUtils.isEmpty(body.url)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, body.url, body.md5)) {
                    return 2
                }
            }
        }

        // cloth
        if (cloth != null) {
            if (!TextUtils.isEmpty(cloth.ktxUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, cloth.ktxUrl, cloth.ktxMd5)) {
                    return 2
                }
            }
            if (!TextUtils.isEmpty(cloth.url)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, cloth.url, cloth.md5)) {
                    return 2
                }
            }
        }

        // pants
        if (pants != null) {
            if (!TextUtils.isEmpty(pants.ktxUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, pants.ktxUrl, pants.ktxMd5)) {
                    return 2
                }
            }
            if (!TextUtils.isEmpty(pants.url)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, pants.url, pants.md5)) {
                    return 2
                }
            }
        }

        // socks
        if (socks != null) {
            if (!TextUtils.isEmpty(socks.ktxUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, socks.ktxUrl, socks.ktxMd5)) {
                    return 2
                }
            }
            if (!TextUtils.isEmpty(socks.url)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, socks.url, socks.md5)) {
                    return 2
                }
            }
        }

        // shoes
        if (shoes != null) {
            if (!TextUtils.isEmpty(shoes.ktxUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, shoes.ktxUrl, shoes.ktxMd5)) {
                    return 2
                }
            }
            if (!TextUtils.isEmpty(shoes.url)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, shoes.url, shoes.md5)) {
                    return 2
                }
            }
        }

        // Also returned when the config or every part is null.
        return 3
    }
}
