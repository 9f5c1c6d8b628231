package cn.syvefen.android.nft.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.UserSession
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.ui.adapter.NftCollectionRecommendAdapter
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionRecommendDialogBinding
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import density.DensityUtils

/**
 * Lists recommended collectible items for the user userIdEcpt in a paged bottom dialog backed by
 * WishListViewModel. onCreate creates the view model, createContentView builds the list and
 * subscribes to it, and onViewCreated requests the first page. Each page arrives through
 * exhibitionPageLiveData and is appended to the adapter. Collect taps go through toggleCoinLike,
 * and the result comes back on coinLikeLiveData to refresh that row and show a toast. Buy and more
 * taps open the H5 market page and log an event that depends on whether the viewer owns the list.
 */
class NftCollectionRecommendDialog(private val userIdEcpt: String, private val gender: Int) :
    MateBottomDialogFragment() {
    /**
     * Used when the framework recreates the fragment; the original user id and gender are then
     * replaced by an empty id and 0.
     */
    constructor() : this("", 0)

    private var adapter: NftCollectionRecommendAdapter? = null

    //ViewModel
    private var vm: WishListViewModel? = null

    override val minHeight: Int
        get() = DensityUtils.dpToPx(618F)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle("超级限定")
        val binding = LCmNftCollectionRecommendDialogBinding.inflate(inflater, container, false)
        binding.rvRecommendList.layoutManager = LinearLayoutManager(context)
        // The self/other decision is fixed when the adapter is built and is not re-evaluated
        // later.
        adapter = NftCollectionRecommendAdapter(isSelf())
        // Only views registered here are delivered to onItemChildClick.
        adapter?.addChildClickViewIds(R.id.tvNftBuy)
        adapter?.addChildClickViewIds(R.id.tvNftRecommendMore)
        adapter?.addChildClickViewIds(R.id.tvCollect)
        // Load-more starts switched off here; the listener set below only fires while the module
        // has it enabled.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        binding.rvRecommendList.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMore()
        }
        // Works because onCreate, which creates vm, runs before the content view is built; the
        // observers are bound to the fragment's lifecycle.
        observeViewModel()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[WishListViewModel::class.java]
        // Set before onViewCreated issues the first load.
        vm?.originUserIdEcpt = userIdEcpt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes true for the initial request; onLoadMore passes false for the following pages.
        vm?.loadWishItems(gender, true)
    }

    fun observeViewModel() {
        vm?.exhibitionPageLiveData?.observe(this, ::onRecommendListChanged)
        vm?.coinLikeLiveData?.observe(this, ::onCollectChanged)
    }

    /**
     * A null result is treated as a failed load. A non-null result with empty or null data adds
     * nothing but can still mark the end. A pageCursor of "-1" means there are no further pages,
     * and loadMoreEnd(true) then hides the end footer.
     */
    private fun onRecommendListChanged(info: NftCasherRModelInfo?) {
        if (info != null) {
            info.data?.apply {
                if (isNotEmpty()) {
                    adapter?.addData(this)
                    // Completion is only signalled when rows were actually added.
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            //是否全部加载完毕
            val isLastPage = info.pageCursor == "-1"
            if (isLastPage) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        } else {
            //加载数据失败
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openBuyPage()
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only NftExhibitionCasherRModel rows are handled for collect; other item types are
        // ignored by that branch.
        val item = adapter.getItem(position)
        when (view.id) {
            R.id.tvNftBuy, R.id.tvNftRecommendMore -> {
                openBuyPage()
            }

            R.id.tvCollect -> {
                if (item is NftExhibitionCasherRModel) {
                    // Removing an already collected item asks for confirmation first, while adding
                    // an item toggles immediately. The confirmation dialog is only shown when the
                    // context is a FragmentActivity; otherwise the tap has no effect.
                    if (item.userPersonalizeItemDigitalLikeRModel?.userCollect == true) {
                        val config = RingDialog.AttributeConfig()
                        config.type = RingDialogType.P35
                        config.title = "移出心愿单？"
                        config.confirmText = "移出"
                        config.cancelText = "取消"
                        config.confirmListener = {
                            vm?.toggleCoinLike(item)
                        }
                        config.isCloseVisible = false
                        val context = context
                        if (context is FragmentActivity) {
                            val dialog = RingDialog.newInstance(config)
                            val fragmentManager = context.supportFragmentManager
                            dialog.showDialog(fragmentManager)
                        }
                    } else {
                        vm?.toggleCoinLike(item)
                    }
                }
            }
        }
    }

    /**
     * 加载更多
     */
    private fun onLoadMore() {
        vm?.loadWishItems(gender, false)
    }

    /**
     * 收藏变更
     */
    private fun onCollectChanged(model: NftExhibitionCasherRModel?) {
        model?.let {
            // getItemPosition gives -1 for an item no longer in the list, so only rows still
            // present are refreshed. The "refreshCollect" payload lets the adapter rebind just the
            // collect state.
            val position = adapter?.getItemPosition(it) ?: -1
            if (position >= 0) {
                adapter?.notifyItemChanged(position, mutableListOf("refreshCollect"))
            }
            // The toast follows the state returned by the view model, not the state before the
            // tap.
            if (it.userPersonalizeItemDigitalLikeRModel?.userCollect == true) {
                ToastPresenter.showString("已加入心清单")
            } else {
                ToastPresenter.showString("已移出心愿单")
            }
        }
    }

    /**
     * 是否是本人
     */
    fun isSelf(): Boolean = userIdEcpt == UserSession.getCurrentUserIdEcpt()

    /**
     * 打开商品购买页面
     */
    fun openBuyPage() {
        // This is the viewer's gender and may be null; %d formats a null argument as the text
        // "null".
        val gender = UserSession.getCurrentUser()?.gender?.toInt()
        // The first placeholder is the dialog's gender and the second is the viewer's; for
        // example, 1 and 0 give "gender=1&userGender=0".
        val url = Const.appBaseUrl + String.format(
            "avatar/#/market/limit?disableShare=true&gender=%d&userGender=%d",
            this.gender,
            gender
        )
        SoulRouter.instance().build(url).navigate()
        // The same click is logged as superlimited_buy on one's own list and as superlimited_gift
        // on another user's list.
        if (isSelf()) {
            RingAnalyticsV2.getInstance().onEvent("clk", "superlimited_buy", mutableMapOf<String, Any>())
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "superlimited_gift", mutableMapOf<String, Any>())
        }

    }
}
