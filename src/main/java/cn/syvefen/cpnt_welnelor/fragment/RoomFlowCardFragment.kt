/*
 * Shows a bottom dialog of flow-card bags for a room and lets the user buy the selected card with
 * hot value or coins. onViewCreated wires the clicks, list adapter and ViewModel observers, then
 * starts the first load. Each LiveData result either fills the list or shows the empty view.
 * Picking an item stores it as selectedModel, which the buy buttons, the cooldown countdown and
 * the purchase request all read. Owner status comes from the driver resolved through dataBus. It
 * decides which controls show: hot-value exchange is shown only to the owner, and coin buying is
 * gated by a remote config flag.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.transition.Slide
import androidx.transition.TransitionManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.HotLuckyBagAdapter
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagModel
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_welnelor.callback.ILuckyBagCallback
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogHotLuckyBagFraBinding
import cn.syvefen.cpnt_welnelor.dialog.HotValueDetailDialog
import cn.syvefen.cpnt_welnelor.mvvm.LuckyBagVM
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.config.ConfigCenter
import app.recharge.RechargeRouter
import app.util2.NetworkUtils
import app.util2.ToastUtils
import kotlin.jvm.JvmStatic

/**
 * Remote config key; only the integer value 1 enables coin payment, and a missing key falls back
 * to 0, which disables it.
 */
private const val KEY_CAN_SOUL_COIN_PAY = "cp_flowbag_can_soul_coin_pay"

// 在 time 毫秒内忽略重复点击（Checkable 控件不受限制）
private inline fun <T : View> T.setOnSingleClickListener(time: Long = 800L, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(this) > time || this is Checkable) {
            setLastClickTime(this, currentTimeMillis)
            block(this)
        }
    }
}

// 确保在主线程执行
private inline fun runOnMainThread(crossinline block: () -> Unit) {
    // Posts the block to the main handler when called from another thread; on the main thread it
    // runs at once, so ordering with the caller is kept.
    if (Looper.getMainLooper() != Looper.myLooper()) {
        LightExecutor.getMainHandler().post { block() }
    } else {
        block()
    }
}

/**
 * 热力值福袋
 */
class RoomFlowCardFragment : BaseVmDialogFragment<CVpDialogHotLuckyBagFraBinding, LuckyBagVM>() {
    private var callback: ILuckyBagCallback? = null
    private var packModel: HotLuckBagPackModel? = null
    private var countDownTimer: CountDownTimer? = null
    private var selectedModel: HotLuckBagModel? = null
    private var canSoulCoinPay: Boolean = false

    private val adapter by lazy { HotLuckyBagAdapter() }

    private var dataBus: DataBus? = null

    //按钮动画
    private var animator: ObjectAnimator? = null

    companion object {
        // 供外部方法唤起弹窗时传入
        @JvmStatic
        fun newInstance(dataBus: DataBus?): RoomFlowCardFragment {
            // The bus is set as a field, not put into the argument Bundle.
            return RoomFlowCardFragment().apply {
                arguments = Bundle()
                this.dataBus = dataBus
            }
        }
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initClickListeners, which uses it to decide whether the coin button
        // is visible.
        canSoulCoinPay = ConfigCenter.getInt(KEY_CAN_SOUL_COIN_PAY, 0) == 1
        initClickListeners()
        bindListeners()
        observeViewModel()
        requestPackData()
        hideOwnerViews()
    }

    private fun updateHotScoreEntry() {
        SpanUtils.with(binding.exchange)
            .appendImage(R.drawable.c_vp_fire)
            .append(" ${selectedModel?.hotScorePayAmount}\n")
            .setFontSize(15, true)
            .append("热力值兑换")
            .setFontSize(10, true)
            .create()
    }

    private fun showFirstBuyTag() {
        SpanUtils.with(binding.firstBuy)
            .append("首次下单")
            .setForegroundColor(Color.parseColor("#888888"))
            .append("赠送1分钟流量")
            .setForegroundColor(Color.parseColor("#25D4D0"))
            .create()
        // The tag appears only when the pack marks this as a first purchase and coin payment is
        // enabled.
        binding.firstBuy.visibleOrGone(packModel?.isFirstBuy == true && canSoulCoinPay)
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            //清空其他
            adapter.data.forEach {
                it.setSelected(false)
            }
            adapter.notifyDataSetChanged()
            //设置选中
            if (adapter.data.size > position) {
                (baseAdapter.getItem(position) as HotLuckBagModel).also {
                    adapter.selectedBag = it
                    it.setSelected(true)
                    adapter.notifyItemChanged(position, "check")
                    selectedModel = it
                    updateActionVisibility()
                    updateBuyButtons()
                    updateFlowCardState()
                }
            }
        }
        adapter.loadMoreModule.apply {
            loadMoreView = ViewLoadMoreView()
            // Loading more issues the same full request as a pull-to-refresh; the observer ends
            // load-more after every response.
            setOnLoadMoreListener {
                requestPackData()
            }
        }
        binding.userList.adapter = adapter
    }

    private fun updateActionVisibility() {
        //ui展示
        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false
        // Owner status defaults to false when no driver or room info is available, so those
        // controls are hidden.
        if (!isOwner) {
            binding.exchange.ensureGone()
            binding.firstBuy.ensureGone()
        } else {
            // 房主可购买流量卡
            showOwnerButton()
        }
        animateButtonVisibility(isOwner)
    }

    private fun initClickListeners() {
        // 设置刷新监听
        binding.refreshLayout.setOnRefreshListener {
            showEmptyState(false, false) // 重新加载时隐藏空视图
            requestPackData()
        }
        //详情
        binding.canUseHotValue.setOnSingleClickListener {
            HotValueDetailDialog.newInstance(packModel).show(childFragmentManager, "HotValueDetailDialog")
        }

        // 初始化热力值兑换点击事件
        binding.exchange.setOnSingleClickListener {
            buyFlowCard(1)
        }

        // Shown when coin payment is on, or when the user is known not to be the owner. A null
        // driver makes the comparison false, so the button is hidden unless coin payment is on.
        binding.buyText.visibleOrGone(canSoulCoinPay || getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == false)
        binding.buyText.setOnSingleClickListener {
            buyFlowCard(2)
        }

        binding.userRecord.setOnSingleClickListener {
            SoulRouter.instance()
                .build("/web/halfWeb")
                .withString("url", Const.H5URL.flowCard)
                .withString("hideClose", "true")
                .withFloat("height_ratio", 0.7f)
                .navigate()
        }
    }

    private fun observeViewModel() {
        viewModel.hotLuckyBag.observe(viewLifecycleOwner) { pack ->
            binding.refreshLayout.isRefreshing = false
            if (pack != null) {
                packModel = pack
                showEmptyState(false, false)
                showTotalHotScore(pack)
                // A null list leaves the adapter untouched. An empty list shows the empty view
                // only if the adapter had no data yet; otherwise the adapter is replaced with the
                // empty list.
                pack.getFlowCardModelList()
                    .takeIf { it != null }
                    ?.also {
                        if (adapter.data.isNullOrEmpty()) {
                            if (it.isEmpty()) {
                                showEmptyState(true, false)
                            } else {
                                adapter.setNewInstance(it)
                            }
                        } else {
                            adapter.setNewInstance(it)
                        }
                    }
                // Load-more is enabled and ended immediately, so the footer shows its end state
                // after each response.
                adapter.loadMoreModule.run {
                    isEnableLoadMore = true
                    loadMoreEnd()
                }
            } else {
                // 数据加载失败时显示空视图
                showEmptyState(true, true)
            }
        }
        viewModel.buyFlowBag.observe(viewLifecycleOwner) {
            // Success needs both result true and a non-null payload. The payload becomes the new
            // packModel, and its nextBuyIntervalTime (0 if absent) starts the driver's cooldown
            // timer.
            if (it?.data != null && it.result) {
                runOnMainThread {
                    logInfo(this, "LuckBag", "流量卡片购买成功")
                    getAlleTorDriver(dataBus)?.startHotLuckyBagTimer(
                        it.data?.nextBuyIntervalTime ?: 0L
                    )
                    packModel = it.data
                    //提示吐司
                    ToastUtils.showFormattedText(
                        resources.getString(R.string.c_vp_pay_hot_use_lb_success)
                    )
                    callback?.onDismiss()
                }
            } else if (it.code == 170L){
                runOnMainThread {
                    //余额不足
                    logInfo(this, "LuckBag", "流量卡片购买失败，ring币不足")
                    RechargeRouter.quickOpenRechargePage("2030")
                }
            }else{
                //其他原因
                logError(this, "LuckBag", "热力福袋使用失败")
                ToastPresenter.showString(it.failedMsg)
            }
        }
    }

    /**
     * 请求福袋数据
     */
    private fun requestPackData() {
        viewModel.loadHotLuckyBag(dataBus)
    }

    /**
     * 按钮显隐动画
     */
    private fun animateButtonVisibility(isOwner: Boolean) {
        // The transition must begin before the visibility change below so that change is animated;
        // firstBuy slides in only for the owner.
        TransitionManager.beginDelayedTransition(
            binding.root,
            Slide(Gravity.BOTTOM).apply {
                addTarget(binding.useLayout)
                if (isOwner) {
                    addTarget(binding.firstBuy)
                }
                duration = 300 // 动画持续时间
            }
        )
        // 应用布局变化（自动触发动画）
        binding.useLayout.ensureVisible()
    }

    private fun showOwnerButton() {
        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false
        if (isOwner) {
            binding.exchange.ensureVisible()
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Zeroes the stored interval, so a later startCountDown call reads 0 from this pack.
        packModel?.nextBuyIntervalTime = 0L
    }

    /**
     * 购买福袋
     * @param buyType 1：热力值，2：金币
     */
    private fun buyFlowCard(buyType: Int) {
        // Does nothing until an item has been selected.
        selectedModel?.let {
            val roomId = getAlleTorDriver(dataBus)?.roomId
            val params = mapOf(
                "roomId" to roomId,
                "buyType" to buyType,
                "cardId" to it.cardId,
            ).filterValues { value -> value != null }.mapValues { entry -> entry.value as Any }.toMutableMap()
            viewModel.buyLuckyBag(params)
        }
    }

    /**
     * 正向刷新-展示福袋余额
     */
    private fun showTotalHotScore(pack: HotLuckBagPackModel) {
        binding.canUseHotValue.text = "可用热力值：${pack.totalHotScore}"
    }

    /**
     * 正向刷新-购买按钮文案
     */
    private fun updateBuyButtons() {
        showFirstBuyTag()
        binding.buyText.visibleOrGone(canSoulCoinPay || getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == false)
        // A missing selection or a missing count is treated as 0, which shows the cannot-buy icon
        // and disables the button. For example, a count of 3 enables it and shows the remaining
        // count as 3.
        val count = selectedModel?.todaySoulBuyRemainTimes ?: 0
        SpanUtils.with(binding.buyText)
            .appendImage(if (count > 0) R.drawable.c_vp_icon_item_topping_coin else R.drawable.c_vp_coin_cannot_buy)
            .append(" ${selectedModel?.soulPayAmount}\n")
            .setFontSize(15, true)
            .append("Ring币购买")
            .setFontSize(10, true)
            .create()
        binding.buyText.isEnabled = count > 0
        binding.buyCount.text = "今日可购：${count}次"
        binding.buyCount.visibleOrGone(canSoulCoinPay || getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == false)
    }

    /**
     * 反向刷新-更新流量卡片状态，根据后端计时改变界面状态
     */
    private fun updateFlowCardState(){
        // The exchange button is enabled only while the pack reports it can buy; otherwise the
        // cooldown text takes its place.
        binding.exchange.isEnabled = packModel?.canBuyFlowCard() == true
        if (packModel?.canBuyFlowCard() == true) {
            updateHotScoreEntry()
        } else {
            // The interval is in seconds. A value of 90 becomes a 90 000 ms timer ticking every 1
            // 000 ms.
            startCountDown(packModel?.nextBuyIntervalTime ?: 0L)
        }
        showOwnerButton()
    }

    private fun startCountDown(millisInFuture: Long) {
        // While a timer exists, further calls are ignored, even with a different interval;
        // cancelTimer must null the field before a new countdown can start.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(millisInFuture * 1000, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.exchange.text = "热力冷却中 ${CommonUtil.formatMinutesSeconds(millisUntilFinished)}"
                }

                // cancelTimer clears the timer and the interval first, then the hot-value label
                // and the enabled state are restored.
                override fun onFinish() {
                    cancelTimer()
                    updateHotScoreEntry()
                    binding.exchange.isEnabled = true
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * 网络异常错误页------------------------
     */
    private fun showEmptyState(show: Boolean, canRetry: Boolean) {
        if (show) {
            binding.refreshLayout.ensureGone()
            // 显示空状态视图
            binding.emptyView.apply {
                emptyImage = R.drawable.c_vp_img_empty_list
                val networkAvailable = NetworkUtils.isNetworkAvailable()
                // The load-failed text is used only when the network is up and no retry is
                // offered. A null pack (canRetry true) always gets the network-error text.
                val desc = if (networkAvailable && !canRetry) {
                    "福袋加载失败，请重新加载"
                } else {
                    "网络错误\n请检查网络连接后重试"
                }
                emptyDesc = desc
                visibility = View.VISIBLE
                // Without retry the action text is blank, but the click listener is still set.
                emptyActionText = if (canRetry) "重新加载" else ""
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        requestPackData()
                    }
                })
            }
        } else {
            binding.refreshLayout.ensureVisible()
            // 隐藏空状态视图
            binding.emptyView.ensureGone()
        }
    }

    /**
     * 不是房主隐藏一些按钮
     */
    fun hideOwnerViews() {
        //不是房主不显示以下内容
        if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == false) {
            binding.canUseHotValue.ensureGone()
            binding.userRecord.ensureGone()
            binding.exchange.ensureGone()
        }
    }

    fun setCallback(callback: ILuckyBagCallback?) {
        this.callback = callback
    }

    /**
     * Stops the countdown, detaches the click handlers and drops the pack, selection and callback
     * after the dialog is dismissed.
     */
    override fun dismiss() {
        animator?.cancel()
        super.dismiss()
        cancelTimer()
        binding.canUseHotValue.setOnClickListener(null)
        binding.exchange.setOnClickListener(null)
        binding.buyText.setOnClickListener(null)
        packModel = null
        callback = null
        selectedModel = null
    }

    override fun onDestroyView() {
        // Cancelling before the view is torn down keeps onTick from writing to the binding after
        // the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
