/*
 * Tracks cold-start loading of the render library and avatar models and turns it into a 0 to 100
 * progress value for a loading screen. When onLoadComplete is called and isLoaded confirms that
 * the render library, each avatar model loader and the superclass are ready, the listeners are
 * detached. startProgress then animates the remaining progress within a budget of about three
 * seconds counted from construction. When that animation completes, progress is pinned at 100 and
 * loadingDone turns true.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaModelLoadViewModel
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import project.android.fastimage.filter.soul.RingRender
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MetaPlazaColdStartLoadingViewModel(app: Application)
    : NawaModelLoadViewModel(app){

    private val preloadList = ArrayList<String>()

    init {
        preloadList.add("3DMM")
        preloadList.add("faceDetect")
        preloadList.add("PTA")
    }

    /**
     * Set when the view model is created; onLoadComplete subtracts it from the current time to
     * find how much of the three-second budget is used.
     */
    private var startTime = System.currentTimeMillis()
    val loadingDone = MutableLiveData<Boolean>()

    override fun getProgressWeight(): Float =0.3f

    /**
     * Detaches the listeners on the library downloader and each model loader, so later load events
     * no longer reach this view model.
     */
    override fun cancelLoad() {
        super.cancelLoad()
        StableSolibUtils.setDownloadListener(null)
        AvatarModelLoader3.setListener(null)
        AvatarModelLoader.setOnLoadListener(null)
        NawaAvatarModelService.setOnLoadListener(null)
    }


    fun startProgress(leftTime: Long) {
        // Example: 1200 ms elapsed with progress at 40 gives 1800 ms left and 60 steps, so a step
        // every 30 ms from 40 up to 99, then 100 on completion.
        val leftDuration = 3000 - leftTime
        // Capped at 99 so remainDistance is at least 1 and the division below is never by zero.
        val fromProgress = (getProgressLiveData().value ?: 0).coerceAtMost(99)
        val remainDistance = 100 - fromProgress
        // at least 200ms in total when little of the 3s budget is left
        val stepTime = (if (leftDuration < 500) 200L else leftDuration) / remainDistance
        val disposable = Flowable.intervalRange(
            fromProgress.toLong(),
            (100 - fromProgress).toLong(),
            0,
            stepTime,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                fun updateProgress(it: Long) {
                    getProgressLiveData().value = it.toInt()
                }

                override fun onNext( o: Long) {
                    updateProgress(o)
                }
                override fun onComplete() {
                    getProgressLiveData().setValue(100)
                    loadingDone.setValue(true)
                }

                override fun onError(t: Throwable?) {
                    //ignored
                }
            })
            register(disposable)
    }

    override fun onLoadComplete() {
        if (isLoaded()) {
            cancelLoad()
            startProgress(System.currentTimeMillis() - startTime)
        }
    }

    override fun isLoaded(): Boolean {
        if (!RingRender.hasSoLoaded) {
            return false
        }
        if (!AvatarModelLoader3.isLoaded()) {
            return false
        }
        if (!AvatarModelLoader.isLoaded) {
            return false
        }
        if (!NawaAvatarModelService.isLoaded) {
            return false
        }
        return super.isLoaded()
    }

    companion object
}
