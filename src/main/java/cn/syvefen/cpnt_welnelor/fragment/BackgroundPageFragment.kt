/*
 * Shows one background category as a three-column grid and passes selection and purchase actions
 * through an OnSelectedListener. The category model is set directly by newInstance, or read back
 * from the Serializable argument when the field is empty. initView reports any preselected item
 * and builds the list. Each onResume rewrites the selection flags from the id the listener holds
 * for this category. Child clicks lead to select, preview or a confirmed purchase, and
 * selectBackground uses selectedPosition to clear the previous highlight; a successful purchase
 * updates that row's item in place.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.GiftApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.BackgroundPreviewActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.BackgroundPageAdapter
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundClassifyModel
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel
import cn.syvefen.cpnt_welnelor.alletor.data.PurchaseInfo
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.util2.DensityUtils
import app.util2.DisplayUtils
import web.UrlBuilder
import kotlin.jvm.JvmStatic

/**
 * 背景分类 tab 页：展示某个分类下的背景列表，
 * 选中状态通过 OnSelectedListener 回传与回写。
 */
class BackgroundPageFragment : BaseKotlinFragment() {
    /**
     * Filled by newInstance, or from the CLASSIFY argument in initView when null, such as after
     * the fragment is recreated.
     */
    private var classifyModel: BackgroundClassifyModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BackgroundPageAdapter? = null
    /**
     * Adapter index of the item last marked selected on this page; null until one is chosen, and
     * used only to clear the old highlight.
     */
    private var selectedPosition: Int? = null
    private var onSelectedListener: OnSelectedListener? = null

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_page_background

    override fun initView() {
        // The argument is read only when the field is still empty, because newInstance already
        // sets the field on a fresh instance.
        if (classifyModel == null) {
            classifyModel = arguments?.getSerializable(CLASSIFY) as? BackgroundClassifyModel
        }
        // 初始化时，如果列表中有选中的数据，则设置选中状态
        classifyModel?.backgroundList?.forEachIndexed { i, m ->
            if (m.isSelected) {
                // If several items are flagged, each is reported to the listener and the last one
                // ends up in selectedPosition.
                selectedPosition = i
                onSelectedListener?.onBackgroundSelected(classifyModel?.id ?: 0, m, false)
            }
        }
        // Runs after the preselection scan so the adapter receives items whose flags are already
        // set.
        initRecyclerView()
    }

    /**
     * The listener has to be set before initView runs, or the preselected item is never reported
     * to it.
     */
    fun setOnSelectedListener(onSelectedListener: OnSelectedListener?) {
        this.onSelectedListener = onSelectedListener
    }


    override fun onPause() {
        super.onPause()
        SLogHolder.logApi.iOnlyPrint("Background", "onPause : ${classifyModel?.name}")
    }

    override fun onResume() {
        super.onResume()
        SLogHolder.logApi.iOnlyPrint("Background", "onResume : ${classifyModel?.name}")
        // Selection is recomputed on every resume, so the page matches whatever id the listener
        // holds for this category when the page comes back.
        refreshSelection()
    }

    private fun initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rvBackgroundList)
        recyclerView?.isNestedScrollingEnabled = true
        // 禁用默认闪烁动画，避免 notifyItemChanged 导致视觉闪屏
        (recyclerView?.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)
                ?.supportsChangeAnimations = false
        adapter = BackgroundPageAdapter().apply {
            // Only these three child views reach onItemChildClick; taps elsewhere in an item are
            // ignored.
            addChildClickViewIds(R.id.ivBgImage, R.id.rlPreview, R.id.tvUseAction)
            setOnItemChildClickListener { a, v, p -> onItemChildClick(a, v, p) }
        }
        // Three columns, matching the mod-3 column logic and width arithmetic in
        // GridSpacingDecoration.
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.addItemDecoration(GridSpacingDecoration())
        recyclerView?.adapter = adapter
        // toMutableList copies the list but not its items, so flag changes made through the
        // adapter also show in classifyModel's list.
        adapter?.setNewInstance(classifyModel?.backgroundList?.toMutableList())
    }

    /** 从 OnSelectedListener 回写本分类的选中态 */
    private fun refreshSelection() {
        // With no listener the answer is null, and every item is then compared against null.
        val selectedId = onSelectedListener?.getClassifySelectedBackgroundId(classifyModel?.id)
        adapter?.data?.forEach { it.isSelected = selectedId == it.id }
        // Every item's flag may have changed, so the whole list is rebound instead of single rows.
        adapter?.notifyDataSetChanged()
    }

    /** RecyclerView 子 View 点击处理 */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Null when the row is not a BackgroundDataModel; every branch then treats it as neither
        // locked nor owned.
        val previewItem = adapter.getItem(position) as? BackgroundDataModel
        when (view.id) {
            // 用户点击背景图片区域
            R.id.ivBgImage -> {
                val item = adapter.getItem(position) as? BackgroundDataModel
                // Locked and owned items both go through selectBackground; anything else shows the
                // item's own unavailable message.
                if (previewItem?.isLocked == true){
                    selectBackground(item, adapter, position)
                } else if (item?.isOwned == true) {
                    // 已拥有：选中该背景
                    selectBackground(item, adapter, position)
                } else {
                    ToastPresenter.showString(item?.unavailableMessage)
                }
            }
            // 用户点击背景图片预览
            R.id.rlPreview -> {
                // Opens the preview with the item's previewUrl and logs a click event carrying its
                // id and price.
                BackgroundPreviewActivity.start(requireContext(),
                        previewItem?.previewUrl)
                RingAnalyticsV2.getInstance().onEvent("clk", "CreateRoom_BGPreview", "RoomList_CreateRoom", null, mapOf("id" to previewItem?.id.toString(), "coin" to previewItem?.price.toString()))
            }
            // 用户点击背景图片操作：购买/应用
            R.id.tvUseAction -> {
                // Locked items first ask for confirmation. Only the confirm button buys a quantity
                // of 1, passing the tapped position so the result updates that row.
                if (previewItem?.isLocked == true){
                    RingAnalyticsV2.getInstance().onEvent("clk", "CreateRoom_BGSoulCoin", "RoomList_CreateRoom", null, mapOf("id" to previewItem.id.toString(), "coin" to previewItem.price.toString()))
                    RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                        type = RingDialogType.P35
                        title = "是否确定购买"
                        cancelText = "下次一定"
                        confirmText = "确定购买"
                        confirmListener = {
                            requestPurchase(previewItem.itemIdentity, 1, position)
                            RingAnalyticsV2.getInstance().onEvent("clk", "CreateRoom_BGSoulCoinEnd", "RoomList_CreateRoom", null, mapOf("id" to previewItem.id.toString(), "coin" to previewItem.price.toString()))
                        }
                    }).showDialog(childFragmentManager)
                } else {
                    // Same ownership rule as a tap on the image: owned items are selected, others
                    // show their unavailable message.
                    val item = adapter.getItem(position) as? BackgroundDataModel
                    if (item?.isOwned == true) {
                        // 已拥有：选中该背景
                        selectBackground(item, adapter, position)
                    } else {
                        ToastPresenter.showString(item?.unavailableMessage)
                    }
                }
            }
        }
    }

    /**
     * 跳转 H5 页面
     */
    private fun openH5Page(remainTime: String) {
        // The production environment uses the recharge URL; every other environment uses the
        // rechargeDreamyland one.
        val url = if (ApiEnv.isProd()) {
            Const.H5URL.recharge
        } else {
            Const.H5URL.rechargeDreamyland
        }
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(url, null))
                .withBoolean("isShare", false)
                .navigate()
    }

    private fun requestPurchase(itemIdentity: String?, purchaseQuantity: Int, position: Int){
        // A null itemIdentity is sent as an empty string instead of being left out.
        val paramsMap: MutableMap<String, Any> = java.util.LinkedHashMap<String, Any>()
        paramsMap["itemIdentity"] = itemIdentity ?: ""
        paramsMap["purchaseQuantity"] = purchaseQuantity
        paramsMap["businessType"] = "GROUP_CHAT_BACKGROUND_IMAGE"
        paramsMap["sourceCode"] = "2010"
        // The subscription is tied to the fragment lifecycle through AutoDispose, so it is
        // disposed when that lifecycle scope ends.
        GiftApi.purchase2(paramsMap)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe(object : com.walid.rxretrofit.HttpSubscriber<PurchaseInfo>() {
                    override fun success(purchaseInfo: PurchaseInfo?) {
                        SLogHolder.logApi.iOnlyPrint("Background", "purchase success : $purchaseInfo")
                        // A null response body is logged but leaves the row unchanged.
                        purchaseInfo?.let {
                            onPurchaseSucceeded(it, position)
                        }
                    }

                    override fun error(errorCode: Int, errorMsg: String?) {
                        logError(this, "Background", "purchase exception,itemIdentity = $itemIdentity,purchaseQuantity=$purchaseQuantity ,code=$errorCode,message=$errorMsg")
                        // Error code 119 opens the recharge web page. Any other code toasts the
                        // server message, and shows nothing when the message is null or empty.
                        if (errorCode == 119) {
                            openH5Page("0000")
                        } else if (errorMsg.isNullOrEmpty().not()){
                            toast(errorMsg)
                        }
                    }
                })
    }

    private fun selectBackground(item: BackgroundDataModel?, adapter: BaseQuickAdapter<*, *>, position: Int){
        // Tapping the item that is already selected does nothing, and the listener is not called
        // again.
        if (item?.isSelected == true){
            return
        }
        // The listener is told first and then asked canSelectBackground; local flags change only
        // if it answers true.
        onSelectedListener?.onBackgroundSelected(classifyModel?.id, item)
        if (onSelectedListener?.canSelectBackground() == true) {
            item?.apply {
                isSelected = true
            }
            adapter.notifyItemChanged(position)
            // Example: selectedPosition 2 and a tap on 5 flags and redraws 5, unflags and redraws
            // 2, then stores 5. An old index outside the current list is skipped.
            selectedPosition?.let { old ->
                if (old in 0 until  adapter.data.size) {
                    if (old != position) {
                        (adapter.getItem(old) as? BackgroundDataModel)?.apply {
                            isSelected = false
                        }
                        adapter.notifyItemChanged(old)
                    }
                }
            }
            selectedPosition = position
        }
    }

    private fun onPurchaseSucceeded(purchaseInfo: PurchaseInfo, position: Int) {
        // Stale or out-of-range positions are ignored; with an empty or missing adapter the size
        // is 0, so every position returns.
        if (position < 0 || position >= (adapter?.data?.size ?: 0)) return
        (adapter?.getItem(position) as? BackgroundDataModel)?.apply {
            // Sets status 1 and copies remainTime and expireTime from the response, then redraws
            // only that row.
            status = 1
            remainTime = purchaseInfo.remainTime
            expireTime = purchaseInfo.expireTime
        }
        adapter?.notifyItemChanged(position)
    }

    /** 统一处理背景项网格的宽度与间距 */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        private val edgeGap = DensityUtils.dpToPx(8f) // 列间距 8dp
        private val sideMargin = DensityUtils.dpToPx(16f) // 第1列左侧、第3列右侧 16dp
        /**
         * Screen width minus 16dp per side and two 8dp gaps, split three ways. Example at density
         * 1 on a 360px screen: (360 - 32 - 16) / 3 = 104px.
         */
        private val itemWidth = (DisplayUtils.getRealScreenWidth() - DensityUtils.dpToPx(16f) * 2 - edgeGap * 2) / 3

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each cell's width is forced here so all three columns stay equal, whatever the item
            // layout declares.
            view.layoutParams.width = itemWidth
            // 所有项目底部间距 24dp
            outRect.bottom = DensityUtils.dpToPx(24f)

            // Column comes from adapter position mod 3. Position 7 gives 1, the middle branch with
            // 8dp on both sides. A view with no adapter position (-1) gives -1 and also falls into
            // the middle branch.
            when (parent.getChildAdapterPosition(view) % 3) {
                0 -> {
                    outRect.left = sideMargin
                    outRect.right = 0
                }
                2 -> {
                    outRect.right = sideMargin
                    outRect.left = 0
                }
                else -> {
                    outRect.left = edgeGap
                    outRect.right = edgeGap
                }
            }
        }
    }

    companion object {
        private const val CLASSIFY = "classify_model"

        /**
         * 创建 Fragment 实例
         * @param classifyModel 背景分类模型
         */
        @JvmStatic
        fun newInstance(classifyModel: BackgroundClassifyModel?): BackgroundPageFragment {
            // The model is stored both as an argument, which survives recreation, and directly in
            // the field for immediate use.
            val args = Bundle().apply {
                putSerializable(CLASSIFY, classifyModel)
            }
            return BackgroundPageFragment().apply {
                arguments = args
                this.classifyModel = classifyModel
            }
        }
    }
}
