/*
 * Fetches a user's held assets and changes whether each one is shown in their exhibition.
 * `initParams` resolves `userId`, and both list loads read it, so it should run first; otherwise
 * they send a null id. `loadInitialPropertyList` fetches one filtered batch into
 * `allPropertyListLiveData`. `loadPropertyPage` pages with a cursor kept in `lastPropertyId` and
 * posts to `museumPropertyListLiveData`. The two show-status methods send the same request and
 * both update `totalCountLiveData`, but each publishes the edited item to its own LiveData, so
 * screens can observe them separately.
 */
package cn.syvefen.android.nft.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.profile.UserSession
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.model.UpdateShowResultMo
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.disposables.Disposable
import nft.NftMuseumApi

class DigitalAssetViewModel(app: Application) : RxViewModel(app) {
    /**
     * Set only by `initParams`, and read by both list loads.
     */
    private var userId: String? = null
    /**
     * Holds the subscription of the latest `loadPropertyPage` call, so that a refresh can dispose
     * of a page request still in flight.
     */
    private var disposable: Disposable? = null

    // region LiveData
    val museumPropertyListLiveData by lazy {
        MutableLiveData<MuseumPropertyListMo?>()
    }

    val allPropertyListLiveData by lazy {
        MutableLiveData<MuseumPropertyListMo?>()
    }

    val updateShowLiveData by lazy {
        MutableLiveData<ExhibitionItemMo?>()
    }

    val onlyUpdateShowLiveData by lazy {
        MutableLiveData<ExhibitionItemMo?>()
    }

    val totalCountLiveData by lazy {
        MutableLiveData<Int?>()
    }
    // endregion

    private var lastPropertyId = ""

    fun initParams(bundle: Bundle?) {
        // Tries `userIdEcpt`, then `targetUserIdEcpt` if that is null or empty, then the session
        // user. For example, `userIdEcpt` "" with `targetUserIdEcpt` "abc" gives "abc". A null
        // bundle falls straight through to the session.
        userId = bundle?.getString("userIdEcpt").let {
            if (it.isNullOrEmpty()) {
                bundle?.getString("targetUserIdEcpt")
            } else it
        }
        if (userId.isNullOrEmpty()) {
            userId = UserSession.getCurrentUserIdEcpt()
        }
    }

    /**
     * 获取持有的资产列表
     */
    fun loadInitialPropertyList() {
        // Always asks for 20 items from an empty cursor, and never reads or moves
        // `lastPropertyId`.
        register(
            NftMuseumApi
                .getMuseumPropertyListByUser(userId, 20, "")
                .subscribeWith(object : HttpSubscriber<MuseumPropertyListMo>() {
                    override fun success(museumPropertyListMo: MuseumPropertyListMo?) {
                        // 过滤掉 transferState 为 1 或 2 的资产
                        museumPropertyListMo?.apply {
                            // Keeps items whose `transferState` is neither 1 nor 2, so states [0,
                            // 1, 2, 3] leave [0, 3]. A null list stays null.
                            propertyList = propertyList?.filter {
                                it.transferState != 1 && it.transferState != 2
                            }
                        }
                        allPropertyListLiveData.value = museumPropertyListMo
                    }

                    override fun error(code: Int, msg: String?) {
                        // Posts null, the same value a null success body produces.
                        allPropertyListLiveData.value = null
                    }
                })
        )
    }

    /**
     * 加载藏品
     */
    fun loadPropertyPage(pageNum: Int, isRefresh: Boolean) {
        // Clearing the cursor and disposing of the previous request stops an older page reply from
        // arriving after the refresh and moving the cursor.
        if (isRefresh) {
            lastPropertyId = ""
            disposable?.dispose()
        }
        register(
            NftMuseumApi
                .getMuseumPropertyListAfter(pageNum, userId, 20, lastPropertyId)
                .subscribeWith(object : HttpSubscriber<MuseumPropertyListMo>() {
                    override fun success(museumPropertyListMo: MuseumPropertyListMo?) {
                        museumPropertyListMo?.apply {
                            // Only a non-empty page moves the cursor. After an empty page, the
                            // next call asks again after the same id.
                            if (propertyList?.isNotEmpty() == true) {
                                // A page with ids a, b, c sets `lastPropertyId` to "c".
                                propertyList?.let { lastPropertyId = it[it.size - 1].propertyId }
                            }
                        }
                        museumPropertyListLiveData.value = museumPropertyListMo
                    }

                    override fun error(code: Int, msg: String?) {
                        museumPropertyListLiveData.value = null
                    }
                }).also { disposable = it }
        )
    }

    /**
     * 设置展品
     */
    fun submitNftList(nftItems: List<String>) {
        register(
            NftMuseumApi
                .updateShowList(nftItems)
                .subscribeWith(object : HttpSubscriber<Void?>() {
                    // Both outcomes are ignored, and no LiveData is updated.
                    override fun success(v: Void?) {
                    }

                    override fun error(code: Int, msg: String?) {
                    }
                })
        )
    }

    /**
     * 展厅编辑上下架
     * 修改成功后会把showStatus重新返回，替换原来的数据
     */
    fun updateShowStatus(nftItemMo: ExhibitionItemMo, showStatus: String) {
        // On success, the passed item is changed in place, and the new total is posted before the
        // item itself.
        register(
            NftMuseumApi
                .updateShowStatus2(nftItemMo.propertyName, nftItemMo.propertyId, showStatus, null)
                .subscribeWith(object : HttpSubscriber<UpdateShowResultMo>() {
                    override fun success(updateShowResultTo: UpdateShowResultMo?) {
                        // A null body or `updateResult` false is handled like an error, and null
                        // is posted.
                        if (updateShowResultTo != null && updateShowResultTo.updateResult) {
                            nftItemMo.showStatus = showStatus
                            totalCountLiveData.value = updateShowResultTo.totalNum
                            updateShowLiveData.value = nftItemMo
                        } else {
                            updateShowLiveData.value = null
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                        updateShowLiveData.value = null
                    }
                })
        )
    }

    /**
     * 仅上下架
     */
    fun updateOnlyShowStatus(nftItemMo: ExhibitionItemMo, showStatus: String) {
        // This is the same request as `updateShowStatus`. Only the LiveData that receives the item
        // differs.
        register(
            NftMuseumApi
                .updateShowStatus2(
                    nftItemMo.propertyName,
                    nftItemMo.propertyId,
                    showStatus,
                    null
                )
                .subscribeWith(object : HttpSubscriber<UpdateShowResultMo?>() {
                    override fun success(updateShowResultTo: UpdateShowResultMo?) {
                        if (updateShowResultTo != null && updateShowResultTo.updateResult) {
                            nftItemMo.showStatus = showStatus
                            totalCountLiveData.value = updateShowResultTo.totalNum
                            onlyUpdateShowLiveData.value = nftItemMo
                        } else {
                            onlyUpdateShowLiveData.value = null
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                        onlyUpdateShowLiveData.value = null
                    }
                })
        )
    }
}
