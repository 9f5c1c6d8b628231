/*
 * Turns StickerParams into AI model feature names and passes them to ModelServiceManager.
 * ensureModelsReady emits whether the model services for those names are prepared and loaded.
 * loadModels emits the RingAiModel list for the same names. No scheduler is set here, so the work
 * starts on the subscribing thread.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import app.selvavex.AiModelRegistrar
import avatar.ListUtils
import cn.quarolor.android.nawa.service.ModelServiceManager
import cn.quarolor.android.nawa.service.NawaModelService
import cn.syvefen.lib.sensetime.bean.StickerParams
import cn.syvefen.media.entity.RingAiModel
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import app.util2.CollectionUtils2

/**
 * 模型相关职责：模型下载、Ready 状态判定、模型加载。
 * 无状态，所有数据通过参数传入。
 */
class StickerModelLoader {

    companion object {

        /**
         * Only the first entry from ListUtils.getModelList decides the feature names; an empty
         * list yields null.
         */
        fun getModelPaths(data: StickerParams): Set<String>? {
            data?.run {
                val list = ListUtils.getModelList(data)
                if (!CollectionUtils2.isEmpty(list)) {
                    return AiModelRegistrar.getRequiredFeatureNames(list[0])
                }
            }
            return null
        }

        fun ensureModelsReady(data: StickerParams): Flowable<Boolean> {
            return Flowable.just(data)
                .flatMap { presetParams: StickerParams -> downloadModelsFor(presetParams) }
                .map { downloadList: List<NawaModelService> -> checkModelsReady(downloadList) }
        }

        private fun downloadModelsFor(presetParams: StickerParams): Publisher<out List<NawaModelService>> {
            val paths = getModelPaths(presetParams)
            val stringList = mutableListOf<String>()
            // A null set becomes an empty list, so prepareServices is still called.
            paths?.let { stringList.addAll(it) }
            return ModelServiceManager.prepareServices(stringList)
        }

        private fun checkModelsReady(downloadList: List<NawaModelService>): Boolean {
            // Having no services to prepare counts as ready.
            if (downloadList.isEmpty()) {
                return true
            }
            return ModelServiceManager.allServicesLoaded(downloadList)
        }

        @Synchronized
        fun loadModels(data: StickerParams): Flowable<List<RingAiModel>> {
            return Flowable.just(data)
                .map { presetParams: StickerParams -> collectModelPaths(data, presetParams) }
                .flatMap { it: ArrayList<String> -> loadRingAiModels(it) }
        }

        private fun collectModelPaths(data: StickerParams, it: StickerParams): ArrayList<String> {
            val paths = getModelPaths(data)
            val stringList = ArrayList<String>()
            paths?.let { stringList.addAll(it) }
            return stringList
        }

        /**
         * The collected names go straight to getAbilityModels, and its Flowable becomes the result
         * of loadModels.
         */
        private fun loadRingAiModels(it: ArrayList<String>) = ModelServiceManager.getAbilityModels(it)
    }
}
