/*
 * Loads the digital-human template list and saves a chosen template through MetaPlazaRepository.
 * Each result is published to its own LiveData on the main thread. A failed request publishes
 * null, so observers cannot tell a failure from a null response body. The two calls have no
 * required order, though a save usually uses an id taken from the loaded list.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers

class MetaHumanSelectViewModel(app: Application) : RxViewModel(app) {

    /**
     * Set with value because the request is observed on the main thread, and null after a failure.
     */
    val templateListLiveData = MutableLiveData<ArrayList<MetaHumanTemplateMo>?>()
    val saveResultLiveData = MutableLiveData<SaveTemplateResultMo?>()


    /**
     * 模板列表
     */
    fun loadTemplates() {
        register(
            MetaPlazaRepository.fetchTemplates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<ArrayList<MetaHumanTemplateMo>>() {
                    // Publishes the list as received, so an empty list and a null list are both
                    // possible results.
                    override fun success(t: ArrayList<MetaHumanTemplateMo>?) {
                        templateListLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        templateListLiveData.value = null
                    }
                })
        )
    }

    /**
     * 保存数字人
     */
    fun saveTemplate(templateId: String) {
        // Each call starts a separate request; with repeated calls, the response that arrives last
        // decides saveResultLiveData.
        register(
            MetaPlazaRepository.saveHuman(templateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<SaveTemplateResultMo>() {
                    override fun success(t: SaveTemplateResultMo?) {
                        saveResultLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        saveResultLiveData.value = null
                    }
                })
        )
    }
}
