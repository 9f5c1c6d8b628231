/*
 * Loads one user's exhibition hall and, for the signed-in user's own hall, the pending gift and
 * the result of unpacking it. `initParams` picks the hall owner from the bundle or the session,
 * and `loadExhibition` refuses to run without one. `isCurrentUser` compares that owner with the
 * session user and gates the gift query. Every request is observed on the main thread before it
 * writes its LiveData.
 */
package cn.syvefen.android.nft.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.profile.UserSession
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.NftGiftMo
import cn.syvefen.android.nft.model.NftGiftUnpaceResultMo
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import nft.NftMuseumApi
import io.reactivex.android.schedulers.AndroidSchedulers

class ExhibitionHallViewModel(app: Application) : RxViewModel(app) {
    /**
     * Assigned only in `initParams`.
     */
    var targetUserId: String? = null
        private set

    /**
     * Read from the bundle in `initParams` and not used elsewhere in this class.
     */
    var propertyName: String? = null

    // region LiveData
    val exhibitionLiveData = MutableLiveData<ExhibitionMo?>()
    // 待领取gift
    val nftGiftLiveData = MutableLiveData<NftGiftMo>()
    // 拆礼物结果
    val nftGiftUnpaceResultLiveData = MutableLiveData<NftGiftUnpaceResultMo>()
    // endregion

    val isCurrentUser: Boolean
        get() = targetUserId == UserSession.getCurrentUserIdEcpt()

    /**
     * 加载展厅数据
     */
    fun loadExhibition() {
        // Without an owner id, it shows a toast and returns without posting anything to
        // `exhibitionLiveData`.
        if (targetUserId.isNullOrEmpty()) {
            ToastPresenter.showString("状态异常，请重启App")
            return
        }
        val nftMuseumApi = NftMuseumApi
        val observable = nftMuseumApi.getMuseum(targetUserId!!)
        register(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<ExhibitionMo?>() {
                    override fun success(exhibitionMo: ExhibitionMo?) {
                        exhibitionLiveData.value = exhibitionMo
                    }

                    override fun error(code: Int, msg: String?) {
                        exhibitionLiveData.value = null
                    }
                })
        )
    }

    /**
     * 待领取
     */
    fun loadNftGift() {
        // For another user's hall nothing is requested, and `nftGiftLiveData` keeps its last
        // value.
        if (!isCurrentUser) {
            return
        }
        register(
            NftMuseumApi
                .queryNewGift()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<NftGiftMo>() {
                    override fun success(t: NftGiftMo?) {
                        nftGiftLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        nftGiftLiveData.value = null
                    }
                })
        )
    }

    /**
     * 拆礼物
     */
    fun loadNftGiftUnpaceResult() {
        // Unlike `loadNftGift`, this does not check `isCurrentUser`.
        register(
            NftMuseumApi
                .unpackGift()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<NftGiftUnpaceResultMo>() {
                    override fun success(t: NftGiftUnpaceResultMo?) {
                        nftGiftUnpaceResultLiveData.value = t
                    }

                    override fun error(code: Int, msg: String?) {
                        nftGiftUnpaceResultLiveData.value = null
                    }
                })
        )
    }

    fun initParams(bundle: Bundle) {
        // Reads only `targetUserIdEcpt` and requires a non-null bundle. An empty id falls back to
        // the session user.
        targetUserId = bundle.getString("targetUserIdEcpt")
        if (targetUserId.isNullOrEmpty()) {
            targetUserId = UserSession.getCurrentUserIdEcpt()
        }
        propertyName = bundle.getString("propertyName")
    }
}
