/*
 * Drives a loading screen that prepares native libraries and three sets of avatar resources, then
 * reports progress and a final result through LiveData. requestCheck only probes whether
 * everything is already in place and posts the answer to loadResult. startLoading installs
 * progress listeners on the three loaders, then runs the library download and the three loads as
 * one chained Flowable on the io scheduler. The listeners write weighted shares into progresses
 * and publish their sum to progress. Each completion calls finishLoading, which, once every loader
 * reads loaded, animates progress to 100 and sets finished and loadResult.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.util.SparseIntArray
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import app.context.AppHolder
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import project.android.fastimage.filter.soul.RingRender
import java.util.concurrent.TimeUnit

/**
 * Description: 加载界面ViewModel
 */
class MetaPlazaLoadingViewModel(app: Application) : RxViewModel(app) {

    companion object {
        private fun emitLoadCheck(
            viewModel: MetaPlazaLoadingViewModel,
            data: Any?,
            emitter: FlowableEmitter<Boolean>
        ) {
            // Emits exactly one value and then completes, so the subscriber in requestCheck sees a
            // single true or false.
            emitter.onNext(viewModel.loadIfReady(data))
            emitter.onComplete()
        }

        private fun startSoDownload(
            viewModel: MetaPlazaLoadingViewModel,
            emitter: FlowableEmitter<Any>
        ) {
            // With the libraries already loaded the step completes at once; otherwise it stays
            // open until the download listener or the openCameraWhenReady callback ends it.
            if (RingRender.hasSoLoaded) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                    override fun onPercent(percent: Int) {
                        // Download progress is stored under key 0 and weighted to a tenth, so 50
                        // percent adds 5.
                        viewModel.progresses.put(0, (percent * 0.1).toInt())

                        // Sums every stored share; with full inputs of 100 the shares under keys 0
                        // to 3 are 10, 20, 10 and 60, which total 100.
                        var totalProgress = 0
                        val values = viewModel.progresses.valueIterator()
                        while (values.hasNext()) {
                            totalProgress += values.next()
                        }
                        viewModel.progress.value = totalProgress
                    }

                    // The empty-string item only tells the next flatMap stage to start; its value
                    // is ignored.
                    override fun onDownloadFinish() {
                        emitter.onNext("")
                        emitter.onComplete()
                    }

                    // An error here ends the chain in startLoading, whose onError clears the
                    // listeners and sets finished to false.
                    override fun onError() {
                        emitter.onError(IllegalStateException("So下载失败"))
                    }
                })
                // This callback ends the step without waiting for the download: it detaches the
                // listener, then emits and completes the same way a finished download does.
                StableSolibUtils.openCameraWhenReady(AppHolder.getContext()) { cancelSoDownload(emitter) }
                return
            }
        }

        private fun cancelSoDownload(emitter: FlowableEmitter<Any>) {
            StableSolibUtils.setDownloadListener(null)
            emitter.onNext("")
            emitter.onComplete()
        }

        /**
         * Each loader receives only the user data and drops the upstream item, so the chain in
         * startLoading uses that item just to order the loads.
         */
        private fun loadSoulSo(data: Any?, value: Any?) =
            AvatarModelLoader3.loadModel(data)

        private fun loadBeautyRes(data: Any?, arg: Any?) =
            AvatarModelLoader.loadModels(data)

        private fun loadMetaRes(data: Any?, arg: Any?) =
            NawaAvatarModelService.loadModelAsync(data)
    }

    /**
     * Final outcome: true from a passing check or a completed timer, false when the check errors.
     */
    val loadResult = MutableLiveData<Boolean>()

    val progress = MutableLiveData<Int>()

    /**
     * Set true when the progress timer completes and false when the load chain or the timer
     * errors.
     */
    val finished = MutableLiveData<Boolean>()

    /**
     * Per-source progress shares keyed 0 to 3; their values are summed to give the displayed
     * percentage.
     */
    val progresses = SparseIntArray()

    /**
     * Besides answering, it passes the status to setStateType, so each evaluation also records the
     * status.
     */
    private fun <T> checkLoadStatus(ganUser: T): Boolean {
        val checkStatus = NawaAvatarModelService.checkResourceStatus(ganUser)
        NawaAvatarModelService.setStateType(checkStatus)
        return checkStatus == 3
    }

    /**
     * Two routes lead to the same success. The first relies on the loaders' loaded flags, the
     * second on their state values all equalling 3. On either route the render flags are set and
     * each loader is told to finish. Both routes test checkLoadStatus last, so it runs only when
     * the earlier terms hold, and it can run twice in one call.
     */
    private fun <T> loadIfReady(ganUser: T): Boolean {
        if (StableSolibUtils.verifySolibs()
            && AvatarModelLoader3.isLoaded()
            && AvatarModelLoader.isLoaded
            && checkLoadStatus(ganUser)
        ) {
            RingRender.hasSoLoaded = true
            RingRender.hasSoulResourceLoaded = true
            AvatarModelLoader3.finishLoad()
            AvatarModelLoader.load()
            NawaAvatarModelService.load()
            return true
        } else if (StableSolibUtils.verifySolibs() && AvatarModelLoader3.checkState() == 3
            && AvatarModelLoader.getLoadStatus() == 3 && checkLoadStatus(ganUser)
        ) {
            RingRender.hasSoLoaded = true
            RingRender.hasSoulResourceLoaded = true
            AvatarModelLoader3.finishLoad()
            AvatarModelLoader.load()
            NawaAvatarModelService.load()
            return true
        }
        return false
    }

    /**
     * Runs the check off the main thread and hands the subscription to register; an error reports
     * false instead of propagating.
     */
    fun <T> requestCheck(ganUser: T?) {
        register(Flowable.create<Boolean>({
            emitLoadCheck(this, ganUser, it)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any>() {
                override fun onError(t: Throwable?) {
                    loadResult.value = false
                }

                override fun onNext(t: Any?) {
                    loadResult.value = t as Boolean
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * Each of the three listeners calls this on completion; only when all four flags are set does
     * it detach the listeners and start the final animation.
     */
    fun finishLoading() {
        if (RingRender.hasSoLoaded
            && AvatarModelLoader3.isLoaded()
            && AvatarModelLoader.isLoaded
            && NawaAvatarModelService.isLoaded
        ) {
            resetListeners()
            startProgressTimer()
        }
    }

    fun startProgressTimer() {
        var drawProgress = 0

        val values = progresses.valueIterator()
        while (values.hasNext()) {
            drawProgress += values.next()
        }

        // Capped at 99 so the remaining duration is at least 1 and the division below never
        // divides by zero.
        val hasLoadedProgress = minOf(drawProgress, 99)

        val duration: Long = 100 - hasLoadedProgress.toLong()
        // Integer division spreads the rest over about 100 ms: from 40 the duration is 60 ticks at
        // 1 ms, from 80 it is 20 ticks at 5 ms.
        val interval = 100 / duration

        // Emits hasLoadedProgress up to 99, one value per interval, starting with no delay.
        register(Flowable.intervalRange(hasLoadedProgress.toLong(), duration, 0, interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any>() {
                override fun onNext(t: Any?) {
                    progress.value = (t as Long).toInt()
                }

                override fun onError(t: Throwable?) {
                    finished.value = false
                }

                override fun onComplete() {
                    progress.value = 100
                    finished.value = true
                    // Copies the timer's true result into loadResult, so one observer can react to
                    // both the check path and the loading path.
                    loadResult.value = finished.value
                }
            }))
    }

    /**
     * Progress and completion arrive only through the listeners set here; the Flowable chain below
     * handles nothing but errors.
     */
    fun <T> startLoading(ganUser: T) {
        AvatarModelLoader3.setListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onComplete() {
                finishLoading()
            }

            override fun onProgress(progress: Int) {
                // Key 1, weighted to a fifth.
                progresses.put(1, (progress * 0.2f).toInt())
                var totalProgress = 0
                val values = progresses.valueIterator()
                while (values.hasNext()) {
                    totalProgress += values.next()
                }

                this@MetaPlazaLoadingViewModel.progress.value = totalProgress
            }

            override fun onError(throwable: Throwable) {

            }
        })
        AvatarModelLoader.setOnLoadListener(object : OnLoadListener {
            override fun onLoadStart() {

            }

            override fun onComplete() {
                finishLoading()
            }

            override fun onProgress(progress: Int) {
                // Key 2, weighted to a tenth.
                progresses.put(2, (progress * 0.1f).toInt())

                var totalProgress = 0

                val values = progresses.valueIterator()
                while (values.hasNext()) {
                    totalProgress += values.next()
                }
                this@MetaPlazaLoadingViewModel.progress.value = totalProgress
            }

            override fun onError(throwable: Throwable) {

            }
        })
        NawaAvatarModelService.setOnLoadListener(object : OnLoadListener {
            override fun onLoadStart() {
            }

            override fun onComplete() {
                finishLoading()
            }

            override fun onProgress(progress: Int) {
                // Key 3, weighted to six tenths, the largest share.
                progresses.put(3, (progress * 0.6f).toInt())

                var totalProgress = 0

                val values = progresses.valueIterator()
                while (values.hasNext()) {
                    totalProgress += values.next()
                }
                this@MetaPlazaLoadingViewModel.progress.value = totalProgress
            }

            override fun onError(throwable: Throwable) {
            }
        })
        // Stages run in order: each flatMap starts only after the previous stage emits, beginning
        // with the library download.
        register(Flowable.create<Any>(
            {
                startSoDownload(this, it)
            }, BackpressureStrategy.BUFFER
        )
            .flatMap { loadSoulSo(ganUser, it) }
            .flatMap { loadBeautyRes(ganUser, it) }
            .flatMap { loadMetaRes(ganUser, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any?>() {
                // Only failure is handled here; success is signalled through the listeners'
                // onComplete calls into finishLoading.
                override fun onError(t: Throwable?) {
                    resetListeners()
                    finished.value = false
                }

                override fun onNext(t: Any?) {
                }

                override fun onComplete() {
                }
            })
        )
    }

    /**
     * Clears the download listener and the three load listeners; called from finishLoading, from
     * the chain's onError and from onCleared.
     */
    fun resetListeners() {
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader3.setListener(null)
        AvatarModelLoader.setOnLoadListener(null)
        NawaAvatarModelService.setOnLoadListener(null)
    }

    override fun onCleared() {
        resetListeners()
        super.onCleared()
    }
}
