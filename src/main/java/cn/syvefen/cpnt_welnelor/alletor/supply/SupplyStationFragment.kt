/*
 * Shows a supply station as a bottom sheet with a paged product list, a purchase-guide dialog and
 * per-row purchase and display actions. The host creates it with newInstance, which puts the model
 * and first-page flag in the arguments. initView reads them, wires clicks and the list, then calls
 * setupContent, which the host calls again with each later page. The adapter's load-more event
 * only invokes the callback from setOnLoadMoreListener, so the host must answer by passing the
 * next model to setupContent. Room owners toggle which product is on display through a request
 * whose success rewrites displaying on every loaded row.
 */
package cn.syvefen.cpnt_welnelor.alletor.supply

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SupplyProduct
import cn.syvefen.cpnt_welnelor.bean.SupplyStationModel
import cn.syvefen.cpnt_welnelor.databinding.CVpSupplyStationFragmentBinding
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.ProductJumpUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DisplayUtils

class SupplyStationFragment :
        BaseBottomSheetBindingDialog<CVpSupplyStationFragmentBinding>() {
    private var model: SupplyStationModel? = null
    /**
     * True when the latest setupContent call delivered the first page. It decides between
     * replacing and appending, and whether the empty view may show.
     */
    private var isFirstPage = false
    private var loadMoreCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Set only by newInstance and not saved in the arguments bundle. Every owner and room lookup
     * in this class tolerates it being null.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(
            dataBus: DataBus?,
            supplyStationModel: SupplyStationModel?,
            isFirstPage: Boolean
        ): SupplyStationFragment {
            val fragment = SupplyStationFragment()
            val bundle = Bundle().apply {
                putSerializable("supplyStationModel", supplyStationModel)
                putBoolean("isFirstPage", isFirstPage)
            }
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun dimAmount(): Float {
        return 0.5F
    }

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Example: a screen 2000 pixels high gives a sheet 1400 pixels high.
     */
    override val dialogHeight: Int
        get() = (DisplayUtils.getScreenHeight() * 0.7).toInt()

    override val backgroundColorResId: Int
        get() = R.color.color_s_00

    /**
     * Built on first use with whatever dataBus holds at that moment. newInstance sets dataBus
     * before initView first touches the adapter.
     */
    private val adapter: SupplyStationAdapter by lazy { SupplyStationAdapter(dataBus) }
    /**
     * Holds the last non-empty guide text from any page. The description click shows the guide
     * dialog only when this text is non-empty.
     */
    private var guideContent: String = ""


    override fun initView() {
        model = arguments?.getSerializable("supplyStationModel") as? SupplyStationModel
        isFirstPage = arguments?.getBoolean("isFirstPage") ?: false

        // 800ms 内的重复点击不响应
        val descView = binding.tvDesc
        descView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored per view through getLastClickTime and
            // setLastClickTime, and it is updated only when a click is accepted.
            if (currentTimeMillis - getLastClickTime(descView) > 800L || descView is Checkable) {
                setLastClickTime(descView, currentTimeMillis)
                if (!guideContent.isNullOrEmpty()) {
                    val dialog = RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                        this.type = RingDialogType.P1
                        this.title = "购买说明"
                        this.content = guideContent
                        this.confirmText = "我知道了"
                        this.isCancelable = true
                        this.isFullWidth = true
                    })
                    dialog.showDialog(childFragmentManager)
                }
            }
        }

        // 设置点击事件
        adapter.addChildClickViewIds(R.id.tvBuyToMe, R.id.tvBuyToOther, R.id.productContainer)
        // Tracking action codes are 3 for the row body, 1 for buy-to-me, 4 for go-buy and 2 for
        // the gift button. The owner's display toggle sends no click event. A null product skips
        // each navigation through the safe calls.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val product = adapter.getItem(position) as? SupplyProduct
            val isOutsideStation = product?.isOutSideStationProduct ?: false
            val isRoomOwner = getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner ?: false

            when (view.id) {
                R.id.productContainer -> {
                    trackProductClick(product?.id, 3)

                    val displayConfig = product?.displayConfig
                    // Outside-station products with display type 1 open through ProductJumpUtil
                    // and return early, so jumpUrl is not opened as well.
                    if (product?.isOutSideStationProduct == true && displayConfig?.type == 1) {
                        // 站外商品且展示配置类型为1时，打开商品链接
                        ProductJumpUtil.openProductLink(product, displayConfig, context)
                        return@setOnItemChildClickListener
                    }

                    product?.jumpUrl?.let { url -> ChatRoomRouter.openRouteUrl(url) }
                }

                R.id.tvBuyToMe -> {
                    // 购买送自己
                    trackProductClick(product?.id, 1)
                    product?.getProductBtnUrl("sendMeBtnUrl")?.let { ChatRoomRouter.openRouteUrl(it) }
                }

                R.id.tvBuyToOther -> {
                    when {
                        isRoomOwner -> {
                            // Asks for the opposite of the current state, so a product whose
                            // displaying is null or false is requested to be displayed.
                            toggleProductDisplay(product?.id, product?.displaying != true, position)
                        }
                        isOutsideStation -> {
                            // 前往抢购
                            trackProductClick(product?.id, 4)
                            val displayConfig = product?.displayConfig
                            if (displayConfig?.type == 1) {
                                // 展示配置类型为1时，打开商品链接
                                ProductJumpUtil.openProductLink(product, displayConfig, context)
                                return@setOnItemChildClickListener
                            }
                            // Used when the display type isn't 1, or when there is no display
                            // config.
                            product?.getProductBtnUrl("goBuyingBtnUrl")?.let { ChatRoomRouter.openRouteUrl(it) }
                        }
                        else -> {
                            // 购买送Ta
                            trackProductClick(product?.id, 2)
                            product?.getProductBtnUrl("sendOtherBtnUrl")?.let { ChatRoomRouter.openRouteUrl(it) }
                        }
                    }
                }
            }
        }

        // The host loads the next page and passes it to setupContent, which then ends or completes
        // the load-more state.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreCallback?.invoke()
        }

        binding.rvProduct.layoutManager = LinearLayoutManager(context)
        binding.rvProduct.adapter = adapter

        binding.productEmptyView.btnAction.ensureGone()

        // Runs last so the adapter is already attached to the RecyclerView when the first data
        // arrives.
        setupContent(model, isFirstPage)
    }

    fun showEmptyView(emptyMsg: String? = null) {
        // Reads the model field, which setupContent updates before calling this. The empty view
        // appears only when the first page has no model.
        val emptyViewShow = model == null && isFirstPage
        binding.productEmptyView.visibleOrGone(emptyViewShow)
        // A null message restores the default text, so a custom message from an earlier call
        // doesn't linger.
        binding.productEmptyView.emptyDesc =
            if (emptyMsg != null) emptyMsg else "暂未添加商品"
        binding.rvProduct.visibleOrGone(!emptyViewShow)
    }

    fun setupContent(model: SupplyStationModel?, isFirstPage: Boolean) {
        this.isFirstPage = isFirstPage
        this.model = model
        // Called before the list update and also for null models. A null first page therefore
        // shows the empty view, while a null later page keeps the list visible.
        showEmptyView()
        model?.let {
            // A page without guide text keeps the earlier text rather than clearing it.
            if (!it.guideContent.isNullOrEmpty()) {
                guideContent = it.guideContent ?: ""
            }
            updateProductList(it.list)
        }
    }

    private fun updateProductList(list: MutableList<SupplyProduct>?) {
        list?.let {
            // The first page replaces the whole list and later pages append to it. A null list
            // leaves the data as it is.
            if (isFirstPage) {
                adapter.setNewInstance(it)
            } else {
                adapter.addData(it)
            }
        }
        // A null or empty page marks load-more as ended. Any non-empty page marks the current load
        // as complete.
        if (list.isNullOrEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun trackProductClick(productId: String?, action: Int) {
        HashMap<String, Any?>().apply {
            put("chat_goods_id", productId)
            // goods_position carries the action code from the click handler, not the row index.
            put("goods_position", action)

            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "clk_goods",
                this
            )
        }
    }

    private fun toggleProductDisplay(productId: String?, isDisplay: Boolean?, position: Int) {
        val body = mutableMapOf<String, Any>().apply {
            // Only non-null values go into the request body.
            productId?.let { put("id", it) }
            isDisplay?.let { put("display", it) }
            // roomId is left out when no driver is available.
            getAlleTorDriver(dataBus)?.let { it.roomId }?.let { put("roomId", it) }
        }
        register(AlleTorRequests.updateProductDisplayStatus(body).toAutoDispose(activity).subscribeWith(object : HttpSubscriber<Any>() {
            override fun success(data: Any?) {
                // On success the tapped row flips its own flag and every other row is set to not
                // displayed, so at most one loaded product ends up displayed. Example: rows [true,
                // false, false] with index 1 tapped become [false, true, false].
                adapter.data.forEachIndexed { index, supplyProduct ->
                    if (position == index) {
                        supplyProduct.displaying = !(supplyProduct.displaying ?: false)
                    } else {
                        supplyProduct.displaying = false
                    }
                }
                // A full rebind is needed so every row's button label and style follow the new
                // flags.
                adapter.notifyDataSetChanged()

                adapter.emptyLayout
            }

            override fun error(code: Int, msg: String?) {
                // A failed request leaves the local flags untouched and only shows the server
                // message.
                ToastPresenter.showString(msg)
            }
        }))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host callback runs before the base dismissal handling.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        this.loadMoreCallback = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.dismissCallback = listener
    }
}
