/*
 * Lists the gift commodities of one category in a two-column paged grid. Pages are requested
 * through GoodGiftPresenter and come back through the IGoodGiftView callbacks. The arguments set
 * in newInstance give the category, gender and target user. A category id of -1 turns on backpack
 * mode, where tapping an item opens a giving dialog instead of posting the item on the event bus.
 * pageCursor controls paging: "" means the first page, which replaces the list, and "-1" ends
 * load-more. isLoading prevents overlapping requests. In backpack mode the list reloads from the
 * first page on resume and when the fragment becomes visible.
 */
package cn.syvefen.android.component.goodgift

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.RalriToCategoriesBean
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo
import cn.syvefen.android.square.ralrito.model.bean.RalritoPackageGivingResult
import cn.syvefen.android.square.ralrito.view.RalritoGivingDialog
import app.eventbus.EventBusHelper
import app.util2.SharedPrefs
import app.util2.ToastUtils

/**
 * 好礼类型界面
 *聊天好礼
 */
class GoodGiftCategoryFragment : BaseKotlinFragment(), IGoodGiftView {
    /**
     * Created lazily, on the first loadData call.
     */
    private val presenter by lazy { GoodGiftPresenter(this) }
    private lateinit var adapter: GoodGiftCommodityLoadAdapter
    private var categoryInfo: RalritoCateInfo? = null
    private var isRalritoMode = false//是否是背包好礼
    private var gender = 0
    private lateinit var toUserId: String
    /**
     * Set by every loadData call and cleared by setUserVisibleHint whenever it does not reload. It
     * limits the reload on becoming visible to once.
     */
    private var isLoaded = false
    private var isLoading = false
    private var position: Int = 0
    /**
     * "" requests the first page. The server value "-1" marks the last page.
     */
    private var pageCursor = ""


    override fun initView() {
        // If the key is absent this is null, and loadData then never requests anything.
        categoryInfo = arguments?.getSerializable("key_params") as RalritoCateInfo?
        gender = arguments?.getInt("key_gender") ?: 0
        toUserId = arguments?.getString("key_userId") ?: ""
        mRootView.findViewById<TextView>(R.id.btn_error).setOnClickListener {
            // The retry button restarts from the first page.
            pageCursor = ""
            loadData()
        }

        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
            mRootView.findViewById<ImageView>(R.id.img_error).alpha = 0.7f
        }

        // position must be set through setPosition before the view is created, or the tag is 0.
        mRootView.tag = position
        initRecyclerView()
        loadData()
    }

    private fun loadData() {
        if (isLoading) return
        if (categoryInfo == null) return
        isLoading = true
        isLoaded = true
        mRootView.findViewById<Group>(R.id.errorLayout).visibility = View.GONE
        // The full-page spinner is shown only while the list is empty. Later pages use the
        // adapter's load-more footer.
        if (adapter.data.size <= 0) {
            mRootView.findViewById<LoadingView>(R.id.loadingView).visibility = View.VISIBLE
        }
        // Requests 15 items per page.
        presenter.loadCommodities(categoryInfo ?: return, pageCursor, 15)
    }

    private fun initRecyclerView() {
        mRootView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 2)
        // Throws if context is null, so initView must run while the fragment is attached.
        adapter = context?.let { GoodGiftCommodityLoadAdapter(it, R.layout.c_ct_item_good_gift) }!!
        adapter.loadMoreModule.isEnableLoadMore = true
        // Backpack mode is decided once, when the view is built.
        if (categoryInfo?.id == -1) {//背包好礼
            isRalritoMode = true
            adapter.setBackpackMode(true)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        adapter.setOnItemClickListener { adapter, _, position ->
            if (!isRalritoMode) {//选择好礼发送
                EventBusHelper.post(adapter.data[position])
            } else {//赠送背包好礼
                showGivingDialog(adapter as GoodGiftCommodityLoadAdapter, position)
            }
        }

        mRootView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the backpack from the first page unless a request is already
        // running.
        if (isRalritoMode && !isLoading) {
            pageCursor = ""
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isRalritoMode && !isLoaded) {//当为背包时，页面可见时刷新一次
            pageCursor = ""
            loadData()
        } else {
            // This branch also runs for visible calls outside backpack mode. It resets isLoaded so
            // the next visible call in backpack mode reloads.
            isLoaded = false
        }
    }

    private fun showGivingDialog(adapter: GoodGiftCommodityLoadAdapter, index: Int) {
        // The index is captured now and used later, in the success callback.
        val item = adapter.data[index] as Commodity
        val dialog = RalritoGivingDialog.newInstance(item, gender, toUserId)
        dialog.setListener(object : RalritoGivingDialog.OnRalritoPackageGivingResult {
                override fun onRalritoPackageGivingSuccess(ralritoPackageGivingResult: RalritoPackageGivingResult) {
                    if (context != null && !isDetached && isAdded) {
                        // If the balance is still positive, the row's count is updated in place.
                        // Otherwise the row is removed, and the empty text is shown when no rows
                        // are left.
                        if (ralritoPackageGivingResult.backpackBalance > 0) {
                            item.backpackBalance = ralritoPackageGivingResult.backpackBalance
                            adapter.notifyItemChanged(index)
                        } else {
                            adapter.removeAt(index)
                            if (adapter.itemCount <= 0) {
                                mRootView.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                            }
                        }
                    }

                    // The item is posted even if the fragment is no longer attached. It is marked
                    // as given from the package and carries the order number.
                    item.isFromPackageGiving = true
                    item.realPicUrlList = item.displayImages
                    item.orderNo = ralritoPackageGivingResult.orderNo
                    EventBusHelper.post(item)

                }
            })
        dialog.show((activity as AppCompatActivity).supportFragmentManager)

        trackBagGoodsClick(item.itemIdentity)
    }

    private fun trackBagGoodsClick(goodsId: String?) {
        PlatformTrackRecorder.recordEventWithPageParams(
            "clk", "ChatDetail_BagGoodsClick",
            object : IPageParams {
                override fun params(): Map<String, Any> {
                    return hashMapOf("tUid" to toUserId)
                }

                override fun id(): String = "ChatDetail_Main"
            }, "goodsID", goodsId
        )
    }

    override fun getGoodGiftCategorySuccess(category: RalriToCategoriesBean) {
    }

    override fun getGoodGiftCategoryError() {
    }

    override fun getGoodGiftCommoditySuccess(commodity: GoodGiftCommodity?) {
        // A detached fragment ignores the result and leaves isLoading as it was.
        if (context == null || isDetached || !isAdded)
            return
        isLoading = false
        if (commodity != null) {
            mRootView.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            mRootView.findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
            adapter.loadMoreModule.loadMoreComplete()
            commodity.data?.apply {
                // The check uses the cursor of the request just answered, before it is replaced by
                // the response's cursor.
                if (pageCursor == "") {
                    adapter.setList(this)
                } else {
                    adapter.addData(this)
                }
            }
            // A null cursor is stored as "", so the next load-more request is treated as a first
            // page and replaces the list.
            pageCursor = commodity.pageCursor ?: ""

            if (pageCursor == "-1") {
                // The argument is true when fewer than 8 items are shown. For example, 5 items
                // gives true and 20 items gives false.
                adapter.loadMoreModule.loadMoreEnd(adapter.itemCount < 8)
            }

            if (isRalritoMode) {//背包好礼列表为空时
                if (adapter.data.size == 0) {
                    mRootView.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                }
            }
        }


    }

    override fun getGoodGiftCommodityError(msg: String?) {
        isLoading = false
        mRootView.findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
        // With no rows, the full error layout is shown. With rows, only the load-more footer shows
        // the failure.
        if (adapter.data.size <= 0) {
            mRootView.findViewById<Group>(R.id.errorLayout).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
        msg?.apply {
            ToastUtils.showFormattedText(this)
        }
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getRootLayoutRes() = R.layout.c_ct_fragment_good_gift_category

    companion object {
        /**
         * A null category leaves out "key_params", and the fragment then never loads. position is
         * stored in a field, not in the arguments bundle.
         */
        fun newInstance(
            category: RalritoCateInfo?,
            gender: Int,
            toUserIdEcpt: String,
            position: Int
        ): GoodGiftCategoryFragment {
            val args = Bundle()
            val fragment = GoodGiftCategoryFragment()
            category?.apply {
                args.putSerializable("key_params", category)
            }
            args.putInt("key_gender", gender)
            args.putString("key_userId", toUserIdEcpt)
            fragment.arguments = args
            fragment.setPosition(position)
            return fragment
        }
    }

}
