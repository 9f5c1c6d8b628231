/*
 * Drives a staged load for the New Year page: it ensures a native library is present, loads three
 * named model resources, then loads an avatar model, and merges each stage's progress into one
 * progress LiveData. startLoading builds an RxJava chain on the io scheduler and registers it with
 * the base class, while listener callbacks write per-stage values into the shared progress map
 * keyed by stage. When the model loader reports completion and isLoaded confirms all stages,
 * onLoadFinished cancels the listeners and animates the bar to 100, after which completeLiveData
 * becomes true. A pipeline error sets completeLiveData to false instead.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.app.Application
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.context.AppHolder
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import project.android.fastimage.filter.soul.RingRender
import java.util.concurrent.TimeUnit

class NewYearLoadingViewModel(application: Application) :
    NawaModelLoadViewModel(application) {

    companion object

    /**
     * This is the only completion signal the activity watches: true comes from the end of the
     * progress animation and false from a pipeline error.
     */
    val completeLiveData = MutableLiveData<Boolean>()
    private val failedLiveData = MutableLiveData<Boolean>()
    /**
     * These names are handed in this order to loadModelResources in startLoading.
     */
    private val modelNames = ArrayList<String>()

    init {
        modelNames.add("3DMM")
        modelNames.add("faceDetect")
        modelNames.add("PTA")
    }

    /**
     * This proceeds only once isLoaded holds, so an early completion callback does nothing. time
     * is the moment startLoading began.
     */
    fun onLoadFinished(time: Long) {
        if (isLoaded()) {
            cancelLoad()
            animateProgress(System.currentTimeMillis() - time)
        }
    }

    fun animateProgress(loadTime: Long) {
        // restTime is the negative of the elapsed load time, so for a load of 1500 ms it is -1500,
        // which is under 500, and duration falls to the 200 ms minimum.
        val restTime = 0L - loadTime
        // Capping at 99 keeps endValue at 1 or more, so the period division below never divides by
        // zero.
        val startValue = getProgressLiveData().value?.coerceAtMost(99) ?: 0
        val endValue = 100 - startValue
        val minDuration = 200L
        val duration: Long = if (restTime < 500) minDuration else restTime
        val period = duration / endValue
        // For example, a start of 80 gives endValue 20 and a period of 200/20 = 10 ms, so the
        // range emits 80 through 99 one every 10 ms. onComplete then writes the final 100.
        register(Flowable.intervalRange(
            startValue.toLong(), endValue.toLong(), 0, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(value: Long) {
                    getProgressLiveData().value = value.toInt()
                }

                override fun onError(t: Throwable?) {}

                override fun onComplete() {
                    getProgressLiveData().setValue(100)
                    completeLiveData.setValue(true)
                }
            }))
    }

    /**
     * startTime is captured here and passed through the model listener to onLoadFinished to
     * measure how long the load took.
     */
    fun startLoading() {
        val startTime = System.currentTimeMillis()

        AvatarRepository.updateFestParticipation(1, null)

        AvatarModelLoader3.setListener(object : OnLoadListener {
            override fun onLoadStart() {}
            override fun onProgress(progress: Int) {
                // Model progress is scaled into stage slot 1 and then summed with the other slots:
                // 60% becomes 9, and with slot 0 at 1 the total is 10.
                getProgressMapValue().put(1, (progress * 0.15f).toInt())
                var totalProgress = 0
                for (v in getProgressMapValue().valueIterator()) {
                    totalProgress += v
                }
                getProgressLiveData().setValue(totalProgress)
                "3:${getProgressMapValue().get(3)}"
            }

            override fun onComplete() {
                onLoadFinished(startTime)
            }

            override fun onError(e: Throwable) {}
        })

        // The first stage emits one item when the native library is ready. That happens at once if
        // it is already loaded, or else after a download finish or the openCameraWhenReady
        // callback. A download error fails the whole chain.
        register(
            Flowable.create({ emitter: FlowableEmitter<String> ->
                if (RingRender.hasSoLoaded) {
                    emitter.onNext("")
                    emitter.onComplete()
                } else {
                    StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                        override fun onPercent(percent: Int) {
                            // The download percent is scaled into slot 0: 50 gives 0 and 100 gives
                            // 1.
                            getProgressMapValue().put(
                                0, (percent * 0.01).toInt()
                            )
                            var totalProgress = 0
                            for (v in getProgressMapValue().valueIterator()) {
                                totalProgress += v
                            }
                            getProgressLiveData().setValue(totalProgress)
                            "0:${getProgressMapValue().get(0)}"
                        }

                        override fun onDownloadFinish() {
                            emitter.onNext("")
                            emitter.onComplete()
                        }

                        override fun onError() {
                            emitter.onError(IllegalStateException("So下载失败"))
                        }
                    })
                    StableSolibUtils.openCameraWhenReady(AppHolder.getContext()) {
                        // The callback drops the download listener before emitting, so later
                        // download events no longer update progress.
                        StableSolibUtils.setDownloadListener(null)
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                }
            }, BackpressureStrategy.BUFFER)
                .flatMap { loadModelResources(modelNames) }
                .flatMap {
                    // The avatar model loads only after the library and model resources are ready.
                    // Its completion arrives through the listener set above, which calls
                    // onLoadFinished.
                    AvatarModelLoader3.loadModel("")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(s: String) {}
                    override fun onError(t: Throwable?) {
                        // Any error in the chain, including a failed library download, reports
                        // false, and the activity then shows its retry state.
                        completeLiveData.setValue(false)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    override fun cancelLoad() {
        // Clearing both static listeners stops their callbacks from reaching this ViewModel after
        // cancellation or once loading has finished.
        super.cancelLoad()
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader3.setListener(null)
    }

    override fun getProgressWeight(): Float {
        return 0.35f
    }

    override fun isLoaded(): Boolean {
        // All three must hold: the native library is loaded, the avatar model is loaded and the
        // base class's own resources are loaded.
        if (!RingRender.hasSoLoaded) {
            return false
        }
        if (!AvatarModelLoader3.isLoaded()) {
            return false
        }
        return super.isLoaded()
    }
}
