/*
 * Drives avatar resource loading for MULoadingActivity on top of NawaModelLoadViewModel.
 * startLoading waits for the native libraries, then chains model resource loading, AvatarLoader
 * and AvatarModelLoader3 on an io thread. Meanwhile the loader listeners write weighted per-stage
 * values into the shared progress map and publish its sum. When a loader reports completion and
 * isLoaded confirms every part, runProgressTimer animates the remaining percentage, stretched so
 * that fast loads still last about three seconds, and then sets completeLiveData to true; an error
 * in the chain sets it to false. loadModels is a separate check-then-load chain whose Boolean
 * results go to resultLiveData.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import app.context.AppHolder
import io.reactivex.schedulers.Schedulers
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarLoader
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import nawa.NawaPropLoader
import org.reactivestreams.Publisher
import project.android.fastimage.filter.soul.RingRender
import java.util.concurrent.TimeUnit

class MULoadingResViewModel(app: Application) : NawaModelLoadViewModel(app) {
    val completeLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<Boolean>()
    /**
     * The same names are passed to both the base loadModels(it) and loadModelResources.
     */
    private val modelNames = ArrayList<String>()

    init {
        modelNames.add("3DMM")
        modelNames.add("faceDetect")
        modelNames.add("PTA")
    }

    /**
     * After the base cancellation, drops the listeners set in startLoading so their callbacks no
     * longer call into this instance.
     */
    override fun cancelLoad() {
        super.cancelLoad()
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader3.setListener(null)
        AvatarLoader.setListener(null)
    }

    /**
     * Called from both loader listeners. Only a call that finds every part loaded through isLoaded
     * cancels loading and starts the timer, passing the time elapsed since startLoading.
     */
    fun onLoadFinished(start: Long) {
        if (isLoaded()) {
            cancelLoad()
            runProgressTimer(System.currentTimeMillis() - start)
        }
    }

    /**
     * Precondition chain: the native libraries, AvatarModelLoader3 and AvatarLoader must each be
     * loaded or report state 3. The flags are then set and both loaders finished before the base
     * loadModels runs. A failed check throws, which reaches onError and posts false to
     * resultLiveData.
     */
    fun loadModels() {
        register(
            Flowable.just(modelNames)
                .doOnNext {
                    // The so libraries and the base resources have to be ready before the models load
                    if (RingRender.hasSoLoaded || StableSolibUtils.verifySolibs()) {
                        if (AvatarModelLoader3.isLoaded() || AvatarModelLoader3.checkState() == 3) {
                            if (AvatarLoader.isComplete() || AvatarLoader.checkStatus() == 3) {
                                RingRender.hasSoLoaded = true
                                RingRender.hasSoulResourceLoaded = true
                                AvatarModelLoader3.finishLoad()
                                AvatarLoader.finishLoad()
                            } else {
                                throw IllegalStateException("so或者基础头文件不存在");
                            }
                        } else {
                            throw IllegalStateException("so或者基础头文件不存在");
                        }
                    } else {
                        throw IllegalStateException("so或者基础头文件不存在");
                    }
                }
                .flatMap { loadModels(it) as Publisher<Any> }
                .flatMap {
                    // Every value from the prop status stream reaches resultLiveData through
                    // onNext.
                    NawaPropLoader.propStatus()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Any>() {
                    fun setResult(result: Boolean) {
                        resultLiveData.value = result
                    }

                    override fun onError(t: Throwable?) {
                        resultLiveData.value = false
                    }

                    override fun onNext(t: Any?) {
                        setResult(t as Boolean)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * cost arrives as elapsed milliseconds and becomes the time left up to 3000 ms, or 200 when
     * that is under 500. Example: elapsed 1000 and progress 40 give cost 2000, so 60 ticks of 33
     * ms emit 40 to 99. Elapsed 2800 gives 200, so the ticks are 3 ms apart.
     */
    fun runProgressTimer(cost: Long) {
        val minCost = 3000
        var cost = minCost - cost
        var startProgress: Int = getProgressLiveData().value ?: 0
        // Capping at 99 leaves at least one tick, so the divisor below is never zero.
        startProgress = startProgress.coerceAtMost(99)
        var endProgress = 100
        cost = if (cost < 500) 200 else cost
        register(
            Flowable.intervalRange(
                startProgress.toLong(),
                (endProgress - startProgress).toLong(),
                0,
                cost / (endProgress - startProgress),
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Any>() {
                    fun setProgress(progress: Long) {
                        getProgressLiveData().setValue(progress.toInt())
                    }

                    override fun onError(t: Throwable?) {}
                    override fun onNext(t: Any?) {
                        setProgress((t as Number).toLong())
                    }

                    // The range stops at 99, so 100 and the completion flag are set here, which
                    // makes the activity navigate and finish.
                    override fun onComplete() {
                        getProgressLiveData().setValue(100)
                        completeLiveData.setValue(true)
                    }
                })
        )
    }

    /**
     * Every local part must be ready before the base class's own check counts.
     */
    override fun isLoaded(): Boolean {
        if (!RingRender.hasSoLoaded) {
            return false
        }
        if (!AvatarModelLoader3.isLoaded()) {
            return false
        }
        if (!AvatarLoader.isComplete()) {
            return false
        }
        return super.isLoaded()
    }

    /**
     * Returned to the base class; together with the 0.01, 0.15 and 0.49 factors in startLoading,
     * the weights add up to 1.0.
     */
    override fun getProgressWeight(): Float {
        return 0.35f
    }

    fun startLoading() {
        // start is captured once and shared by both listeners, so the timer measures from this
        // call.
        val start = System.currentTimeMillis()
        AvatarModelLoader3.setListener(object : OnLoadListener {
            override fun onLoadStart() {}
            override fun onError(t: Throwable) {}
            override fun onComplete() {
                onLoadFinished(start)
            }

            override fun onProgress(progress: Int) {
                // Key 1 holds this loader's share, at most 15 for progress 100. The published
                // value is the sum over all keys, e.g. 1 + 15 + 24 once the libraries are done and
                // AvatarLoader is at 50, plus whatever the other keys hold.
                getProgressMapValue().put(1, (progress * 0.15f).toInt())
                var total = 0
                for (v in getProgressMapValue().valueIterator()) {
                    total += v
                }
                getProgressLiveData().setValue(total)
                "3:" + getProgressMapValue().get(3)
            }
        })
        AvatarLoader.setListener(object : OnLoadListener {
            override fun onLoadStart() {}
            override fun onError(t: Throwable) {}
            override fun onComplete() {
                onLoadFinished(start)
            }

            override fun onProgress(progress: Int) {
                // Key 2 weights AvatarLoader progress by 0.49, so progress 100 gives 49.
                getProgressMapValue().put(2, (progress * 0.49f).toInt())
                var total = 0
                for (v in getProgressMapValue().valueIterator()) {
                    total += v
                }
                getProgressLiveData().setValue(total)
                "4:" + getProgressMapValue().get(4)
            }
        })

        register(
            Flowable.create({ emitter: FlowableEmitter<String> ->
                if (RingRender.hasSoLoaded) {
                    emitter.onNext("")
                    emitter.onComplete()
                } else {
                    StableSolibUtils.setDownloadListener(object : StableSolibUtils.OnSolibDownLoad {
                        override fun onPercent(process: Int) {
                            // Key 0 gets at most 1 point from the library download percentage.
                            getProgressMapValue().put(0, (process * 0.01).toInt())
                            var total = 0
                            for (v in getProgressMapValue().valueIterator()) {
                                total += v
                            }
                            getProgressLiveData().setValue(total)
                            "0:" + getProgressMapValue().get(0)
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
                        // This ready callback also emits, after detaching the download listener so
                        // that no further percent updates land in key 0.
                        StableSolibUtils.setDownloadListener(null)
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                }
            }, BackpressureStrategy.BUFFER)
                .flatMap { (loadModelResources(modelNames)) }
                .flatMap { (AvatarLoader.loadAsync("")) as Publisher<out Any?>? }
                .flatMap { AvatarModelLoader3.loadModel("") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<String>() {
                    // A failure anywhere in the chain, including the library download error, sets
                    // completeLiveData to false so the activity shows its retry button.
                    override fun onError(t: Throwable?) {
                        completeLiveData.setValue(false)
                    }

                    // Success is signalled by the loader listeners through onLoadFinished, not by
                    // this subscriber.
                    override fun onNext(t: String) {
                    }

                    override fun onComplete() {

                    }

                })
        )
    }

    companion object

}
