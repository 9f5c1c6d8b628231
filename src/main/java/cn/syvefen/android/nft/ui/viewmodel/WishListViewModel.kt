/*
 * Backs a wish-list screen. It loads the user's wish list, pages through a product list with a
 * cursor, looks up owners, and sends collect and like toggles through updateWish2. Every request
 * observes on the main thread because LiveData.value must be set there, and every request is
 * registered with the RxViewModel. The toggle subscribers change the item's flag and counter only
 * after the server succeeds, then republish the same item object. Set originUserIdEcpt before
 * calling loadWishList, toggleCollect or toggleLike, or the !! throws.
 */
package cn.syvefen.android.nft.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.disposables.Disposable
import nft.NftWishRepository
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class WishListViewModel(app: Application) : RxViewModel(app) {
    val exhibitionPageLiveData: MutableLiveData<NftCasherRModelInfo?> = MutableLiveData()
    val wishListLiveData: MutableLiveData<NftWishListMo?> = MutableLiveData()
    val collectLiveData: MutableLiveData<ExhibitionItemMo?> = MutableLiveData()
    val coinLikeLiveData: MutableLiveData<NftExhibitionCasherRModel?> = MutableLiveData()
    val likeLiveData: MutableLiveData<ExhibitionItemMo?> = MutableLiveData()
    val ownerLiveData: MutableLiveData<QueryOwnerMo?> = MutableLiveData()

    /**
     * Needed by loadWishList, toggleCollect and toggleLike; toggleCoinLike and queryOwner do not
     * read it.
     */
    var originUserIdEcpt: String? = null
    /**
     * Cursor from the last successful page, passed to the next loadWishItems call; null means
     * start from the first page.
     */
    private var pageCursor: String? = null
    /**
     * Latest loadWishItems subscription, kept so a refresh can cancel a page still in flight.
     */
    private var requestDisposable: Disposable? = null

    /**
     * 查询我的心愿单
     */
    fun loadWishList() {
        register(NftWishRepository.loadWishList(originUserIdEcpt!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<NftWishListMo>() {
                override fun success(t: NftWishListMo?) {
                    // Flags every returned item as collected before publishing, since the list
                    // holds the user's own wish entries.
                    t?.itemInfoList?.forEach { it.collect = true }
                    wishListLiveData.value = t
                }

                override fun error(code: Int, errorMsg: String?) {
                    wishListLiveData.value = null
                }
            }))
    }

    /**
     * 查询0-数字原藏品，1-数字衍生品
     */
    fun loadWishItems(tab: Int, refresh: Boolean) {
        // Clearing the cursor and disposing the pending request stops an older page from arriving
        // after the reset and being shown as the next page.
        if (refresh) {
            pageCursor = null
            requestDisposable?.dispose()
        }
        // tab 0 and every other tab map to two different tab codes through select.
        val newDisposable = NftWishRepository
            .loadAvatarProducts((tab == 0).select("36", "37"), pageCursor, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<NftCasherRModelInfo>() {
            override fun success(t: NftCasherRModelInfo?) {
                // On refresh, placeholder rows are placed in front of the data. Empty or null data
                // becomes a single itemType 2 row. With three items the list becomes five:
                // itemType 2, itemType 1, then the three items.
                if (refresh) {
                    if (t?.data.isNullOrEmpty()) {
                        val items = ArrayList<NftExhibitionCasherRModel>(1)
                        items.add(NftExhibitionCasherRModel().also { it.itemType = 2 })
                        t?.data = items
                    } else {
                        t?.data?.add(0, NftExhibitionCasherRModel().also { it.itemType = 2 })
                        t?.data?.add(1, NftExhibitionCasherRModel().also { it.itemType = 1 })
                    }
                }
                exhibitionPageLiveData.value = t
                // A null response sets the cursor back to null. An error leaves it unchanged, so a
                // retry asks for the same page again.
                pageCursor = t?.pageCursor
            }

            override fun error(code: Int, errorMsg: String?) {
                exhibitionPageLiveData.value = null
            }
        })
        // The new subscription becomes the one a later refresh cancels; it is registered as well.
        requestDisposable = newDisposable
        register(newDisposable)
    }

    /**
     * 查询数字藏品拥有者信息
     */
    fun queryOwner(wishListItemMo: NftWishListItemMo) {
        register(NftWishRepository
            .loadWishOwner(wishListItemMo.propertyType, wishListItemMo.propertyName, wishListItemMo.originUserIdEcpt)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<QueryOwnerMo>() {
                override fun success(t: QueryOwnerMo?) {
                    ownerLiveData.value = t
                }

                override fun error(code: Int, errorMsg: String?) {
                    ownerLiveData.value = null
                }
            }))
    }

    /**
     * 原创和衍生品收藏
     */
    fun toggleCollect(itemMo: ExhibitionItemMo) {
        // optType 1 adds the item when it is not yet collected and 0 removes it; wishType 0 marks
        // a collect rather than a like.
        val request = UpdateWishRequest().apply {
            propertyType = itemMo.propertyType
            propertyName = itemMo.propertyName
            originUserIdEcpt = this@WishListViewModel.originUserIdEcpt!!
            itemId = itemMo.itemId
            wishType = 0
            optType = if (!itemMo.userCollect) 1 else 0
        }
        register(NftWishRepository
            .updateWish2(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectToggleSubscriber(itemMo, this)))
    }

    /**
     * 数字藏品收藏
     */
    fun toggleCoinLike(itemMo: NftExhibitionCasherRModel) {
        // Returns silently, with no request, when either nested model is missing.
        if (itemMo.coinCommodityCasherRModel == null || itemMo.userPersonalizeItemDigitalLikeRModel == null) {
            return
        }
        // propertyName comes from the avatarName key of the extAttributes JSON, or "" when that
        // key or the JSON is absent. Malformed JSON makes runCatching fail, and the method returns
        // without sending anything.
        val propertyName = runCatching {
            val extAttributes = itemMo.coinCommodityCasherRModel!!.extAttributes
            if (extAttributes != null) {
                val extObj = JSONObject(extAttributes)
                extObj.optString("avatarName", "")
            } else {
                ""
            }
        }.getOrElse { return }
        // Unlike the other toggles, this request always uses propertyType 0 and leaves
        // originUserIdEcpt unset.
        val request = UpdateWishRequest().apply {
            propertyType = 0
            this.propertyName = propertyName
            itemId = itemMo.coinCommodityCasherRModel!!.itemIdentity
            wishType = 0
            optType = if (!itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect) 1 else 0
        }
        register(NftWishRepository
            .updateWish2(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CoinLikeToggleSubscriber(itemMo, this)))
    }

    /**
     * 藏品点赞
     */
    fun toggleLike(itemMo: ExhibitionItemMo) {
        // Same request shape as toggleCollect, but wishType 1 and the userLike flag drive it.
        val request = UpdateWishRequest().apply {
            propertyType = itemMo.propertyType
            propertyName = itemMo.propertyName
            originUserIdEcpt = this@WishListViewModel.originUserIdEcpt!!
            itemId = itemMo.itemId
            wishType = 1
            optType = if (!itemMo.userLike) 1 else 0
        }
        register(NftWishRepository
            .updateWish2(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LikeToggleSubscriber(itemMo, this)))
    }
    /**
     * A nested (not inner) class, so it reaches the view model only through the reference passed
     * in.
     */
    class CollectToggleSubscriber(private val itemMo: ExhibitionItemMo, private val viewModel: WishListViewModel) :
        HttpSubscriber<Void>() {
        override fun success(t: Void?) {
            // The counter moves in the direction of the old flag. For example, userCollect false
            // with collectNum 5 becomes true with 6.
            if (itemMo.userCollect) {
                itemMo.collectNum = itemMo.collectNum - 1
            } else {
                itemMo.collectNum = itemMo.collectNum + 1
            }
            itemMo.userCollect = !itemMo.userCollect
            viewModel.collectLiveData.value = itemMo
        }

        override fun error(code: Int, errorMsg: String?) {
            viewModel.collectLiveData.value = null
            // An empty or null message shows a generic toast. A message with code 10002 is shown
            // as-is. Any other error shows no toast.
            if (errorMsg.isNullOrEmpty()) {
                ToastPresenter.showString("加入心愿清单失败，请稍候重试")
            } else if (code == 10002) {
                ToastPresenter.showString(errorMsg)
            }
        }
    }

    class CoinLikeToggleSubscriber(private val itemMo: NftExhibitionCasherRModel, private val viewModel: WishListViewModel) :
        HttpSubscriber<Void>() {
        override fun success(t: Void?) {
            // Mutates the nested like model that toggleCoinLike checked was non-null before
            // sending.
            if (itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect) {
                itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum = itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum - 1
            } else {
                itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum = itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum + 1
            }
            itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect = !itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect
            viewModel.coinLikeLiveData.value = itemMo
        }

        override fun error(code: Int, errorMsg: String?) {
            viewModel.coinLikeLiveData.value = null
            // Shows any non-null server message; a null message shows no toast.
            errorMsg?.let { ToastPresenter.showString(it) }
        }
    }

    class LikeToggleSubscriber(private val itemMo: ExhibitionItemMo, private val viewModel: WishListViewModel) :
        HttpSubscriber<Void>() {
        override fun success(t: Void?) {
            // For example, userLike true with likeNum 3 becomes false with 2.
            if (itemMo.userLike) {
                itemMo.likeNum = itemMo.likeNum - 1
            } else {
                itemMo.likeNum = itemMo.likeNum + 1
            }
            itemMo.userLike = !itemMo.userLike
            viewModel.likeLiveData.value = itemMo
        }

        override fun error(code: Int, errorMsg: String?) {
            // Unlike the collect subscribers, a failure here shows no toast.
            viewModel.likeLiveData.value = null
        }
    }
}
