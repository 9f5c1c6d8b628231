/*
 * Runs three independent network loads, one per LiveData, for a floating exhibit view. On success
 * each publishes the payload; for loadCasherList that is only the response's data list. On any
 * error each publishes null, so observers must read null as a failed load. The LiveData share no
 * state and can be loaded in any order; each is created lazily on first access. Each subscription
 * goes to registerDisposable together with this view model.
 */
package cn.syvefen.android.nft.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import com.walid.rxretrofit.HttpSubscriber
import nft.NftMuseumApi
import nft.NftWishRepository
import scene.api.SceneConfigs
import app.viewmodel.registerDisposable

class NftExhibitFloatingVM(app: Application) : BaseViewModel(app) {
    val museumPropertyListLiveData: MutableLiveData<MuseumPropertyListMo> by lazy { MutableLiveData() }
    val furionModuleConfigLiveData: MutableLiveData<List<SceneResult>> by lazy { MutableLiveData() }
    val avatarProductSuperLiveData: MutableLiveData<List<NftExhibitionCasherRModel>?> by lazy { MutableLiveData() }
    /**
     * Posts only the data list from the response; a null response and an error both leave
     * observers with null.
     */
    fun loadCasherList(tab: String?, propertyType: Int) {
        registerDisposable(NftWishRepository.loadAvatarProducts(tab, null, propertyType)
            .subscribeWith(object : HttpSubscriber<NftCasherRModelInfo>() {
                override fun success(t: NftCasherRModelInfo?) {
                    avatarProductSuperLiveData.value = t?.data
                }

                override fun error(code: Int, errorMsg: String?) {
                    avatarProductSuperLiveData.value = null
                }
            }), this)
    }
    /**
     * sceneCodeList is passed through as one string; the single result of loadSceneConfig becomes
     * an Observable before subscribing.
     */
    fun loadSceneResults(sceneCodeList: String) {
        registerDisposable(SceneConfigs.loadSceneConfig(sceneCodeList).toObservable()
            .subscribeWith(object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    furionModuleConfigLiveData.value = t
                }

                override fun error(code: Int, errorMsg: String?) {
                    furionModuleConfigLiveData.value = null
                }
            }), this)
    }
    /**
     * Each call replaces the previous value rather than appending, so observers receive one page
     * at a time for the given pageNum.
     */
    fun loadMuseumPropertyList(propertyType: Int, tab: String?, pageNum: Int) {
        registerDisposable(NftMuseumApi.getMuseumPropertyList(propertyType, tab, pageNum)
            .subscribeWith(object : HttpSubscriber<MuseumPropertyListMo>() {
                override fun success(t: MuseumPropertyListMo?) {
                    museumPropertyListLiveData.value = t
                }

                override fun error(code: Int, errorMsg: String?) {
                    museumPropertyListLiveData.value = null
                }
            }), this)
    }
}
