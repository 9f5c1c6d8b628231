/*
 * Turns a list of model type names into model services and a prop package, loads them, and adds up
 * their progress. loadModels only checks that each service is finished or reports state 3, and
 * prepares it. loadModelResources resolves and caches the services, attaches progress listeners,
 * runs every model load stream, and starts the prop package only after all of them complete.
 * Progress from each source sits in one SparseIntArray under its own key (models from 100 upward,
 * prop package at 200), and the sum is posted to progressLiveData. The isLoading, isLoaded and
 * isReady checks read the cached services, which stay null until loadModelResources has run.
 */
package cn.syvefen.android.nawa.cpnt.viewmodel

import android.app.Application
import android.util.Log
import android.util.SparseIntArray
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.quarolor.android.nawa.service.ModelServiceManager
import cn.quarolor.android.nawa.service.NawaModelService
import cn.quarolor.android.nawa.service.NawaZipPropService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import nawa.NawaPropLoader
import org.reactivestreams.Publisher

/**
 * Subclasses may override getProgressWeight, onLoadComplete, isLoading, isLoaded, isReady and
 * cancelLoad.
 */
open class NawaModelLoadViewModel(app: Application) : RxViewModel(app) {

    /**
     * 模型服务列表
     */
    private var modelServices: List<NawaModelService>? = null
    /**
     * 资源服务
     */
    private var propService: NawaZipPropService? = null

    /**
     * 下载进度监听
     */
    private val progressLiveData = MutableLiveData<Int>()
    /**
     * Entries are never removed here, so a value stays in the sum until the same key is written
     * again.
     */
    private val progressMap = SparseIntArray()

    fun getProgressLiveData(): MutableLiveData<Int> = progressLiveData
    /**
     * Exposed so a subclass can write its own slot, such as key 0, into the same sum.
     */
    fun getProgressMapValue(): SparseIntArray = progressMap

    /**
     * 加载模型
     */
    protected fun loadModels(modelTypeList: ArrayList<String>): Flowable<Boolean> {
        // 1.校验本地文件中是否已经存在
        return Flowable.just(modelTypeList)
            .flatMap {
                // The fetched services are not cached here, unlike in resolveServices.
                fetchModelTypes(it)
            }
            .map {
                // A check that throws inside map becomes an error signal on the returned Flowable.
                checkModelsReady(it)
            }
    }

    /**
     * 结合模型与加载服务
     */
    private fun fetchModelTypes(types: List<String>): Flowable<List<NawaModelService>> {
        return ModelServiceManager.fetchServices(types)
    }

    /**
     * Passes when every service is finished or reports checkModelState() of 3; services before a
     * failing one have already been prepared when the exception is thrown.
     */
    private fun checkModelsReady(services: List<NawaModelService>): Boolean {
        services.forEach {
            if (!it.isFinished) {
                if (it.checkModelState() != 3) {
                    throw IllegalStateException("模型本地不存在")
                }
            }
            it.prepare()
        }
        return true
    }

    /**
     * 加载资源
     */
    protected fun loadModelResources(modelTypeList: List<String>): Flowable<NawaZipResMo> {
        // 1. 连接缓存数据与加载对象
        // 2. 执行加载对象
        // 3. 加载最外层的道具资源
        return Flowable.just(modelTypeList)
            // 连接本地以及服务
            .flatMap {
                // Fetches services only when none are cached; otherwise the cached list is reused
                // and its listeners are installed again.
                resolveServices(it)
            }
            .doOnNext {
                // Caches the list and installs listeners before any load stream is subscribed.
                loadServices(it)
            }
            // 加载模型包
            .flatMap {
                // flatMap subscribes to every service's load stream and merges them rather than
                // waiting for each to finish.
                Flowable.fromIterable(it)
            }
            .flatMap {
                loadService(it)
            }
            .toList()
            .flatMapPublisher {
                // toList waits for all model load streams to complete, so the prop package load
                // starts only after every model load.
                toObservable(it)
            }
            // 加载道具包
            .flatMap {
                // The NawaZipResMo items come only from the prop package's load stream.
                loadPropService(it)
            }
            .doOnError { e ->
                logLoadError(e)
            }
    }

    /**
     * True if the prop service or any model service reports isReady, once both have been set.
     */
    open fun isLoading(): Boolean {
        if (propService == null) {
            return false
        }
        if (modelServices == null || modelServices!!.isEmpty()) {
            return false
        }
        if (propService?.isReady == true) {
            return true
        }
        modelServices?.forEach {
            if (it.isReady) {
                return true
            }
        }
        return false
    }

    /**
     * True only when the prop service and every cached model service report isFinished; an empty
     * or missing list counts as not loaded.
     */
    open fun isLoaded(): Boolean {
        if (propService == null) {
            return false
        }
        if (modelServices == null || modelServices!!.isEmpty()) {
            return false
        }
        if (propService?.isFinished == false) {
            return false
        }
        modelServices?.forEach {
            if (!it.isFinished) {
                return false
            }
        }
        return true
    }

    /**
     * True only when the prop service and every model service report isPending.
     */
    open fun isReady(): Boolean {
        if (propService == null) {
            return false
        }
        if (modelServices == null || modelServices!!.isEmpty()) {
            return false
        }
        if (propService?.isPending == false) {
            return false
        }
        modelServices?.forEach {
            if (!it.isPending) {
                return false
            }
        }
        return true
    }

    private fun resolveServices(types: List<String>): Flowable<List<NawaModelService>> {
        return if (modelServices == null || modelServices!!.isEmpty()) {
            ModelServiceManager.fetchServices(types)
        } else {
            Flowable.just(modelServices!!)
        }
    }

    private fun loadServices(services: List<NawaModelService>) {
        modelServices = services
        // Model progress keys start at 100, one per service in list order: three services use 100,
        // 101 and 102.
        var sq = 100
        val count = modelServices?.size ?: 1
        modelServices?.forEach {
            val progressKey = sq++
            it.listener = object : OnLoadListener {

                override fun onProgress(i: Int) {
                    // With two services and weight 0.5, a report of 80 stores (80 / 2 *
                    // 0.5).toInt() = 20.
                    val p = (i * 1.0f / count * getProgressWeight()).toInt()
                    progressMap.put(progressKey, p)

                    var progress = 0
                    // Sums every slot, including key 0 written by a subclass and key 200 for the
                    // prop package.
                    progressMap.keyIterator()
                        .forEach {
                            progress += progressMap.get(it)
                        }
                    progressLiveData.value = progress
                }

                override fun onLoadStart() {
                    // do nothing
                }

                override fun onError(t: Throwable) { // do nothing
                }

                // Each service completion gives the subclass a chance to check isLoaded.
                override fun onComplete() {
                    onLoadComplete()
                }
            }
        }
    }

    private fun loadService(it: NawaModelService): Publisher<*> {
        // BUFFER queues the stream's items instead of dropping them when downstream is slower.
        return it.buildLoadObservable().toFlowable(BackpressureStrategy.BUFFER)
    }

    private fun toObservable(list: List<Any?>): Flowable<List<Any?>> {
        return Flowable.just(list)
    }

    /**
     * Creates and caches the prop service on the first call from the soulFaceBeauty resource;
     * later calls reuse it and only rebuild the load stream.
     */
    private fun loadPropService(arr: List<Any?>): Flowable<NawaZipResMo>? {
        val s = propService
        if (s == null) {
            // 拉起道具包加载
            val mo = NawaPropLoader.loadResMo()
            propService = NawaZipPropService.getInstance(mo?.soulFaceBeauty)
            propService?.listener = object : OnLoadListener {

                override fun onProgress(i: Int) {
                    // 道具包进度
                    progressMap.put(200, (i * 0.1f).toInt())
                    var progress = 0
                    progressMap.valueIterator()
                        .forEach {
                            progress += it
                        }
                    progressLiveData.value = progress
                }

                override fun onLoadStart() { // do nothing
                }

                override fun onError(t: Throwable) { // do nothing
                }

                override fun onComplete() {
                    onLoadComplete()
                }
            }
        }
        return propService?.buildLoadObservable()?.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Detaches listeners so progress and completion callbacks stop; it does not touch the Rx
     * subscriptions.
     */
    open fun cancelLoad() {
        propService?.listener = null
        modelServices?.forEach {
            it.listener = null
        }
    }

    /**
     * Total share of the progress sum divided among all model services.
     */
    protected open fun getProgressWeight(): Float {
        return 0.5f
    }

    /**
     * Hook run by every service listener's onComplete.
     */
    open fun onLoadComplete() {
        // do nothing...
    }

    private fun logLoadError(e: Throwable) {
        // doOnError only logs, so the error still reaches the subscriber.
        SLogHolder.logger.w("NawaModelLoad", "基础资源加载失败:" + Log.getStackTraceString(e))
    }
}
