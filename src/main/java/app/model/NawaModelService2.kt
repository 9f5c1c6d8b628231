/*
 * Model-load service registered under the router path "/middle/nawa". Each interface call is
 * handed to ModelServiceManager with the ability type list unchanged, and the manager's Flowable
 * is returned.
 */
package app.model

import android.content.Context
import cn.quarolor.android.nawa.service.ModelServiceManager
import cn.syvefen.android.nawa.service.INawaModelLoadService
import cn.syvefen.media.entity.RingAiModel
import cn.cynevel.android.component.annotation.Router
import io.reactivex.Flowable

@Router(path = "/middle/nawa")
class NawaModelService2 : INawaModelLoadService {
    /**
     * No setup is needed, because all work is delegated.
     */
    override fun init(context: Context?) {
    }

    override fun checkLoadStatus(abilityTypeList: MutableList<String>): Flowable<Boolean> {
        return ModelServiceManager.checkServicesLoaded(abilityTypeList)
    }

    override fun isLoadFinish(abilityTypeList: MutableList<String>): Flowable<Boolean> {
        return ModelServiceManager.isModelLoadFinished(abilityTypeList)
    }

    override fun loadModel(abilityTypeList: MutableList<String>): Flowable<MutableList<RingAiModel>> {
        // Each emitted list is copied into a mutable list to match the interface's return type.
        return ModelServiceManager.getAbilityModels(abilityTypeList).map { it.toMutableList() }
    }
}
