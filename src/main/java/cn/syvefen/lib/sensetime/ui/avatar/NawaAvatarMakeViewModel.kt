/*
 * Prepares an avatar aspect for use: it checks that both model loaders are loaded and that the
 * aspect's bundle files are cached, and downloads and unzips any missing ones on an io thread.
 * Progress goes out through percentLiveData (0 failed, 1 loading, 100 ready) and the aspect
 * through bundleLiveData. loadBundle is the entry point; its chain takes a fast path when
 * everything is already ready and otherwise loads models, then downloads, then waits for the
 * loaders. If the loaders are still busy, listeners call updateProgress later, and it republishes
 * currentBundle. onCleared disposes the chain and detaches those listeners.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.soulface.utils.MediaLog
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.io.IOException
import io.reactivex.schedulers.Schedulers
import app.util2.CollectionUtils2

class NawaAvatarMakeViewModel(application: Application) : RxViewModel(application) {
    /**
     * Holds the subscriptions created by loadBundle so onCleared can drop any still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * The aspect from the latest loadBundle call; updateProgress publishes it only once its
     * percent has reached 100.
     */
    private var currentBundle: AspectMo? = null
    val percentLiveData = MutableLiveData<Int>()
    val bundleLiveData = MutableLiveData<AspectMo>()

    /**
     * Called from both loaders' onComplete. It acts only when both report loaded, so whichever
     * finishes last triggers it, and it detaches the listeners so later completions do nothing.
     */
    private fun updateProgress() {
        if (AvatarModelLoader3.isLoaded() && AvatarModelLoader.isLoaded) {
            clearLoadListeners()
            percentLiveData.setValue(100)
            if (currentBundle != null && currentBundle!!.percent == 100) {
                bundleLiveData.setValue(currentBundle)
            }
        }
    }

    @Throws(IOException::class)
    private fun downloadBundle(url: String?, md5: String?) {
        val bundleDir: String = NawaCacheManager.avatarBundleDir
        if (TextUtils.isEmpty(url) || NawaCacheManager.isBundleReady(bundleDir, url, md5)) {
            return
        }
        val downloadUtils = CameraDownloadUtils()
        if (!downloadUtils.downloadSync(
                url ?: "",
                NawaCacheManager.getLocalPath(bundleDir, url!!),
                object : ProgressListener() {
                    override fun onProgressChanged(
                        bytesRead: Long,
                        contentLength: Long,
                        progress: Float,
                        speed: Float
                    ) {
                    }
                }) || !NawaCacheManager.isBundleReady(bundleDir, url, md5)
        ) {
            MediaLog.w("Download", "url = $url,md5 = $md5")
            throw IllegalStateException("网络异常，请稍候重试")
        }
        // Zip bundles are unpacked into the shared bundle directory after the md5 check passes.
        if (url.endsWith(".zip")) {
            if (!ZipExtractor.unzipFile(NawaCacheManager.getLocalPath(bundleDir, url), bundleDir)) {
                MediaLog.w("Download", "url = $url,md5 = $md5")
                // Drop the archive so the next attempt downloads and unpacks it again.
                File(NawaCacheManager.getLocalPath(bundleDir, url)).delete()
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
    }

    private fun clearLoadListeners() {
        AvatarModelLoader.setOnLoadListener(null)
        AvatarModelLoader3.setListener(null)
    }

    /**
     * Only onComplete is used; progress and errors from the loaders are ignored here.
     */
    private fun registerLoadListeners() {
        AvatarModelLoader3.setListener(object : OnLoadListener {
            override fun onLoadStart() {}
            override fun onProgress(progress: Int) {}
            override fun onComplete() {
                updateProgress()
            }

            override fun onError(throwable: Throwable) {}
        })
        AvatarModelLoader.setOnLoadListener(object : OnLoadListener {
            override fun onLoadStart() {}
            override fun onProgress(progress: Int) {}
            override fun onComplete() {
                updateProgress()
            }

            override fun onError(throwable: Throwable) {}
        })
    }

    /**
     * Detaching the listeners stops the loaders from calling back into this ViewModel's LiveData
     * after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        clearLoadListeners()
    }

    /**
     * currentBundle is set before the chain starts so a later updateProgress publishes this
     * aspect.
     */
    fun loadBundle(aspect: AspectMo) {
        currentBundle = aspect
        // The first filter drops the call while this aspect's percent is between 1 and 99, meaning
        // a load for it is already running; 0 (new or failed) and 100 (done) pass.
        disposables.add(
            Flowable.just(aspect)
                .filter { t: AspectMo -> aspect.percent !in 1..99 }
                .filter { t: AspectMo ->
                    val isLoaded3 = AvatarModelLoader3.isLoaded()
                    val isLoaded = AvatarModelLoader.isLoaded
                    val bundleDir = NawaCacheManager.avatarBundleDir
                    // Starts true, so AspectParamMo and bundleID "-1" count as ready without any
                    // file check.
                    var isBundleReady = true
                    if (t !is AspectParamMo) {
                        if (t.bundleID != "-1") {
                            if (t is AspectBodyMo) {
                                val body = t
                                // An aspect with a suit list is ready only if every suit item's
                                // bundle is ready.
                                isBundleReady = if (!CollectionUtils2.isEmpty(body.suitInfo)) {
                                    body.suitInfo!!.all { NawaCacheManager.isBundleReady(bundleDir, it!!.bundleUrl, it.bundleMd5) }
                                } else {
                                    // A missing ktx url or md5 counts as ready, but a missing main
                                    // url or md5 below counts as not ready, so such an aspect
                                    // always takes the full load path.
                                    val isBundleReady1: Boolean = if (body.ktxBundleUrl.isNotEmpty() && body.ktxBundleMd5.isNotEmpty()) body.let {
                                        NawaCacheManager.isBundleReady(
                                            bundleDir, it.ktxBundleUrl,
                                            it.ktxBundleMd5
                                        )
                                    } else true
                                    val isBundleReady2: Boolean = if (body.bundleUrl.isNotEmpty() && body.bundleMd5.isNotEmpty()) body.let {
                                        NawaCacheManager.isBundleReady(
                                            bundleDir,
                                            it.bundleUrl,
                                            it.bundleMd5
                                        )
                                    } else false
                                    isBundleReady1 && isBundleReady2
                                }
                            } else {
                                val prop = t as AspectPropMo
                                isBundleReady = if (prop.head != null) {
                                    // Only head entries with dataType 0 are checked; for each of
                                    // the ktx and main bundles, a url for which isNotEmpty is
                                    // false is not checked and counts as ready.
                                    prop.head!!.data!!.all { data: AvatarBundleMo? ->
                                        data!!.dataType != 0 || (!data.bundleInfo?.ktxBundleUrl.isNotEmpty() || data.bundleInfo.let {
                                            NawaCacheManager.isBundleReady(
                                                bundleDir,
                                                it?.ktxBundleUrl, it?.ktxBundleMd5
                                            )
                                        }) && (!data.bundleInfo?.bundleUrl.isNotEmpty() || data.bundleInfo.let {
                                            NawaCacheManager.isBundleReady(
                                                bundleDir,
                                                it?.bundleUrl,
                                                it?.bundleMd5
                                            )
                                        })
                                    }
                                } else {
                                    val isBundleReady1: Boolean = if (prop.ktxBundleUrl.isNotEmpty() && prop.ktxBundleMd5.isNotEmpty()) prop.let {
                                        NawaCacheManager.isBundleReady(
                                            bundleDir, it.ktxBundleUrl,
                                            it.ktxBundleMd5
                                        )
                                    } else true
                                    val isBundleReady2: Boolean = if (prop.bundleUrl.isNotEmpty() && prop.bundleMd5.isNotEmpty()) prop.let {
                                        NawaCacheManager.isBundleReady(
                                            bundleDir, it.bundleUrl,
                                            it.bundleMd5
                                        )
                                    } else false
                                    isBundleReady1 && isBundleReady2
                                }
                            }
                        }
                    }
                    // Runs on the io thread, hence postValue; progress reads 1 whenever either
                    // loader is still busy.
                    if (isLoaded3 && isLoaded) {
                        percentLiveData.postValue(100)
                    } else {
                        percentLiveData.postValue(1)
                    }
                    // Fast path: with both loaders loaded and all files cached, the aspect is
                    // marked 100 and posted. Returning false skips the load and download steps,
                    // and the subscriber never sees it.
                    if (isLoaded3 && isLoaded && isBundleReady) {
                        t.percent = 100
                        bundleLiveData.postValue(t)
                        return@filter false
                    }
                    true
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { t: AspectMo ->
                    t.percent = 1
                    // On the main thread, observers receive the aspect with percent 1 before the
                    // io work starts.
                    bundleLiveData.setValue(t)
                }
                .observeOn(Schedulers.io())
                .flatMap { t: AspectMo ->
                    AvatarModelLoader3.loadModel(
                        t
                    )
                }
                .flatMap { t: AspectMo ->
                    AvatarModelLoader.loadModels(
                        t
                    )
                }
                .doOnNext { t: AspectMo ->
                    if (t is AspectBodyMo && !CollectionUtils2.isEmpty(t.suitInfo)) {
                        // Each suit item downloads both bundles; downloadBundle skips empty urls,
                        // so an absent ktx bundle is fine.
                        val body = t
                        for (propMo in body.suitInfo!!) {
                            downloadBundle(propMo.bundleUrl, propMo.bundleMd5)
                            downloadBundle(propMo.ktxBundleUrl, propMo.ktxBundleMd5)
                        }
                    } else {
                        // Other aspects are handled as AspectPropMo: head entries of dataType 0
                        // download both bundles, otherwise the prop's own two urls are used.
                        val prop = t as AspectPropMo
                        if (prop.head != null) {
                            for (data in prop.head!!.data!!) {
                                if (data!!.dataType == 0) {
                                    downloadBundle(data.bundleInfo?.bundleUrl, data.bundleInfo?.bundleMd5)
                                    downloadBundle(data.bundleInfo?.ktxBundleUrl, data.bundleInfo?.ktxBundleMd5)
                                }
                            }
                        } else {
                            downloadBundle(
                                prop.bundleUrl,
                                prop.bundleMd5
                            )
                            downloadBundle(
                                prop.ktxBundleUrl,
                                prop.ktxBundleMd5
                            )
                        }
                    }
                    // Reached only if every download returned without throwing; any failure skips
                    // this and goes to onError with percent unchanged.
                    t.percent = 100
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { aspect: AspectMo -> //等待其他同类型资源加载完成
                    val isLoaded3 = AvatarModelLoader3.isLoaded()
                    val isLoaded = AvatarModelLoader.isLoaded
                    val isAllLoaded = isLoaded3 && isLoaded
                    if (!isAllLoaded) {
                        registerLoadListeners()
                        ToastPresenter.showString("请等待其他资源加载完")
                    }
                    isAllLoaded
                }
                .subscribeWith(object : DisposableSubscriber<AspectMo>() {
                    override fun onComplete() {}
                    override fun onNext(aspect: AspectMo) {
                        // Publishes the finished aspect, whose percent is already 100.
                        bundleLiveData.setValue(aspect)
                        percentLiveData.setValue(100)
                    }

                    override fun onError(throwable: Throwable) {
                        // Resetting percent to 0 lets a later loadBundle retry through the first
                        // filter; null in bundleLiveData and 0 in percentLiveData signal the
                        // failure.
                        aspect.percent = 0
                        bundleLiveData.setValue(null)
                        percentLiveData.setValue(0)
                        SLogHolder.logger.w("AvatarMake", "switch avatar bundle:" + Log.getStackTraceString(throwable))
                    }
                })
        )
    }
}
