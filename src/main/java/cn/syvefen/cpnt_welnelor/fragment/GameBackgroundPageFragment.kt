/*
 * Shows one category of backgrounds as a three-column grid and handles taps on each cell's image,
 * preview and use button. Category data comes from the fragment arguments. Initial selection is
 * restored from the items' own flags. Taps can select an owned item, open a preview, or confirm
 * and buy a locked one. The host, through OnSelectedListener, is told about selections, can veto
 * them with canSelectBackground, and supplies the selected id that onResume re-applies. A
 * successful purchase patches the purchased item in place by adapter position, and a failure shows
 * either a toast or the recharge H5 page.
 */
package cn.syvefen.cpnt_welnelor.fragment

import cn.syvefen.cpnt_welnelor.alletor.logError
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.party.api.GiftApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.cpnt_welnelor.BackgroundPreviewActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GameBackgroundPageAdapter
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundClassifyModel
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel
import cn.syvefen.cpnt_welnelor.alletor.data.PurchaseInfo
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import density.DensityUtils
import kotlin.jvm.JvmStatic
import web.UrlBuilder

/**
 * 背景分页展示页
 * 功能：使用RecyclerView展示三列网格背景列表，处理item点击事件
 * 解决：购买确认弹窗、状态回显等
 */
class GameBackgroundPageFragment : BaseKotlinFragment() {

    /**
     * Set directly by newInstance, but it is lost when the fragment is recreated, so initView
     * falls back to reading it from the arguments.
     */
    private var classifyModel: BackgroundClassifyModel? = null
    private var adapter: GameBackgroundPageAdapter? = null
    /**
     * Adapter index of the item this fragment last marked selected, or null when none is known;
     * selectBackground uses it to clear the old item's flag.
     */
    private var selectedPosition: Int? = null
    private var recyclerView: RecyclerView? = null

    /**
     * 选中状态变更监听器
     */
    private var listener: OnSelectedListener? = null

    companion object {
        @JvmStatic
        fun newInstance(classifyModel: BackgroundClassifyModel?): GameBackgroundPageFragment {
            val bundle = Bundle()
            bundle.putSerializable("classify_model", classifyModel)

            val fragment = GameBackgroundPageFragment()
            fragment.arguments = bundle
            fragment.classifyModel = classifyModel
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_game_page_background

    override fun initView() {
        if (classifyModel == null) {
            // A failed cast or a missing argument leaves this null, and then the list is simply
            // loaded empty.
            classifyModel = arguments?.getSerializable("classify_model") as? BackgroundClassifyModel
        }
        // 恢复选中状态
        classifyModel?.backgrounds?.forEachIndexed { index, background ->
            if (background.isSelected) {
                // If several items carry isSelected, the last index wins. The listener is told
                // with false as the third argument, and only if it was attached before initView
                // runs.
                selectedPosition = index
                listener?.onBackgroundSelected(
                    classifyId = classifyModel?.classifyId ?: 0,
                    background,
                    false)
            }
        }
        
        // 初始化RecyclerView
        recyclerView = rootView.findViewById(R.id.rvBackgroundList)
        recyclerView?.isNestedScrollingEnabled = true
        // 关闭item变更动画
        val itemAnimator = recyclerView?.itemAnimator
        // Only SimpleItemAnimator exposes supportsChangeAnimations. Turning it off stops selection
        // rebinds from cross-fading the cell.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        val spanCount = 3

        // 设置适配器
        adapter = GameBackgroundPageAdapter().apply {
            // Only these three child views report clicks. onItemChildClick branches on the same
            // ids.
            addChildClickViewIds(R.id.ivBgImage, R.id.rlPreview, R.id.tvUseAction)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }

        // 设置网格布局管理器
        recyclerView?.layoutManager = GridLayoutManager(context, spanCount)
        
        // 设置间距
        recyclerView?.addItemDecoration(GridSpaceItemDecoration(spanCount))
        
        // 设置适配器
        recyclerView?.adapter = adapter
        
        // 加载数据
        adapter?.setNewInstance(classifyModel?.backgrounds?.toMutableList())
    }

    /**
     * 设置选中状态监听器
     * @param listener 选中监听器实例
     */
    fun setOnSelectedListener(listener: OnSelectedListener?) {
        this.listener = listener
    }

    override fun onPause() {
        super.onPause()
        SLogHolder.api.iOnlyPrint("Background", "onPause : ${classifyModel?.name}")
    }

    override fun onResume() {
        super.onResume()
        SLogHolder.api.iOnlyPrint("Background", "onResume : ${classifyModel?.name}")
        // Re-applies the selection held by the listener each time the page returns, so a choice
        // made elsewhere for this category is reflected here.
        refreshSelectedState()
    }

    /**
     * item子视图点击事件处理
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Null when the position holds no BackgroundDataModel. Each branch below then degrades to
        // null-safe calls.
        val model = adapter.getItem(position) as? BackgroundDataModel
        when (view.id) {
            R.id.ivBgImage -> {
                val data = (adapter.getItem(position) as? BackgroundDataModel)
                selectBackground(data, adapter, position)
            }
            R.id.rlPreview -> {
                val context = requireContext()
                BackgroundPreviewActivity.start(context, model?.imageUrl)
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "CreateRoom_BGPreview",
                    "RoomList_CreateRoom",
                    null,
                    mapOf(
                        "id" to model?.id.toString(),
                        "coin" to model?.price.toString(),
                    )
                )
            }
            R.id.tvUseAction -> {
                // Locked items go through a confirm dialog before any purchase request. The click,
                // the confirm and the preview are each logged as separate analytics events with
                // the item's id and price.
                if (model?.isLocked == true) {
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk",
                        "CreateRoom_BGSoulCoin",
                        "RoomList_CreateRoom",
                        null,
                        mapOf(
                            "id" to model.id.toString(),
                            "coin" to model.price.toString(),
                        )
                    )
                    val config = RingDialog.AttributeConfig()
                    config.type = RingDialogType.P35
                    config.title = "是否确定购买"
                    config.cancelText = "下次一定"
                    config.confirmText = "确定购买"
                    // The adapter position is captured here and used when the network call
                    // returns, which is why updateItemAfterPurchase re-checks its bounds.
                    config.confirmListener = {
                        requestPurchase(model.itemIdentity, 1, position)
                        RingAnalyticsV2.getInstance().onEvent(
                            "clk",
                            "CreateRoom_BGSoulCoinEnd",
                            "RoomList_CreateRoom",
                            null,
                            mapOf(
                                "id" to model.id.toString(),
                                "coin" to model.price.toString(),
                            )
                        )
                    }
                    val dialog = RingDialog.newInstance(config)
                    dialog.showDialog(childFragmentManager)
                } else {
                    val data = (adapter.getItem(position) as? BackgroundDataModel)
                    // An item that is neither locked nor owned is not selected; its own
                    // unavailableMessage is shown instead.
                    if (data?.isOwned == true) {
                        selectBackground(data, adapter, position)
                    } else {
                        ToastPresenter.showString(data?.unavailableMessage)
                    }
                }
            }
        }
    }

    private fun openH5Page(code: String?) {
        // Chooses the production or the non-production recharge URL from ApiEnv, and opens it in
        // the H5 screen with sharing disabled.
        SoulRouter.instance().build("/H5/H5Activity")
            .withString(
                "url",
                UrlBuilder.buildUrl(
                    if (ApiEnv.isProd()) Const.H5URL.recharge else Const.H5URL.rechargeDreamyland,
                    null
                )
            )
            .withBoolean("isShare", false)
            .navigate()
    }

    private fun requestPurchase(
        itemIdentity: String?,
        quantity: Int,
        position: Int
    ) {
        val params = LinkedHashMap<String, Any>().apply {
            // A null identity is sent as an empty string, so the map never holds null values.
            put("itemIdentity", itemIdentity ?: "")
            put("purchaseQuantity", quantity)
            put("businessType", "GROUP_CHAT_BACKGROUND_IMAGE")
            put("sourceCode", "2010")
        }
        // AutoDispose ties the subscription to this fragment's lifecycle, so a response arriving
        // after the matching end event is dropped rather than touching a dead view.
        GiftApi.purchase2(params).`as`(
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle))
        ).subscribe(object : HttpSubscriber<PurchaseInfo?>() {
            override fun success(purchaseInfo: PurchaseInfo?) {
                SLogHolder.api.iOnlyPrint("Background", "purchase success : $purchaseInfo")
                // A successful call with a null body is only logged, and the list is left
                // unchanged.
                if (purchaseInfo != null) {
                    updateItemAfterPurchase(purchaseInfo, position)
                }
            }

            override fun error(code: Int, message: String?) {
                logError(this, "Background",
                    "purchase exception,itemIdentity = $itemIdentity,purchaseQuantity=$quantity" +
                            " ,code=$code,message=$message")
                // Error code 119 sends the user to the recharge page. Any other error shows its
                // message as a toast if there is one, and otherwise fails silently.
                if (code == 119) {
                    openH5Page("0000")
                } else if (!message.isNullOrEmpty()) {
                    message.toast()
                }
            }
        })
    }

    /**
     * 选中背景处理
     * @param item 选中的背景数据
     */
    private fun selectBackground(
        item: BackgroundDataModel?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // Tapping the already-selected item does nothing and does not reach the listener.
        if (item?.isSelected == true) {
            return
        }

        // The listener is notified before it is asked whether selection is allowed, so it sees
        // every attempted pick, including vetoed ones.
        listener?.onBackgroundSelected(classifyModel?.classifyId, item)

        if (listener?.canSelectBackground() != true) {
            return
        }

        item?.isSelected = true
        // The "select" payload lets the adapter do a partial bind instead of a full rebind.
        adapter.notifyItemChanged(position, "select")

        // 取消之前选中的项
        if (selectedPosition != null && selectedPosition!! in 0 until adapter.data.size) {
            // The previous item is cleared only while its index is still inside the current data
            // and differs from the new one. For example, with selectedPosition 2 and a tap on 5,
            // item 2 is unflagged and refreshed, then selectedPosition becomes 5.
            if (selectedPosition != null && selectedPosition != position) {
                val data = adapter.getItem(selectedPosition!!) as? BackgroundDataModel
                data?.isSelected = false
                adapter.notifyItemChanged(selectedPosition!!, "select")
            }
        }

        // 记录新的选中位置
        selectedPosition = position
    }

    /**
     * 网格间距装饰器
     */
    class GridSpaceItemDecoration(
        private val spanCount: Int
    ) : RecyclerView.ItemDecoration() {
        companion object {
            /**
             * These values are computed once, when the class is first used. Screen width is read
             * at that moment.
             */
            private val itemSpacing = dp(8)
            private val bottomSpacing = dp(14)

            /**
             * 实际背景列表可用宽度小于全屏可见宽度。
             */
            private val listHorizontalPadding = dp(27) + dp(26)
            /**
             * The grid's available width is the screen width minus two gaps and the list's side
             * padding, divided by three columns. For example, a 1080 px screen at density 3 gives
             * (1080 − 48 − 159) / 3 = 291 px per cell.
             */
            private val columnWidth =
                (DensityUtils.getScreenWidth() -
                        itemSpacing * 2 -
                        listHorizontalPadding) / 3

            val itemWidth: Int
                get() = columnWidth
            /**
             * Keeps a fixed 102:149 aspect ratio. For example, a 291 px width gives 291 × 149 /
             * 102 = 425 px, with integer division.
             */
            val itemHeight: Int
                get() = itemWidth * 149 / 102
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 设置每个item的宽高
            view.layoutParams.width = itemWidth
            // Cell size is forced here, during offset calculation, so every cell gets the computed
            // size regardless of its layout XML.
            view.layoutParams.height = itemHeight

            val position = parent.getChildAdapterPosition(view)
            // Splits each gap so all cells lose the same total inset. For example, with 24 px
            // spacing and 3 columns, the (left, right) pairs are (0, 16), (8, 8) and (16, 0). Each
            // inner gap is then 16 + 8 = 24 px.
            val column = position % spanCount

            // 计算左右边距
            outRect.left = column * itemSpacing / spanCount
            outRect.right = itemSpacing - (column + 1) * itemSpacing / spanCount
            // Every row, including the last, gets the same bottom gap.
            outRect.bottom = bottomSpacing
        }
    }

    private fun refreshSelectedState() {
        // A null listener or an unknown category gives a null id, and in that case no item whose
        // id is non-null stays selected.
        val selectedId = listener?.getClassifySelectedBackgroundId(classifyModel?.classifyId)
        adapter?.data?.forEach { item ->
            item.isSelected = selectedId == item.id
        }
        // A full refresh is used because any number of items may have changed. selectedPosition is
        // not updated here.
        adapter?.notifyDataSetChanged()
    }

    private fun updateItemAfterPurchase(purchaseInfo: PurchaseInfo, position: Int) {
        val itemCount = adapter?.data?.size ?: 0
        // Guards against the list having shrunk or been replaced while the purchase was in flight.
        if (position !in 0 until itemCount) {
            return
        }

        val model = adapter?.getItem(position)
        model?.let {
            // Marks the item with status 1 and stores the purchase id and expiry. The full rebind,
            // without a payload, then redraws the whole cell with the new ownership data.
            it.status = 1
            it.purchaseId = purchaseInfo.id
            it.expireTime = purchaseInfo.expireTime
            adapter?.notifyItemChanged(position)
        }
    }
}
