/*
 * Loads three independent things for the brand endorsement page, each into its own LiveData: brand
 * ad data, the user's avatar and coin assets. Each request is observed on the main thread, so the
 * LiveData is set with value rather than posted. A failed request publishes null, except the
 * avatar, which falls back to the result of deepClone on the cached avatar model. The three loads
 * can be called in any order, and each call starts a new request.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.MetaApiRepository
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.bean.MineAssets
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 品牌代言页
 */
class AvatarBrandViewModel(app: Application) : RxViewModel(app) {
    /**
     * Null here can mean a failed request or a successful response whose body was null.
     */
    val assetsLiveData = MutableLiveData<MineAssets>()
    val avatarLiveData = MutableLiveData<MetaHumanMo>()
    /**
     * Null only after a failed request, because a successful but null response leaves the previous
     * value in place.
     */
    val brandAdLiveData = MutableLiveData<BrandAdResponse>()

    /**
     * 广告数据
     */
    fun loadBrandAd(brandId: Int) {
        register(
            MetaApiRepository.fetchBrandAd(brandId = brandId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<BrandAdResponse>() {
                    override fun success(t: BrandAdResponse?) {
                        // A null body publishes nothing, so observers keep whatever value was
                        // already there.
                        t?.let {
                            brandAdLiveData.value = t
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                        brandAdLiveData.value = null
                    }
                })
        )
    }

    /**
     * 获取数字人形象
     */
    fun loadAvatarList() {
        register(
            MetaApiRepository.fetchImageList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<ImageListResponse>() {
                    override fun success(t: ImageListResponse?) {
                        t?.let {
                            // Publishes the first avatar whose status is 1 and stops; with
                            // statuses [0, 1, 1] the second entry is chosen.
                            it.avatarList?.let { avatarList ->
                                val avatarMetaHumanList = avatarList
                                var containHuman = false
                                for (metaHumanMo in avatarMetaHumanList) {
                                    if (metaHumanMo.status == 1) {
                                        avatarLiveData.value = metaHumanMo
                                        containHuman = true
                                        break
                                    }
                                }
                                // Reached when the list has no entry with status 1, including an
                                // empty list.
                                if (!containHuman) {
                                    avatarLiveData.value =
                                        AvatarModelCache.avatarModel().deepClone() as MetaHumanMo?
                                }
                            } ?: run {
                                // Same fallback for a response whose avatar list is null; a null
                                // response body sets nothing at all.
                                avatarLiveData.value =
                                    AvatarModelCache.avatarModel().deepClone() as MetaHumanMo?
                            }
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                        // Request failures also fall back to the cached model, so observers get
                        // null only if that cast yields null.
                        avatarLiveData.value =
                            AvatarModelCache.avatarModel().deepClone() as MetaHumanMo?
                    }
                })
        )
    }

    /**
     * 加载资产
     */
    fun loadAssets() {
        register(
            MetaApiRepository.fetchCoinAssets()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<MineAssets>() {
                    override fun success(t: MineAssets?) {
                        assetsLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        assetsLiveData.value = null
                    }
                })
        )
    }
}
