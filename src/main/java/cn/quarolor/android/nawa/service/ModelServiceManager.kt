/*
 * Turns ability type keys into NawaModelService instances, asking the server for the ability list
 * once and then reusing it. Every public query goes through fetchServices: on first use it fetches
 * the list, stores it in cachedAbilityList, schedules deletion of stale model files and builds
 * services; later calls build from the stored list. serviceCache keeps one service per ability
 * key, so repeated calls get the same instance. The other public methods wrap fetchServices to
 * check isFinished or to start loading through buildLoadObservable.
 */
package cn.quarolor.android.nawa.service

import android.annotation.SuppressLint
import android.os.Build
import app.network.DeviceInfo
import app.profile.UserSession
import cn.mate.android.config.SConfiger
import cn.quarolor.android.nawa.model.NawaModelAbilityListMo
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.media.entity.RingAiModel
import com.walid.rxretrofit.interfaces.IHttpResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import app.api2.AvatarRepository
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 模型服务管理器
 *
 * 负责管理模型服务，提供模型能力列表的获取和缓存。
 *
 * 核心功能：
 * - 模型能力列表的获取和缓存
 * - 模型服务的缓存和复用
 * - 模型加载状态检查
 * - 无效缓存文件清理
 *
 */
object ModelServiceManager {

    /**
     * 模型服务缓存，按能力类型索引
     */
    private val serviceCache = HashMap<String, NawaModelService>()

    /**
     * 缓存的模型能力列表
     */
    private var cachedAbilityList: List<RingAiModel>? = null

    /**
     * 检查所有模型服务是否已加载完成（同步方法）
     *
     * @param serviceList 模型服务列表
     * @return 列表非空且所有模型都已加载返回 true，否则返回 false
     */
    @Synchronized
    fun allServicesLoaded(serviceList: List<NawaModelService>): Boolean {
        // An empty list counts as not loaded, unlike isModelLoadFinished, whose loop returns true
        // for an empty list.
        if (serviceList.isEmpty()) {
            return false
        }
        return serviceList.all { it.isFinished }
    }

    /**
     * 获取模型服务列表，并检查是否全部已加载
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<Boolean> 所有模型服务都已加载时发射 true，否则发射 false
     */
    @Synchronized
    fun isModelLoadFinished(abilityTypeList: List<String>): Flowable<Boolean> {
        // Types with no matching ability drop out in getOrCreateServices, so they never make the
        // result false.
        return fetchServices(abilityTypeList)
            .map { services ->
                var modelLoadFinish = true
                for (service in services) {
                    if (!service.isFinished) {
                        modelLoadFinish = false
                    }
                }
                modelLoadFinish
            }
    }

    /**
     * 准备模型服务
     *
     * 遍历服务列表，未加载且状态码为 3 的服务会开始加载。
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<List<NawaModelService>> 模型服务列表的 Flowable
     */
    @Synchronized
    fun prepareServices(abilityTypeList: List<String>): Flowable<List<NawaModelService>> {
        return fetchServices(abilityTypeList)
            .doOnNext { services ->
                for (service in services) {
                    // Only services that are not finished and report state 3 are started; services
                    // in any other state are left alone.
                    if (!service.isFinished && service.checkModelState() == 3) {
                        // Fire-and-forget: the result is ignored and errors are swallowed, so the
                        // emitted list does not wait for loading to finish.
                        service.buildLoadObservable().subscribe({ _ -> }, { _ -> })
                    }
                }
            }
    }

    /**
     * 获取模型服务列表并检查/加载模型
     *
     * 遍历服务列表，未加载且状态码为 3 的服务会开始加载；
     * 其余未加载的服务会使结果为 false。
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<Boolean> 检查结果
     */
    @Synchronized
    fun checkServicesLoaded(abilityTypeList: List<String>): Flowable<Boolean> {
        // Example: a finished service, an unfinished one in state 3 and an unfinished one in state
        // 1 give false. Without the state-1 service the result is true, even though the state-3
        // load has only just been started.
        return fetchServices(abilityTypeList)
            .map { services ->
                var allLoaded = true
                for (service in services) {
                    if (!service.isFinished) {
                        if (service.checkModelState() == 3) {
                            service.buildLoadObservable().subscribe({ _ -> }, { _ -> })
                        } else {
                            allLoaded = false
                        }
                    }
                }
                allLoaded
            }
    }

    /**
     * 获取模型服务列表（使用缓存或创建新服务）
     *
     * 如果缓存可用直接使用缓存，否则从网络获取模型能力列表并创建服务。
     * 这是核心的服务获取方法，被其他方法调用。
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<List<NawaModelService>> 模型服务列表的 Flowable，网络请求失败或数据为空时发射错误
     */
    @Synchronized
    fun fetchServices(abilityTypeList: List<String>): Flowable<List<NawaModelService>> {
        // The lock only covers building the chain; the lambdas run on subscription, and
        // getOrCreateServices takes the same lock itself. Once a non-empty list is cached, no
        // later call makes a network request.
        return if (cachedAbilityList.isNullOrEmpty()) {
            Flowable.just(abilityTypeList)
                .flatMap { fetchModelAbilityList(it) }
                .map { response -> extractAbilityFromResponse(response) }
                .flatMap { abilities -> createServices(abilityTypeList, abilities) }
        } else {
            // The stream is deferred through flatMap, so the `!!` in createServicesFromCache runs
            // at subscription time.
            Flowable.just(abilityTypeList)
                .flatMap { createServicesFromCache(abilityTypeList) }
        }
    }

    /**
     * 获取模型能力及其可用模型
     *
     * 完整的流程：
     * 1. 获取服务列表（使用缓存或创建新服务）
     * 2. 对每个服务获取其加载结果
     * 3. 等待所有结果并汇总为一个列表
     * 4. 发射该列表
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<List<RingAiModel>> 模型能力列表的 Flowable
     */
    @Synchronized
    fun getAbilityModels(abilityTypeList: List<String>): Flowable<List<RingAiModel>> {
        // flatMap merges the load results as they arrive, so their order may differ from the
        // service order. toList emits only after every load completes, and a single error fails
        // the whole stream.
        return fetchServices(abilityTypeList)
            .flatMap { services -> Flowable.fromIterable(services) }
            .flatMap { service ->
                service.buildLoadObservable().toFlowable(BackpressureStrategy.BUFFER)
            }
            .toList()
            .flatMapPublisher { abilities -> Flowable.just(abilities) }
    }

    /**
     * 创建模型服务列表
     *
     * 根据能力类型和模型能力列表创建或获取服务。
     * 如果缓存中不存在该能力类型的服务，则创建新实例并缓存。
     *
     * @param abilityTypeList  能力类型列表
     * @param modelAbilityList 模型能力列表
     * @return List<NawaModelService> 模型服务列表
     */
    @Synchronized
    private fun getOrCreateServices(
        abilityTypeList: List<String>,
        modelAbilityList: List<RingAiModel>
    ): List<NawaModelService> {
        val services = mutableListOf<NawaModelService>()
        // Example: with ["a","b"], where "a" is already cached and the ability list has key "b",
        // the cached "a" is reused and a new "b" is created and cached. A key missing from both is
        // skipped.
        abilityTypeList.forEach { abilityType ->
            var service = serviceCache[abilityType]
            if (service == null) {
                // If several models share one abilityKey, each match replaces the last, so the
                // final match is the one cached.
                modelAbilityList.forEach { ringAiModel ->
                    if (abilityType == ringAiModel.abilityKey) {
                        val newService = NawaModelService(ringAiModel)
                        service = newService
                        serviceCache[abilityType] = newService
                    }
                }
            }
            service?.let { services.add(it) }
        }
        return services
    }

    /**
     * 获取模型能力列表
     *
     * 从网络获取模型能力列表。
     *
     * @param abilityTypes 能力类型列表（未使用）
     * @return Flowable<IHttpResult<NawaModelAbilityListMo?>> 模型能力列表的响应
     */
    private fun fetchModelAbilityList(abilityTypes: List<String>): Flowable<IHttpResult<NawaModelAbilityListMo>> {
        // The request carries only the device id, the SDK level as a string and the channel, so
        // the full ability list comes back and is filtered later by key.
        return AvatarRepository.fetchModelAbilityList(
            DeviceInfo.getDeviceId(),
            Build.VERSION.SDK_INT.toString(),
            UserSession.getChannel()
        )
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * 从响应中提取能力列表
     *
     * 提取响应中的模型能力列表，并清理无效的缓存文件。
     *
     * @param response 模型能力列表的响应
     * @return List<RingAiModel> 模型能力列表
     */
    private fun extractAbilityFromResponse(response: IHttpResult<NawaModelAbilityListMo>): List<RingAiModel> {
        val data = response.data
        val abilityList = data?.abilityList
        // Null data or an empty list throws IllegalArgumentException, which the stream turns into
        // an error. The cache then stays unset, so the next call fetches again.
        require(!(abilityList == null || abilityList.isEmpty())) { "未返回需要模型列表" }
        // Deletion runs asynchronously, so the list is cached and returned before the stale files
        // are gone.
        deleteHistoryModel(abilityList)
        cachedAbilityList = abilityList
        return abilityList
    }

    /**
     * 创建模型服务（从响应中创建）
     *
     * 根据能力类型和模型能力列表创建或获取服务。
     *
     * @param abilityTypeList  能力类型列表
     * @param modelAbilityList 模型能力列表
     * @return Flowable<List<NawaModelService>> 模型服务列表的 Flowable
     */
    private fun createServices(
        abilityTypeList: List<String>,
        modelAbilityList: List<RingAiModel>
    ): Flowable<List<NawaModelService>> {
        val services = getOrCreateServices(abilityTypeList, modelAbilityList)
        return Flowable.just(services)
    }

    /**
     * 清理无效的历史模型缓存
     *
     * 遍历模型能力列表，删除各能力目录下不在其模型名列表中的缓存文件。
     *
     * @param modelAbilityList 模型能力列表
     * @param data             发射的模型列表（未使用）
     */
    private fun deleteUnavailableModel(modelAbilityList: List<RingAiModel>, data: List<RingAiModel>) {
        val cacheRootPath = NawaCacheManager.modelV2Dir
        // Abilities with no models are skipped, so their directories are never cleaned.
        modelAbilityList.forEach { ringAiModel ->
            if (ringAiModel.models.isEmpty()) return@forEach
            val modelNameList = ringAiModel.models.map { it.modelKey }
            // Each ability's files live under modelV2Dir plus abilityKey plus a separator; this
            // assumes modelV2Dir already ends with a separator.
            val modelPath = cacheRootPath + ringAiModel.abilityKey + File.separator
            val modelFileList = File(modelPath)
            if (modelFileList.exists()) {
                modelFileList.listFiles()?.let {
                    for (file in it) {
                        // Example: if the model keys are ["m1"] and the directory holds m1 and m0,
                        // only m0 is deleted.
                        if (!modelNameList.contains(file.name) && file.exists()) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * 从缓存创建模型服务
     *
     * 使用缓存的模型能力列表创建服务，不触发网络请求。
     *
     * @param abilityTypeList 能力类型列表
     * @return Flowable<List<NawaModelService>> 模型服务列表的 Flowable
     */
    private fun createServicesFromCache(abilityTypeList: List<String>): Flowable<List<NawaModelService>> {
        // Only reached when cachedAbilityList is non-empty, which fetchServices checks before
        // choosing this branch.
        val services = getOrCreateServices(abilityTypeList, cachedAbilityList!!)
        return Flowable.just(services)
    }

    /**
     * 删除未配置的历史模型
     *
     * 配置开启时，异步删除未配置的历史模型文件。
     *
     * @param mList 模型能力列表
     */
    @SuppressLint("CheckResult")
    private fun deleteHistoryModel(mList: List<RingAiModel>) {
        // The cleanup is on by default; it is skipped only when the config explicitly sets the
        // flag to false.
        val isAutoCleanOpen = SConfiger.getBoolean("historyModelDelEnable", true)
        if (!isAutoCleanOpen) {
            return
        }
        // Runs on the IO scheduler with empty handlers, so failures while deleting are silently
        // dropped.
        Observable.just(mList)
            .doOnNext { data ->
                deleteUnavailableModel(mList, data)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response -> },
                { error -> }
            )
    }
}
