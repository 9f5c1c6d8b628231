/*
 * Shows a three-column grid of dress-up products for one class, loaded page by page through
 * DressUpTheMallViewModel. When pageCursor is null or empty, the next result replaces the list.
 * Otherwise the result is appended. requestData, pull-to-refresh and the empty view's action all
 * clear the cursor first, while load-more keeps it. Tapping an icon toggles a single selection and
 * reports its preview URL, or null, together with pageType to dressUpInterface. Tapping buy opens
 * a confirmation dialog whose confirm requests a purchase. A successful purchase selects and
 * previews the bought item, and one failure code opens the recharge page.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentDressUpMallPageBinding
import cn.syvefen.cpnt_welnelor.fragment.BaseLazyBindingFragment
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallProduceBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_welnelor.widget.ShopLoadMoreView
import app.profile.UserSession
import app.recharge.RechargeRouter
import session.SessionState
import app.util2.ToastUtils
import app.viewmodel.DataResult

class DressUpTheMallPageFragment : BaseLazyBindingFragment<CVpFragmentDressUpMallPageBinding>() {

    /**
     * The fields are assigned right after construction; productAdapter reads dataBus and classId
     * lazily, so they must be set before the adapter is first touched.
     */
    companion object Factory {
        fun newInstance(
            dataBus: DataBus?,
            classId: Long?,
            type: Int,
            ktvDressUpInterface: KtvDressUpInterface?
        ): DressUpTheMallPageFragment {
            return DressUpTheMallPageFragment().apply {
                this.classId = classId
                this.dataBus = dataBus
                this.pageType = type
                this.dressUpInterface = ktvDressUpInterface
            }
        }
    }

    private var classId: Long? = null
    /**
     * Holds the cursor returned by the last response; null or empty makes the next result a first
     * page, and "-1" marks that no more pages exist.
     */
    private var pageCursor: String? = null
    /**
     * Stays 21 unless newInstance sets it; it is passed unchanged with every preview callback.
     */
    private var pageType = 21
    private var dressUpInterface: KtvDressUpInterface? = null

    /**
     * Scoped to this fragment, so each page instance has its own view model and LiveData.
     */
    private val viewModel: DressUpTheMallViewModel? by lazy {
        ViewModelProvider(this)[DressUpTheMallViewModel::class.java]
    }

    /**
     * Built on first access with whatever dataBus and classId hold at that moment.
     */
    private val productAdapter: KtvDressUpTheMallProductAdapter by lazy {
        KtvDressUpTheMallProductAdapter(dataBus, classId)
    }

    private var dataBus: DataBus? = null

    /**
     * The adapter is attached before the observers and listeners that use it are registered.
     */
    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        setupRecyclerView()
        observeViewModel()
        bindListeners()
    }

    /**
     * Clearing the cursor makes renderProducts replace the list rather than append to it.
     */
    override fun requestData() {
        pageCursor = null
        showLoading()
        loadData()
    }

    private fun observeViewModel() {
        viewModel?.getKtvProduceLiveData()?.observe(this) { result ->
            handleProductResult(result)
        }

        viewModel?.getPurchaseResultLiveData()?.observe(this) { result ->
            handleBuyResult(result)
        }
    }

    /**
     * Results whose status is not SUCCESS are ignored entirely.
     */
    private fun handleBuyResult(result: DataResult<RequestResult<Any>>) {
        if (result.status == DataStatus.SUCCESS) {
            val data = result.data
            if (data?.result == true) {
                ToastUtils.showFormattedText("购买成功")
                // The item identity carried in extra tells which product was bought, so that it
                // can be selected and previewed.
                val itemIdentity = result.extra?.get("itemIdentity") as? String
                if(itemIdentity != null){
                    // The loop does not stop at a match; if several items share the identity, each
                    // is selected in turn and the last preview wins.
                    productAdapter.data.forEachIndexed { index, one ->
                        if (one.itemIdentity == itemIdentity) {
                            productAdapter.selectPosition(index)
                            //自动预览
                            val previewUrl = one.extMap?.get("commodityPreviewUrl") as? String
                            dressUpInterface?.onDressUpPreview(previewUrl,pageType)
                        }
                    }
                }
            } else {
                val failedMsg =
                    result.data?.failedMsg
                ToastUtils.showFormattedText(failedMsg)
                val code = result.data?.code
                // For failure code 190, a SessionState is built with the room owner's encrypted
                // user id and the room id, and the recharge page is opened.
                if (code == 190L) {
                    val sessionState = SessionState()
                    sessionState.code = "CZ_KTV_DRESSUP"
                    val ownerId = getAlleTorDriver(dataBus)?.getContainer()?.roomOwner?.owner?.userId
                    sessionState.channel = UserSession.encryptUserIdValue(ownerId)
                    // Falls back to an empty tag when no driver or room id is available.
                    sessionState.tag = getAlleTorDriver(dataBus)?.roomId ?: ""
                    sessionState.level = 3
                    RechargeRouter.openRechargePage(sessionState)
                }
            }
        }
    }

    private fun handleProductResult(result: DataResult<KtvDressUpTheMallProduceDataBean>) {
        // The loading view and the refresh spinner are cleared on both success and failure.
        hideLoading()
        binding.refreshLayout.isRefreshing = false
        if (result.status == DataStatus.SUCCESS) {
            renderProducts(result.data)
        } else {
            // A non-empty cursor means this was a load-more request, so the load-more footer is
            // told it failed.
            if (!pageCursor.isNullOrEmpty()) {
                productAdapter.loadMoreModule.loadMoreFail()
            }
            showEmptyState(isError = true)
        }
    }

    private fun showEmptyState(isError: Boolean) {
        // Does nothing when products are already shown, so a failed load-more keeps the existing
        // list visible.
        if (productAdapter.data.isEmpty()) {
            if (isError) {
                emptyView.emptyImage = R.drawable.img_empty_list_default
                emptyView.emptyDesc = "网络异常"
                emptyView.emptyActionText = "重新加载"
            } else {
                emptyView.emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
                emptyView.emptyDesc = "暂无装扮"
                emptyView.emptyActionText = ""
            }
            productAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Created once and reused; showEmptyState only swaps its image, text and action label. Its
     * action retries from the first page.
     */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = ""
            emptyMarginTop = dp(40)
            emptyImageAlpha = 0.7f
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
            btnAction?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    pageCursor = null
                    loadData()
                }
            }
        }
    }

    private fun showBuyConfirmDialog(item: KtvDressUpTheMallProduceBean?) {
        // A null item is silently ignored.
        if (item == null) return
        // For example, salesUnitValue 7 and salesUnit "d" give "7d", which appears twice in the
        // message.
        val chargeText = "${item.salesUnitValue}${item.salesUnit}"
        val dialogConfig = RingThemeDialog.AttributeConfig().apply {
            setTitle("购买确认")
            setMessage("购买【${item.commodityName}*$chargeText】（如已拥有此装扮，则延长有效期${chargeText}）")
            setConfirmText("立即购买")
            setCancelText("暂不购买")
            setConfirmListener {
                // The purchase runs only on confirm; its result comes back through
                // getPurchaseResultLiveData to handleBuyResult.
                viewModel?.buyDressUpItem(item.itemIdentity, getAlleTorDriver(dataBus)?.roomId)
            }
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        }
        RingThemeDialog.create(dialogConfig).showDialog(childFragmentManager)
    }

    private fun renderProducts(data: KtvDressUpTheMallProduceDataBean?) {
        // A null response or null list is treated as an empty page.
        val list = data?.productList ?: ArrayList()
        if (pageCursor.isNullOrEmpty()) {
            // First page: the selection is cleared, the list is replaced, and the preview is reset
            // below.
            productAdapter.setSelectedPosition(-1)
            productAdapter.setNewInstance(list)
            if (list.isNullOrEmpty()) {
                showEmptyState(isError = false)
            }
            //预览重置为空
            dressUpInterface?.onDressUpPreview(null,pageType)
        } else {
            productAdapter.addData(list)
            productAdapter.loadMoreModule.loadMoreComplete()
        }
        // The cursor is updated only after rendering, so the isNullOrEmpty check above sees the
        // cursor the request was made with.
        pageCursor = data?.pageCursor
        // On the "-1" cursor, the current load is completed and load-more is ended so that no
        // further pages are requested.
        if (pageCursor == "-1") {
            productAdapter.loadMoreModule.loadMoreComplete()
            //noMore
            productAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    private fun setupRecyclerView() {
        binding.tvProduct.layoutManager = GridLayoutManager(context, 3)
        binding.tvProduct.adapter = productAdapter
    }

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener {
            pageCursor = null
            loadData()
        }

        productAdapter.loadMoreModule.loadMoreView = ShopLoadMoreView()
        // Load-more keeps the current pageCursor, so the response is appended as the next page.
        productAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        productAdapter.addChildClickViewIds(R.id.tvBuy, R.id.ivIcon)
        productAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = productAdapter.getItem(position)
            when (view.id) {
                R.id.tvBuy -> {
                    // The dialog opens only for a position inside the current data.
                    if (productAdapter.data.size > position) {
                        showBuyConfirmDialog(item)
                    }
                }

                R.id.ivIcon -> {
                    // Tapping a different icon selects it and starts its preview; tapping the
                    // selected icon again clears the selection and the preview.
                    val index = productAdapter.getSelectedPosition()
                    if (position != index) {
                        productAdapter.selectPosition(position)
                        //预览
                        val previewUrl = item.extMap?.get("commodityPreviewUrl") as? String
                        dressUpInterface?.onDressUpPreview(previewUrl,pageType)
                    } else {
                        //取消预览
                        if (index >= 0) {
                            productAdapter.setSelectedPosition(-1)
                            // Only the previously selected row is refreshed, with a payload rather
                            // than a full rebind.
                            productAdapter.notifyItemChanged(index, 1)
                            dressUpInterface?.onDressUpPreview(null,pageType)
                        }
                    }
                }
            }
        }
    }

    fun loadData() {
        // The result arrives asynchronously through getKtvProduceLiveData and is handled in
        // handleProductResult.
        viewModel?.loadKtvProduceList(classId, pageCursor)
    }


    fun showLoading() {
        binding.loadingView.show()
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }
}
