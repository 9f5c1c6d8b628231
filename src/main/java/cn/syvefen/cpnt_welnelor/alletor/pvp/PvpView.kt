/*
 * Drives the PVP panel from the stage value in PvpInfo.pkRoundInfo. renderUI picks the background,
 * texts, seat cards and floating panel for stage 0 and for values 10 to 50, then calls
 * updateStageButton. Cards sit in containers inflated for 2, 3 or 4 seats; updateCardData rebuilds
 * them when the count or stage changes and merges each SeatInfo with live room users read from the
 * DataBus. Public refresh methods return early until bindDataBus has set dataBus. Card clicks come
 * back through SeatCallback, configuration results through ConfigurationCallback, and stage and
 * seat changes go to AlleTorRequests.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import app.profile.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.PkCardInfo
import cn.syvefen.cpnt_welnelor.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.PvpConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPvpBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.pvp.callback.SeatCallback
import cn.syvefen.cpnt_welnelor.alletor.pvp.dialog.PvpInviteDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import deviceutil.DeviceUtils2
import com.bumptech.glide.Glide
import alletor.slice.SliceRegistry
import app.util2.ToastUtils
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * PK UI
 *
 * 职责：PVP 视图中枢，负责布局切换、卡片管理、配置面板交互与事件下发。
 */
class PvpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ConfigurationCallback, SeatCallback {

    companion object

    /**
     * Set by bindDataBus. Most public entry points check it and return with a log while it is
     * null.
     */
    private var dataBus: DataBus? = null

    /**
     * Makes bindDataBus run once, so observers are not added twice. setInit lets the host clear it
     * so that a later bind registers again.
     */
    private var initialized = false

    /**
     * Card containers inflated into cardContainer, in child order, one per seat. updateCardData
     * compares its size with numType to decide whether the containers must be inflated again.
     */
    private val mLayoutContainers: MutableList<ViewGroup> by lazy { ArrayList<ViewGroup>() }

    /**
     * Milliseconds left on the countdown, updated on every tick. saveRemainTime writes it back
     * into the round info on detach so that renderUI can resume the timer later.
     */
    private var pkRemainTime: Long? = 0L

    /**
     * Cards in seat order: index 0 is seat 1. takeSeat and leaveSeat match seatNo against index +
     * 1.
     */
    private val mCardList: MutableList<ISeatCard> by lazy { ArrayList<ISeatCard>() }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Declared before the init block, because initClickListeners needs the bound views.
     */
    private val binding = CVpViewPvpBinding.inflate(LayoutInflater.from(context), this)

    init {
        initClickListeners()
    }

    // 配置面板
    private var waitImageView: ImageView? = null
    /**
     * The floating panels below are created by fillFloatContainer on first use and then reused.
     * Each one is null until its panel has been shown once.
     */
    private var configurationView: PvpConfigurationView? = null
    private var pkCardSelectionView: PvpPkCardSelectionView? = null
    private var assistancePatchView: PvpAssistancePatchSelectionView? = null
    private var settleView: PvpSettleView? = null

    /**
     * Looked up on every access, so it returns whatever PVP slice the driver holds now, and null
     * before a DataBus is bound.
     */
    private val pvpSlice
        get() = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)

    private fun saveRemainTime() {
        // Saves only a positive remainder. Stamping zoomOutTime with the current time lets
        // renderUI subtract the elapsed time: for example, 30000 ms saved at time T and rendered
        // again at T+10000 resumes the countdown at 20000 ms.
        if ((pkRemainTime ?: 0L) > 0) {
            getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo?.pkRoundInfo?.run {
                remainTime = pkRemainTime
                zoomOutTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * 绑定阶段按钮点击，500ms 内的重复点击忽略
     */
    private fun bindHeadClick() {
        // The anonymous listener keeps its own lastClickTime, so a tap less than 500 ms after the
        // previous accepted tap is dropped.
        binding.tvStageButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) return
                lastClickTime = now
                // Asks for the next stage from the current one: 10 asks for 20, 20 asks for 30,
                // and 40 asks for 50. Any other stage, or no round info, does nothing.
                when (pvpSlice?.pvpInfo?.pkRoundInfo?.stage) {
                    10 -> updateRoundStage(20)
                    20 -> updateRoundStage(30)
                    40 -> updateRoundStage(50)
                    else -> {}
                }
            }
        })
    }


    /**
     * 展示加载中转圈结果视图
     */
    private fun showLoadingResultView(pvpInfo: PvpInfo?) {
        alleTorInfo("", "showLoadingResultView")
        // Type 5 lets ResultLoadingController draw the loading state. When its callback fires,
        // showWinnerView renders the latest slice info, so the pvpInfo argument is not read here.
        fillFloatContainer(5)
        PvpAnalytics.trackPageExposure(dataBus, "")

    }

    /**
     * 展示辅助看战界面
     */
    private fun showAssistancePatchView(model: PvpAssistancePanelConfigurationModel) {
        fillFloatContainer(4)
        // fillFloatContainer runs first because it creates assistancePatchView on first use.
        // Called the other way round, the first model would be dropped on a null view.
        assistancePatchView?.setAssistancePatchConfigurationModel(model)
        PvpAnalytics.trackPageExposure(dataBus, "suipian_zhulitourujiemian") //碎片助力投入界面曝光
    }


    /**
     * 展示配置面板
     */
    private fun showPvpConfigurationView(pvpConfigurationModel: PvpConfigurationModel?, isReEntry: Boolean) {
        alleTorInfo("", "showPvpConfigurationView ,$pvpConfigurationModel")

        if (dataBus == null) {
            logError(this, "", "showPvpConfigurationView failed ,dataBus is null,return")
            return
        }

        fillFloatContainer(2)

        // Same order as for the assistance panel: the configuration view exists only after
        // fillFloatContainer(2) has created it.
        configurationView?.bindConfiguration(pvpConfigurationModel, isReEntry)

        configurationView?.setBackgroundResource(R.drawable.c_vp_bg_pvp_configuration)

        PvpAnalytics.trackPageExposure(dataBus, "shezhi")

    }

    private fun showPvpWaitInitView() {
        alleTorInfo("", "showPvpWaitInitView")
        // The card area and every control are hidden, leaving only the fixed title and the wait
        // image from type 1.
        binding.cardContainer.ensureGone()

        binding.tvPvpTitle.ensureVisible()
        binding.tvPvpTitle.text = "请等待房主设置和开始比赛"
        binding.tvExit.ensureGone()
        binding.tvStatePrompt.ensureGone()
        binding.tvStageButton.ensureGone()

        binding.ivPvpSetting.ensureGone()

        fillFloatContainer(1)
        binding.ivBg.setImageResource(R.drawable.c_vp_bg_pvp_yellow)
        PvpAnalytics.trackPageExposure(dataBus, "chushijiemian") //PVP初始界面

    }


    /**
     * 胜利界面
     * @param pvpInfo
     */
    private fun showWinnerView(pvpInfo: PvpInfo?) {
        binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""
        binding.ivPvpSetting.ensureGone()

        // lastOrNull picks the last seat flagged win if several seats are flagged; with none, the
        // prompt below is hidden.
        var winerSeat = pvpInfo?.seatInfoList?.lastOrNull {
            it.win
        }

        // The victory line appears only when the winner has a non-empty signature.
        if (TextUtils.isEmpty(winerSeat?.signature)) {

            binding.tvStatePrompt.ensureGone()
        } else {
            binding.tvStatePrompt.ensureVisible()
            binding.tvStatePrompt.text = "${winerSeat?.signature}  获得最终胜利！"
        }

        // The floating panel is cleared before the cards are shown, which also removes the result
        // loading view that leads here.
        binding.floatContainer.removeAllViews()

        updateCardData(pvpInfo, true)

        PvpAnalytics.trackPageExposure(dataBus, "" )


    }

    private fun showSettleView(pvpInfo: PvpInfo?) {
        alleTorInfo("", "showSettleView")
        binding.tvPvpTitle.text = pvpInfo?.pkRoundInfo?.panelTitle ?: ""

        binding.ivPvpSetting.ensureGone()
        binding.tvStatePrompt.ensureGone()

        // Cards and containers are dropped, so the settle panel is the only content. The next card
        // render must inflate the containers again.
        clearAllCardAndContainers()

        fillFloatContainer(6)

    }


    /**
     * 开启倒计时
     */

    private fun startCountDown(remainTime: Long?) {
        // Null or non-positive times start nothing. This method does not cancel an earlier timer;
        // renderUI, its caller, runs cancelCountDown first.
        if (remainTime == null || remainTime <= 0) return
        pkRemainTime = remainTime
        // Ticks every second and only tracks pkRemainTime; the prompt text is not touched.
        // onFinish sets the remainder to zero, so saveRemainTime then saves nothing.
        countDownTimer = object : CountDownTimer(remainTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                pkRemainTime = millisUntilFinished
            }

            override fun onFinish() {
                pkRemainTime = 0L
            }
        }
        countDownTimer?.start()
    }

    /**
     * 状态流转
     */
    private fun updateRoundStage(stage: Int) {
        // Only sends the request; the UI is not changed here. If the server rejects it with the
        // stage-mismatch code, the round info is reloaded through the slice. Other failures and
        // transport errors are only logged.
        AlleTorRequests.changeStage(getAlleTorDriver(dataBus)?.joinRoomBean?.roomId, stage, pvpSlice?.roundId).subscribe(object : HttpSubscriber<RequestResult<Any>?>() {
            override fun success(result: RequestResult<Any>?) {
                if (result?.result != true) {
                    if (result?.resCode == "CHAT_PVP_ROUND_STAGE_UPDATE_NOT_ACCORDANCE") {
                        pvpSlice?.loadPvpInfo()
                    }
                    logError(this, "", "${result?.code},message = ${result?.resMsg}")
                }
            }

            override fun error(code: Int, message: String?) {
                logError(this, "", "$code,message = $message")

            }
        })


    }

    /**
     * Only owners and managers see this button here. Stages without a branch, such as 50, leave
     * its text, state and visibility as they were.
     */
    fun updateStageButton(stage: Int, pvpInfo: PvpInfo?) {
        if (dataBus == null) {
            logError(this, "", "updateStageButton dataBus==null")
            return
        }
        val role = getAlleTorDriver(dataBus)?.joinRoomBean?.roomerModel?.role
        alleTorInfo("", "updateStageButton,stage = $stage ,role = $role, roundInfo = ${pvpInfo?.pkRoundInfo}")

        if (role == RoomUser.ROLE_OWNER || role == RoomUser.ROLE_MANAGER) {
            when (stage) {
                // At stage 0 the button is hidden and disabled, but its label is still set to the
                // start text.
                0 -> {
                    binding.tvStageButton.ensureGone()
                    binding.tvStageButton.isEnabled = false
                    binding.tvStageButton.text = context.getString(R.string.c_vp_pvp_start_assist)
                }

                10 -> { //普通开始
                    binding.tvStageButton.ensureVisible()
                    // Shown, but enabled only when PvpSeatHelper.isRoundReady accepts the round.
                    // For that reason takeSeat, leaveSeat and the card refresh call this method
                    // again.
                    binding.tvStageButton.isEnabled = PvpSeatHelper.isRoundReady(pvpInfo)
                    binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_start_assist)
                }

                20 -> { //开启入场按钮
                    binding.tvStageButton.background = ContextCompat.getDrawable(context, R.drawable.c_vp_pvp_bg_top_button)
                    binding.tvStageButton.isEnabled = true
                    binding.tvStageButton.ensureVisible()
                    binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_pet_arrive)
                }
                // At stage 30 the button is hidden; the request for stage 30 comes from the
                // stage-20 press.
                30 -> {
                    binding.tvStageButton.ensureGone()
                }
                40 -> {
                    binding.tvStageButton.ensureVisible()
                    binding.tvStageButton.isEnabled = true
                    binding.tvStageButton.text = resources.getString(R.string.c_vp_pvp_once_more)
                }

            }
        } else {
            // Other roles get the button hidden here; showPkCardView can still make it visible
            // later.
            binding.tvStageButton.ensureGone()
        }
    }


    @SuppressLint("CheckResult")
    private fun requestPreSeat(pvpInfo: PvpInfo) {

        // Sends the seat-up request for the current room and the slice's roundId. A rejected
        // result shows the server message as a toast, and a transport error is ignored.
        AlleTorRequests.pvpSeatUp(2, null, getAlleTorDriver(dataBus)?.roomId, pvpSlice?.roundId).subscribeWith(object : HttpSubscriber<RequestResult<Any>?>() {
            override fun success(result: RequestResult<Any>?) {
                if (result?.result != true) {
                    ToastPresenter.showString(result?.resMsg)
                }
            }

            override fun error(code: Int, message: String?) {}
        })


    }

    /**
     * 清理卡片数据以及卡片容器
     */
    private fun clearAllCardAndContainers() {
        // Both lists and the inflated views are cleared together, so the next updateCardData
        // inflates containers and creates cards from scratch.
        alleTorInfo("", "clearAllCardAndContainers")
        mCardList.clear()
        mLayoutContainers.clear()
        binding.cardContainer.removeAllViews()
    }

    /**
     * 注销观察者
     */
    private fun unregisterObservers() {
        // 注销PK倒计时
        cancelCountDown()

        // 注销上麦观察者
        getAlleTorDriver(dataBus)?.getContainer()?.observeX(RoomBlocks.onSeatUsersBlock)?.removeObserver(roomUserObserver)

        // 注销房主观察者
        getAlleTorDriver(dataBus)?.getContainer()?.observeX(RoomBlocks.roomOwnerBlock)?.removeObserver(seatUserObserver)
    }

    /**
     * The remainder is zeroed before cancelling. This is why onDetachedFromWindow must call
     * saveRemainTime before unregisterObservers, which calls this method.
     */
    private fun cancelCountDown() {
        pkRemainTime = 0L
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 创建座位卡片
     * [numType] 几人麦位数 2\3\4\
     * stage 进行阶段
     */
    private fun createCard(numType: Int, stage: Int, callback: SeatCallback, index: Int, supportMode: Int): ISeatCard? {
        // The card class depends on the stage: 10 gives SquareSeatView, 20 gives a rectangle card
        // for two seats or a square assistance card otherwise, and 30 gives PvpSeatCard with a
        // two-seat flag. Any other stage returns null, which updateCardData logs, leaving that
        // container empty.
        alleTorInfo("", "createCard,numType = $numType,stage = $stage,index = $index")

        val mDataBus = dataBus
        return when (stage) {
            10 -> {
                SquareSeatView(context, null, 0, dataBus).apply {
                    seatCallback = callback
                    // Order numbers are 1-based, matching seatNo; SquareSeatView later passes this
                    // number back to onInvite or onApply.
                    setOrderNum(index + 1)
                }
            }

            20 -> {
                if (numType == 2) {
                    AssistanceRectangleSeatView(context, mDataBus).apply {
                        seatCallback = callback
                        role = role
                        setOrderNum(index + 1)
                    }
                } else {
                    AssistanceSquareSeatView(context, mDataBus).apply {
                        seatCallback = callback
                        role = role
                        setOrderNum(index + 1)
                    }
                }
            }

            30 -> {
                PvpSeatCard(mDataBus, context, numType == 2)
            }

            else -> {
                null
            }
        }
    }


    /**
     * 按卡片数量创建卡片容器
     */
    private fun createContainers(count: Int) {
        // The check uses the current child count of cardContainer. For example, with numType 3 and
        // three children already present, nothing is inflated again and mLayoutContainers stays as
        // it is.
        if (count == binding.cardContainer.childCount) {
            logError(this, "", "卡片容器已经存在，不需要重复创建 ：${count}")
            return
        }
        binding.cardContainer.removeAllViews()
        // Only 2, 3 and 4 have layouts. Any other count is logged, and cardContainer stays empty,
        // so mLayoutContainers ends up empty.
        when (count) {
            2 -> LayoutInflater.from(context).inflate(R.layout.c_vp_pvp_container_two, binding.cardContainer, true)
            3 -> LayoutInflater.from(context).inflate(R.layout.c_vp_pvp_container_three, binding.cardContainer, true)

            4 -> LayoutInflater.from(context).inflate(R.layout.c_vp_pvp_container_four, binding.cardContainer, true)
            else -> {
                logError(this, "", "创建容器失败，不支持的卡片数量：${count}")
            }
        }

        mLayoutContainers.clear()
        // Every ViewGroup child becomes a card container, in child order. Cards later go into
        // these containers by the same index.
        binding.cardContainer.children.forEachIndexed { index, view ->
            if (view is ViewGroup) {
                mLayoutContainers.add(index, view)
            }
        }
    }

    /**
     * 请求pk下麦
     */
    @SuppressLint("CheckResult")
    private fun requestRoundSettle(pvpInfo: PvpInfo) {

        // Sends the seat-down request with the round's own roundId. Only a rejected result is
        // shown to the user; transport errors are ignored.
        AlleTorRequests.pvpSeatDown(2, null, getAlleTorDriver(dataBus)?.roomId, pvpInfo.pkRoundInfo?.roundId).subscribeWith(object : HttpSubscriber<RequestResult<Any>?>() {
            override fun success(result: RequestResult<Any>?) {
                if (result?.result != true) {
                    ToastPresenter.showString(result?.resMsg)
                }
            }

            override fun error(code: Int, message: String?) {}
        })
    }

    /**
     * 退出弹窗
     */
    private fun exitPKClick() {
        // Without PVP info there is no dialog. The cast below requires the view to be hosted in a
        // FragmentActivity; any other context throws.
        val pvpInfo = getAlleTorDriver(dataBus).getService(SliceRegistry.pvpKey)?.pvpInfo ?: return
        val attr = RingDialog.AttributeConfig()
        attr.type = RingDialogType.P12
        attr.title = "主动退出比赛"
        attr.content = "离开后已消耗的碎片将原路退回"
        attr.cancelText = ""
        attr.confirmText = ""

        // Confirming sends the seat-down request using the pvpInfo captured when the dialog
        // opened.
        attr.confirmListener = {
            requestRoundSettle(pvpInfo)
        }

        val newInstance = RingDialog.newInstance(attr)
        newInstance.showDialog((context as FragmentActivity).supportFragmentManager)

        PvpAnalytics.trackPageExposure(dataBus, "querenlikaitanchuang") //确认离开弹窗

    }

    /**
     * 切换浮动视图
     */
    private fun fillFloatContainer(type: Int) {
        // Types 1 to 4 and 6 choose a view, created once and reused, and swap it in as the only
        // child. Type 5 clears the container and lets ResultLoadingController draw into it.
        // Unknown types change nothing.
        val floatContainer = binding.floatContainer
        var targetView: View? = null

        when (type) {
            // 等待视图
            1 -> {
                if (waitImageView == null) {
                    val imageView = ImageView(context)
                    waitImageView = imageView

                    Glide.with(imageView)
                            .load("https://img.example/app-source-prod/app-1/50/bg_wait.webp")
                            .into(imageView)
                }
                targetView = waitImageView
            }
            // 配置视图
            2 -> {
                if (configurationView == null) {
                    // With this view as callback, the panel's results come back through onConfirm
                    // and onClose.
                    configurationView = PvpConfigurationView(context).apply { callback = this@PvpView }
                }
                targetView = configurationView
            }

            3 -> {
                if (pkCardSelectionView == null) {
                    pkCardSelectionView = PvpPkCardSelectionView(context)
                }
                targetView = pkCardSelectionView
            }

            4 -> {
                if (assistancePatchView == null) {
                    assistancePatchView = PvpAssistancePatchSelectionView(context, dataBus).apply {
                        // The panel closes itself by emptying floatContainer; the cards behind it
                        // stay as they were.
                        hideAssistancePatchView = { binding.floatContainer.removeAllViews() }
                    }
                }
                targetView = assistancePatchView
            }

            5 -> {
                floatContainer.removeAllViews()
                ResultLoadingController().show(floatContainer) {
                    showWinnerView(pvpSlice?.pvpInfo)
                }
            }

            6 -> {
                if (settleView == null) {
                    settleView = PvpSettleView(dataBus, context)
                }
                // The panel is bound again on every show, so it always reflects the slice's
                // current settleInfo.
                settleView?.bind(pvpSlice?.pvpInfo?.settleInfo)
                targetView = settleView?.getRootView()
            }


            else -> {}
        }

        targetView?.let {
            // Panels are reused, so the container is cleared before each add. A view that is still
            // attached here would otherwise make addView throw, because it already has a parent.
            floatContainer.removeAllViews()
            floatContainer.addView(it, createFloatLayoutParams())
        }
    }

    /**
     * A size of 0 on both axes, constrained to all four parent edges, makes the panel fill
     * floatContainer.
     */
    private fun createFloatLayoutParams() = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
    }


    /**
     * 请求看战配置
     */
    private fun requestAssistance(pvpInfo: PvpInfo?, seatInfo: SeatInfo?) {
        // Returns silently when the seat, the PVP info, a LifecycleOwner host, the room id or the
        // round id is missing. The LifecycleOwner lets toAutoDispose tie the request to the host's
        // lifecycle.
        if (seatInfo == null) return
        if (pvpInfo == null) return
        val lifecycleOwner = context as? LifecycleOwner ?: return
        val roomId = getAlleTorDriver(dataBus)?.roomId ?: return
        val roundId = pvpInfo?.pkRoundInfo?.roundId ?: return
        AlleTorRequests.getPvpAssistanceConfiguration(mutableMapOf<String, Any>("roomId" to roomId, "targetUserIdEcpt" to (seatInfo.userIdEcpt ?: ""), "supportMode" to "1", "roundId" to roundId)).toAutoDispose(lifecycleOwner)
                .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<PvpAssistancePanelConfigurationModel?>() {
                    override fun onNext(t: PvpAssistancePanelConfigurationModel?) {
                        if (t == null) return
                        // The response is dropped if the round has left stage 20 while the request
                        // was pending, so a late reply cannot open the panel on another stage.
                        if (getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo?.pkRoundInfo?.stage != 20) return
                        showAssistancePatchView(t)
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A failed request shows the error message as a toast after the base class
                        // handling.
                        ToastUtils.showFormattedText(message)
                    }

                }))

    }


    /**
     * Only the first call takes effect; later calls are ignored until setInit(false). Both
     * observers are added to the driver's container, and unregisterObservers removes them.
     */
    fun bindDataBus(dataBus: DataBus?) {
        if (initialized) return
        initialized = true
        this.dataBus = dataBus
        getAlleTorDriver(dataBus)?.getContainer()?.observeX(RoomBlocks.onSeatUsersBlock)?.addObserver(roomUserObserver)
        getAlleTorDriver(dataBus)?.getContainer()?.observeX(RoomBlocks.roomOwnerBlock)?.addObserver(seatUserObserver)
    }

    private fun initClickListeners() {
        bindHeadClick()

        // Same 500 ms throttle as the stage button. Reopens the configuration panel with isReEntry
        // set to true, using the slice's current config.
        binding.ivPvpSetting.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) return
                lastClickTime = now
                showPvpConfigurationView(pvpSlice?.pvpInfo?.pkConfig, true)
            }
        })

        // Same 500 ms throttle. Opens the exit confirmation dialog.
        binding.tvExit.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) return
                lastClickTime = now
                exitPKClick()
            }
        })
    }

    /**
     * Nothing happens until a DataBus is bound. The remainder is saved before unregistering,
     * because unregisterObservers cancels the timer and zeroes pkRemainTime.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dataBus ?: return
        saveRemainTime()
        unregisterObservers()
    }

    /**
     * A null event is treated as an empty user list, so the cards are still checked against the
     * room.
     */
    private val roomUserObserver = object : IObserver<OnSeatUsers> {
        override fun onChanged(onSeatUsers: OnSeatUsers?) {
            val users = onSeatUsers?.users ?: ArrayList()
            refreshSeatUserLists(users)
        }
    }

    /**
     * Only a non-null owner is passed on, to refresh the owner's seat card.
     */
    private val seatUserObserver = object : IObserver<RoomOwner> {
        override fun onChanged(roomOwner: RoomOwner?) {
            roomOwner?.owner?.let {
                refreshSeatUser(it)
            }
        }

    }

    /**
     * Binds, or skips if already bound, then shows the panel.
     */
    fun attachDataBus(dataBus: DataBus?) {
        alleTorInfo("", "")
        bindDataBus(dataBus)
        this@PvpView.ensureVisible()
    }

    fun leaveSeat(seatNo: Int) {
        alleTorInfo("", "leaveSeat seatNo = $seatNo")
        if (dataBus == null) {
            logError(this, "", "leaveSeat dataBus==null")
            return
        }
        val pvpInfo = getAlleTorDriver(dataBus).getService(SliceRegistry.pvpKey)?.pvpInfo
        // seatNo is 1-based, so seat 3 matches index 2. If the leaving user is the current user,
        // the exit button and the card picker are also hidden.
        mCardList.forEachIndexed { index, iSeatCard ->
            if (seatNo == index + 1) {
                if (iSeatCard.getSeatInfo()?.userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
                    binding.tvExit.ensureGone()
                    hidePkCardView()
                }
                iSeatCard.showEmptyUI()

            }
        }
        // The button is refreshed because emptying a seat can change whether the round is ready at
        // stage 10.
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)

    }

    fun refreshMicState(user: RoomUser?) {
        if (dataBus == null) {
            logError(this, "", "refreshMicState dataBus==null")
            return
        }
        user ?: return
        mCardList.forEach { iSeatCard: ISeatCard ->
            iSeatCard.getSeatInfo()?.let {
                // The card is redrawn only when the mic state or switch state differs. The card's
                // SeatInfo is changed in place, so later comparisons see the new values.
                if (user.userId == it.seatUserId && (user.microState != it.microState || user.microSwitchState != it.microSwitchState)) {
                    it.microState = user.microState
                    it.microSwitchState = user.microSwitchState
                    iSeatCard.updateMicState(it)
                }

            }

        }
    }

    /**
     * 刷新麦位声波状态
     */
    fun refreshMicWaveState() {
        if (dataBus == null) {
            logError(this, "", "refreshMicWaveState dataBus==null")
            return
        }
        mCardList.forEach { iSeatCard: ISeatCard ->
            iSeatCard.getSeatInfo()?.let {
                // Only cards whose user is marked true in the volume map are refreshed. Cards with
                // no entry, or false, keep their current wave.
                if (getAlleTorDriver(dataBus)?.getX(RoomBlocks.userVolumeMapBlock)?.map?.get(it.seatUserId) == true) {
                    iSeatCard.refreshMicWaveState(it)
                }
            }

        }
    }

    /**
     * 刷新我的助力
     */
    fun refreshMySupport(info: SeatInfo?) {
        if (dataBus == null) {
            logError(this, "", "refreshMySupport dataBus==null")
            return
        }
        for (iSeatCard in mCardList) {
            val seatInfo = iSeatCard.getSeatInfo()
            // The first card with the same seatNo is updated and the loop stops. Missing support
            // values fall back to "0" and an empty text.
            if (seatInfo?.seatNo == info?.seatNo) {
                seatInfo?.mySupport = info?.mySupport ?: "0"
                seatInfo?.mySupportStr = info?.mySupportStr ?: ""
                iSeatCard.updateData(seatInfo)
                break
            }
        }
    }


    /**
     * 刷新PK卡
     */
    fun refreshPkCard(cardInfo: PkCardInfo?) {
        alleTorInfo("", "refreshPkCard ,cardInfo=$cardInfo")
        if (dataBus == null) {
            logError(this, "", "refreshPkCard dataBus==null")
            return
        }
        cardInfo ?: return
        // Nothing happens until the card picker has been shown once, because pkCardSelectionView
        // is created lazily.
        pkCardSelectionView?.updateCardStatus(cardInfo)
    }

    /**
     * 刷新PK卡文案等分配数据
     * 修改 cardId card url 直接更新
     */
    fun refreshSeatInfoByPkCardInfo(pvpInfo: PvpInfo?, cardInfo: PkCardInfo?) {
        alleTorInfo("", "refreshSeatInfoByPkCardInfo ,roundInfo=${pvpInfo?.pkRoundInfo} ,cardInfo = $cardInfo")
        if (dataBus == null) {
            logError(this, "", "refreshSeatInfoByPkCardInfo dataBus==null")
            return
        }
        cardInfo ?: return
        pvpInfo ?: return
        // With no cards yet, the cards are built only when the current user's seat just received a
        // card with status 1, or already holds a cardId of 0 or more. Otherwise, the matching
        // card's cardId and cardUrl are patched in place.
        if (mCardList.isEmpty()) {
            val selfSeat = PvpSeatHelper.findSelfSeat(pvpInfo)
            if (selfSeat != null && cardInfo.seatNo == selfSeat.seatNo && cardInfo.status == 1) {
                updateCardData(pvpInfo, true)
            } else if ((selfSeat?.cardId ?: -1) >= 0) { //存在数据，刷新卡片数据
                updateCardData(pvpInfo, true)
            }
        } else {
            mCardList.forEach { iSeatCard: ISeatCard ->
                val seatInfo = iSeatCard.getSeatInfo()
                if (seatInfo != null && seatInfo.seatNo == cardInfo.seatNo) {
                    seatInfo.cardId = cardInfo.cardId
                    seatInfo.cardUrl = cardInfo.cardUrl
                    iSeatCard.updateData(seatInfo)
                }


            }
        }

        // Called after the card update because readiness at stage 10 can depend on card choices.
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)

    }

    /**
     * 刷新麦位列表信息
     */
    fun refreshSeatState(roomUser: RoomUser?) {
        if (dataBus == null) {
            logError(this, "", "refreshSeatState dataBus==null")
            return
        }
        roomUser ?: return

        //seat变化直接刷新
        mCardList.forEach { iSeatCard: ISeatCard ->
            val seatInfo = iSeatCard.getSeatInfo()
            // Same rule as refreshMicState: only changed mic or switch states are written back and
            // redrawn.
            if (seatInfo != null && roomUser.userId == seatInfo.seatUserId &&
                    (roomUser.microState != seatInfo.microState || roomUser.microSwitchState != seatInfo.microSwitchState)) {
                seatInfo.microState = roomUser.microState
                seatInfo.microSwitchState = roomUser.microSwitchState
                iSeatCard.updateMicState(seatInfo)
            }
        }
    }

    /**
     * 刷新房主位信息
     */
    fun refreshSeatUser(user: RoomUser) {
        if (dataBus == null) {
            logError(this, "", "refreshSeatUser dataBus==null")
            return
        }

        //seat变化直接刷新
        mCardList.forEach label@{ iSeatCard: ISeatCard ->
            val seatInfo = iSeatCard.getSeatInfo()
            if (seatInfo != null && user.userId == seatInfo.seatUserId) {
                // The card is skipped when the mic state, switch state, consume level and pendant
                // url all match. A change in any one of them, for example only commodityUrl,
                // copies all four and redraws.
                if (seatInfo.microState == user.microState &&
                        seatInfo.microSwitchState == user.microSwitchState &&
                        seatInfo.consumeLevel == user.consumeLevel &&
                        seatInfo.commodityUrl == user.commodityUrl
                ) return@label
                seatInfo.microState = user.microState
                seatInfo.microSwitchState = user.microSwitchState
                seatInfo.consumeLevel = user.consumeLevel
                seatInfo.commodityUrl = user.commodityUrl
                iSeatCard.updateMicState(seatInfo)
            }
        }

    }

    /**
     * 刷新麦位列表信息
     */
    fun refreshSeatUserLists(users: List<RoomUser>) {
        if (dataBus == null) {
            logError(this, "", "refreshSeatUserLists dataBus==null")
            return
        }
        val roomOwner = getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId
        val mine = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomUserBlock)


        //seat变化直接刷新
        mCardList.forEach { iSeatCard: ISeatCard ->
            val seatInfo = iSeatCard.getSeatInfo()
            if (seatInfo == null) return@forEach
            // The owner's seat is skipped here; seatUserObserver and refreshSeatUser keep that
            // seat current.
            if (seatInfo.seatUserId == roomOwner) return@forEach

            // The current user's seat is read from roomUserBlock and not from the list. Either
            // way, the card is redrawn only when PvpSeatHelper.refreshSeatState reports a change.
            if (mine?.userId == seatInfo.seatUserId) {
                if (PvpSeatHelper.refreshSeatState(mine, seatInfo)) {
                    iSeatCard.updateMicState(seatInfo)
                }
            } else {
                val matchedUser = PvpSeatHelper.findRoomUser(users, seatInfo)
                if (PvpSeatHelper.refreshSeatState(matchedUser, seatInfo)) {
                    iSeatCard.updateMicState(seatInfo)
                }
            }
        }
    }

    /**
     * 刷新助力
     */
    fun refreshSupport(map: HashMap<Int?, SeatInfo?>?) {
        if (dataBus == null) {
            logError(this, "", "refreshSupport dataBus==null")
            return
        }
        map ?: return
        mCardList.forEach { iSeatCard: ISeatCard ->
            val seatInfo = iSeatCard.getSeatInfo()
            // The map is keyed by seatNo. Cards with no entry keep their values, and missing
            // fields fall back to "0", "" or "0.0".
            val info = map[seatInfo?.seatNo]
            if (info != null) {
                seatInfo?.userSupport = info.totalSupport ?: "0"
                seatInfo?.userSupportStr = info.totalSupportStr ?: ""
                seatInfo?.feedbackRate = info.feedbackRate ?: "0.0"
                seatInfo?.feedbackRateStr = info.feedbackRateStr ?: "0.0"
                iSeatCard.updateData(seatInfo)
            }
        }
    }


    /**
     * 当前阶段状态渲染
     */
    @SuppressLint("")
    fun renderUI(info: PvpInfo?) {
        alleTorInfo("", "renderUI roundInfo = ${info?.pkRoundInfo}")
        if (dataBus == null) {
            logError(this, "", "renderUI failed,dataBus is null,return")
            return
        }
        this@PvpView.ensureVisible()
        // Every render starts with no timer. Only stage 20 starts a new one, so leaving stage 20
        // stops the countdown.
        cancelCountDown()
        var isSelfState = false
        val curStage = info?.pkRoundInfo?.stage ?: 0

        if (curStage != 0) {
            val title = info?.pkRoundInfo?.panelTitle ?: ""
            when (curStage) {
                10 -> {
                    binding.ivBg.setImageResource(R.drawable.c_vp_bg_pvp_normal)
                    binding.tvStatePrompt.ensureVisible()

                    val role = getAlleTorDriver(dataBus)?.joinRoomBean?.roomerModel?.role
                    // Owners and managers are told to wait for players; everyone else is told to
                    // wait for the owner to start.
                    binding.tvStatePrompt.text = if (role == RoomUser.ROLE_OWNER || role == RoomUser.ROLE_MANAGER) {
                        context.getString(R.string.c_vp_wait_for_pk_user)
                    } else {
                        context.getString(R.string.c_vp_wait_for_owner_start_assistant)
                    }
                    binding.tvPvpTitle.ensureVisible()

                    binding.tvPvpTitle.text = title

                    val pvpSeat = PvpSeatHelper.findSelfSeat(info)
                    if (pvpSeat != null) {
                        binding.tvExit.ensureVisible()
                    } else {
                        binding.tvExit.ensureGone()
                    }
                    // The current user holds a seat but has no card yet (cardId missing or
                    // negative). In that case the cards are kept invisible and the card picker is
                    // shown instead.
                    if (pvpSeat != null && (pvpSeat.cardId ?: -1) < 0) {
                        isSelfState = true
                    }
                    if (role == RoomUser.ROLE_OWNER || role == RoomUser.ROLE_MANAGER) {
                        binding.ivPvpSetting.ensureVisible()
                    } else {
                        binding.ivPvpSetting.ensureGone()
                    }

                    binding.floatContainer.removeAllViews()
                    updateCardData(info, !isSelfState)
                    if (isSelfState) {
                        showPkCardView(info)
                    } else {
                        PvpAnalytics.trackPageExposure(dataBus, "")
                    }
                }

                20 -> {
                    binding.tvExit.ensureGone()
                    binding.tvStatePrompt.ensureVisible()
                    binding.tvStatePrompt.text = context.getString(R.string.c_vp_wait_for_watcher_assistant)
                    binding.tvPvpTitle.text = title
                    binding.floatContainer.removeAllViews()


                    binding.ivPvpSetting.ensureGone()
                    updateCardData(info, true)
                    val zoomOut = info?.pkRoundInfo?.zoomOutTime ?: 0L
                    val remainTime = info?.pkRoundInfo?.remainTime ?: 0L

                    // A saved zoomOutTime means the panel was detached earlier. For example, 60000
                    // ms remaining saved at T and rendered at T+15000 gives a 45000 ms countdown.
                    // If the elapsed time is already past the remainder, no timer starts.
                    if (zoomOut > 0) {
                        val offTime = (System.currentTimeMillis() - zoomOut)
                        if (offTime < remainTime) { //没有超过时间
                            startCountDown(remainTime - offTime)
                        }

                    } else {
                        startCountDown(remainTime)

                    }

                    // The exposure label depends on supportMode: 1 gives one label, and any other
                    // value gives the other.
                    PvpAnalytics.trackPageExposure(dataBus, if (info?.pkRoundInfo?.supportMode == 1) "suipian_zhulijiemian" else "linghunli_zhulijiemian")
                }

                30 -> {
                    // The settle background is requested only while the network is available;
                    // otherwise the previous image stays.
                    if (DeviceUtils2.isNetworkAvailable(context)) Glide.with(binding.ivBg).load("https://img.example/app-source-prod/app-1/50/settle.webp").into(binding.ivBg)

                    // The loading result view appears once: only while the slice's own stage reads
                    // 20 and supportEnabled is not yet true. The flag is set first, so later
                    // renders at stage 30 go straight to the winner view.
                    if (pvpSlice?.stage == 20 && pvpSlice?.supportEnabled != true) {
                        pvpSlice?.supportEnabled = true
                        showLoadingResultView(info)
                    } else {
                        showWinnerView(info)
                    }
                }

                40 -> {
                    showSettleView(info)

                }

                50 -> {
                    // Stage 50 only drops the cards and containers; the title and the prompt keep
                    // their last text.
                    clearAllCardAndContainers()
                }
            }
        } else {
            // Stage 0, or no round info: owners and managers get the configuration panel, and
            // every other role gets the wait screen.
            clearAllCardAndContainers()
            binding.tvStatePrompt.ensureGone()
            val role = getAlleTorDriver(dataBus)?.joinRoomBean?.roomerModel?.role
            if (role == RoomUser.ROLE_OWNER || role == RoomUser.ROLE_MANAGER) {
                showPvpConfigurationView(info?.pkConfig, false)
            } else {
                showPvpWaitInitView()
            }

        }
        // Runs after every branch, so the stage button always matches the rendered stage.
        updateStageButton(curStage, info)
    }

    fun showPkCardView(pvpInfo: PvpInfo?) {
        alleTorInfo("", "showPkCardView roundInfo = ${pvpInfo?.pkRoundInfo}")
        if (pvpInfo == null) return
        if (dataBus == null) {
            logError(this, "", "showPkCardView failed,dataBus is null,return")
            return
        }
        // The cards are made invisible and the stage button visible for any role, while the picker
        // takes over floatContainer.
        binding.tvPvpTitle.ensureVisible()
        binding.tvStatePrompt.ensureVisible()
        binding.tvStatePrompt.text = ""
        binding.tvStageButton.ensureVisible()
        binding.cardContainer.ensureInvisible()

        fillFloatContainer(3)
        // Set after fillFloatContainer(3), which creates the picker on first use.
        pkCardSelectionView?.setCardList(pvpInfo, dataBus)

        PvpAnalytics.trackPageExposure(dataBus, "kapaixuanze") //卡牌选择


    }


    /**
     * 用户上麦
     */
    fun takeSeat(seatInfo: SeatInfo) {
        alleTorInfo("", "takeSeat seatInfo = $seatInfo")
        if (dataBus == null) {
            logError(this, "", "takeSeat failed,dataBus is null,return ")
            return
        }
        val pvpInfo =
                (getAlleTorDriver(dataBus).getService(SliceRegistry.pvpKey))?.pvpInfo
        // Only the card whose 1-based position equals seatNo is updated. Its SeatInfo is first
        // merged with live user state so the mic badge is correct immediately.
        mCardList.forEachIndexed { index, iSeatCard ->
            if (index + 1 == seatInfo.seatNo) {
                assignSeatUser(seatInfo)
                iSeatCard.updateData(seatInfo)
            }
        }
        if (seatInfo.userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
            binding.tvExit.ensureVisible()
        }
        // The stage button is refreshed because the new occupant can make the round ready.
        updateStageButton(pvpInfo?.pkRoundInfo?.stage ?: 0, pvpInfo)
    }

    private fun assignSeatUser(info: SeatInfo?) {
        val allUser = getAlleTorDriver(dataBus)?.getX(RoomBlocks.onSeatUsersBlock)?.users ?: ArrayList()
        val roomOwner = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomOwnerBlock)?.owner
        val mine = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomUserBlock)

        // Merge priority: the room owner's state comes first, then the current user's, then the
        // on-seat user list, matched by PvpSeatHelper.
        if (info?.seatUserId == roomOwner?.userId) {
            PvpSeatHelper.copySeatState(roomOwner, info)
        } else if (info?.seatUserId == mine?.userId) {
            PvpSeatHelper.copySeatState(mine, info)
        } else {
            PvpSeatHelper.syncSeatWithUser(allUser, info)
        }

    }

    /**
     * 刷新卡片数据
     */
    private fun updateCardData(pvpInfo: PvpInfo?, isShow: Boolean) {
        alleTorInfo("", "updateCardData  ,  ${pvpInfo?.pkRoundInfo}")
        if (pvpInfo == null) {
            logError(this, "", "updateCardData failed ,pvpInfo is null")
            return
        }

        // isShow only sets visibility; the cards are still rebuilt and filled while hidden, ready
        // for hidePkCardView or onClose to reveal them.
        if (isShow) {
            binding.cardContainer.ensureVisible()
        } else {
            binding.cardContainer.ensureInvisible()
        }

        // 1. 获取基本配置（带默认值）
        val numType = pvpInfo.pkRoundInfo?.numType ?: 4
        if (mLayoutContainers.size != numType) {
            createContainers(numType)
        }

        val stage = pvpInfo.pkRoundInfo?.stage ?: 10

        // 2. 处理卡片容器创建
        // 双重判断：容器数量不符 或 需要更新阶段卡片
        if (mLayoutContainers.size != mCardList.size || (mCardList.firstOrNull()?.getType() != stage && mCardList.isNotEmpty())) {
            mCardList.clear() // 清理旧阶段的卡片引用
            mLayoutContainers.forEachIndexed { index, viewGroup ->
                viewGroup.removeAllViews()
                val supportMode = pvpInfo.pkRoundInfo?.supportMode ?: 1
                val card = createCard(numType, stage, this, index, supportMode)
                // A card is kept only if it has a view. A null card, from an unsupported stage,
                // leaves its container empty, and mCardList ends up shorter than the containers.
                if (card != null) {
                    card.getView()?.let { cardView ->
                        viewGroup.addView(cardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        mCardList.add(card)
                    }
                } else {
                    logError(this, "", "${numType},state=${stage},index = $index")
                }

            }
        }

        // 3. 更新卡片数据（处理麦位信息同步）
        val seatInfoList = pvpInfo.seatInfoList
        val allUser = getAlleTorDriver(dataBus)?.getX(RoomBlocks.onSeatUsersBlock)?.users ?: ArrayList()
        val roomOwner = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomOwnerBlock)?.owner
        val mine = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomUserBlock)

        // With no seat list, every card shows the empty state.
        if (seatInfoList.isNullOrEmpty()) {
            mCardList.forEach { it.showEmptyUI() }
            alleTorInfo("", "${mCardList.size}")
        } else {
            mCardList.forEachIndexed { index, iSeatCard ->
                val currentSeatInfo = PvpSeatHelper.findSeatByNo(seatInfoList, index)
                // The same merge priority as assignSeatUser: owner, then the current user, then
                // the on-seat user list.
                if (currentSeatInfo?.seatUserId == roomOwner?.userId) {
                    PvpSeatHelper.copySeatState(roomOwner, currentSeatInfo)
                } else if (currentSeatInfo?.seatUserId == mine?.userId) {
                    PvpSeatHelper.copySeatState(mine, currentSeatInfo)
                } else {
                    PvpSeatHelper.syncSeatWithUser(allUser, currentSeatInfo)
                }

                // Cards with no matching seat are shown empty, so the previous occupant does not
                // linger.
                if (currentSeatInfo == null) {
                    iSeatCard.showEmptyUI()
                } else {
                    iSeatCard.updateData(currentSeatInfo)
                }
            }
        }


    }

    /**
     * 房间内身份变化、更新UI
     */
    fun updateUIForRoleChanged(targetRole: Int) {
        alleTorInfo("", "updateUIForRoleChanged ,targetRole = $targetRole")
        if (dataBus == null) {
            logError(this, "", "updateUIForRoleChanged dataBus==null")
            return
        }
        var pvpInfo = getAlleTorDriver(dataBus).getService(SliceRegistry.pvpKey)?.pvpInfo
        val stage = pvpInfo?.pkRoundInfo?.stage ?: 0
        // Away from stage 0, only stage 10 changes its settings icon and prompt.
        if (stage != 0) {
            when (stage) {
                10 -> {
                    // targetRole is compared with ROLE_MANAGER only; every other value takes the
                    // non-manager branch.
                    if (targetRole == RoomUser.ROLE_MANAGER) {
                        binding.ivPvpSetting.ensureVisible()
                        binding.tvStatePrompt.text = context.getString(R.string.c_vp_wait_for_pk_user)
                    } else {
                        binding.ivPvpSetting.ensureGone()
                        binding.tvStatePrompt.text = context.getString(R.string.c_vp_wait_for_owner_start_assistant)
                    }
                }
                else -> {
                }
            }
        } else {
            if (targetRole == RoomUser.ROLE_MANAGER) {
                showPvpConfigurationView(pvpInfo?.pkConfig, false)
            } else {
                showPvpWaitInitView()
            }
        }
        updateStageButton(stage, pvpInfo)

        //更新卡片下麦UI
        mCardList.forEachIndexed { _, iSeatCard ->
            if (iSeatCard.getSeatInfo()?.userIdEcpt.isNullOrEmpty()) {
                iSeatCard.showEmptyUI()
            }
        }

    }


    override fun onApply(index: Int) {
        if (dataBus == null) {
            logError(this, "", "onApply dataBus==null")
            return
        }
        PvpAnalytics.trackClick(dataBus, "")
        val pvpInfo = getAlleTorDriver(dataBus).getService(SliceRegistry.pvpKey)?.pvpInfo ?: return
        // A user who already holds a PVP seat gets a toast and no dialog.
        if (PvpSeatHelper.hasSelfSeat(pvpInfo)) {
            ToastPresenter.showString("已在预言比赛位")
            return
        }

        val attr = RingDialog.AttributeConfig()
        attr.type = RingDialogType.P12
        attr.title = ""
        attr.content = pvpInfo.contentConfigMap?.get("UP_SEAT_APPLY").toString()
        attr.cancelText = ""
        attr.confirmText = ""
        // Only the confirm button sends the seat-up request; cancel just records the click.
        attr.confirmListener = {
            requestPreSeat(pvpInfo)
            PvpAnalytics.trackClick(dataBus, "cansaiquerentanchuang_queren") //参赛二次确认弹窗确认
        }
        attr.cancelListener = {
            PvpAnalytics.trackClick(dataBus, "cansaiquerentanchuang_quxiao") //参赛二次确认弹窗取消
        }

        val newInstance = RingDialog.newInstance(attr)
        // Like exitPKClick, this requires a FragmentActivity host.
        newInstance.showDialog((context as FragmentActivity).supportFragmentManager)
        PvpAnalytics.trackPageExposure(dataBus, "cansaishenqingqueren_2") //参赛申请二次确认

    }

    override fun onAssistance(info: SeatInfo?) {
        if (dataBus == null) {
            logError(this, "", "onAssistance dataBus==null")
            return
        }
        val pvpInfo = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo ?: return
        // supportMode 1 opens the assistance configuration panel through a request. Any other mode
        // sends a gift-dialog message carrying a RoomUser built from the seat's fields.
        if (pvpInfo.pkRoundInfo?.supportMode == 1) {
            requestAssistance(pvpInfo, info)
        } else if (info != null) {
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_OPEN_GIFT_DIALOG, RoomUser().apply {
                userId = UserSession.decryptUserId(info.userIdEcpt)
                avatarName = info.avatarName
                avatarColor = info.avatarColor
                signature = info.signature

            })
        }
        PvpAnalytics.trackClick(dataBus, "")

    }

    override fun onClickUserHead(info: SeatInfo?) {
        if (dataBus == null) {
            logError(this, "", "onInvite dataBus==null")
            return
        }
        val pvpInfo = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo ?: return
        val stage = pvpInfo.pkRoundInfo?.stage ?: return
        // At stage 10 the PVP user-card message carries the raw seatUserId. Other stages send the
        // generic user-card message with a RoomUser. Without a stage, nothing is sent.
        if (stage == 10) {
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD_PVP_PK, info?.seatUserId)
        } else {
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply { userId = info?.seatUserId })

        }


    }

    override fun onClose() {
        if (dataBus == null) {
            logError(this, "", "onClose dataBus==null")
            return
        }
        val pvpInfo = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo
        val selfSeat = PvpSeatHelper.findSelfSeat(pvpInfo)
        // Despite its name, havePkCard is true when the user holds a seat but has no card yet. In
        // that case closing a panel returns to the card picker rather than to the cards.
        val havePkCard = selfSeat != null && (selfSeat.cardId ?: -1) < 0

        if (havePkCard) {
            showPkCardView(pvpInfo)

        } else {
            binding.cardContainer.ensureVisible()
            binding.floatContainer.removeAllViews()
        }
    }

    override fun onConfirm(numType: Int?, feeGear: Int?, supportMode: Int?) {
        // The cards are made visible before the guards, so they reappear even when the request is
        // not sent.
        binding.cardContainer.ensureVisible()

        if (dataBus == null) {
            logError(this, "", "onConfirm dataBus==null")
            return
        }
        if (numType == null || feeGear == null || supportMode == null) {
            logError(this, "", "$numType$feeGear,supportMode = $supportMode")
            return
        }
        val params = mutableMapOf<String, Any>()
        params["roomId"] = getAlleTorDriver(dataBus)?.joinRoomBean?.roomId ?: ""
        params["numType"] = numType
        params[""] = feeGear
        params["supportMode"] = supportMode

        AlleTorRequests.createPvp(params).subscribe(object : HttpSubscriber<RequestResult<String>?>() {
            override fun success(result: RequestResult<String>?) {
                // On success the panel closes and the containers for numType are inflated. The
                // cards themselves come from a later renderUI or updateCardData.
                if (result?.result == true) {
                    binding.floatContainer.removeAllViews()
                    binding.tvPvpTitle.text = ""

                    createContainers(numType)
                } else {
                    ToastPresenter.showString(result?.resMsg)
                }
            }

            override fun error(code: Int, message: String?) {}
        })

    }


    override fun onInvite(index: Int) {
        val bus = dataBus
        if (bus == null) {
            logError(this, "", "onInvite dataBus==null")
            return
        }
        // 创建对话框实例
        val dialog = PvpInviteDialog.newInstance(bus)

        // 显示对话框
        dialog.show((context as FragmentActivity).supportFragmentManager, null)
        PvpAnalytics.trackClick(dataBus, "")
    }

    fun closePvp() {
        alleTorInfo("", "closePvp")
        if (dataBus == null) {
            logError(this, "", "closePvp dataBus==null")
            return
        }
        // Hides the panel, drops all cards and removes the observers. initialized is not reset, so
        // a later bindDataBus registers again only after setInit(false).
        this@PvpView.ensureGone()
        clearAllCardAndContainers()
        unregisterObservers()
    }

    fun setInit(init: Boolean) {
        this.initialized = init
    }

    fun hidePkCardView() {
        alleTorInfo("", "hidePkCardView ,cardContainer isVisible:${binding.cardContainer.isVisible()}")
        if (dataBus == null) {
            logError(this, "", "hidePkCardView dataBus==null")
            return
        }

        // Acts only while the cards are hidden: it restores the role-based prompt, clears the
        // floating panel and shows the cards again.
        if (binding.cardContainer.visibility != VISIBLE) {
            val role = getAlleTorDriver(dataBus)?.joinRoomBean?.roomerModel?.role

            binding.tvStatePrompt.text = if (role == RoomUser.ROLE_OWNER || role == RoomUser.ROLE_MANAGER) {
                context.getString(R.string.c_vp_wait_for_pk_user)
            } else {
                context.getString(R.string.c_vp_wait_for_owner_start_assistant)
            }
            binding.floatContainer.removeAllViews()
            binding.cardContainer.ensureVisible()
        }
    }


    /**
     * 设置
     */
    inner class FirstClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        /**
         * Throttled through the time stored on the view itself. A tap counts only when more than
         * throttleMs has passed since the last accepted one. It reopens the configuration panel
         * with isReEntry set to true.
         */
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                val imageView = view as ImageView
                val alleTorDriver = getAlleTorDriver(dataBus)
                val pkConfigurationModel = alleTorDriver?.let {
                    it.getService(SliceRegistry.pvpKey)?.pvpInfo?.pkConfig
                }
                showPvpConfigurationView(pkConfigurationModel, true)
                PvpTracker.trackClick(dataBus, "yaoqing_shezhi")
            }
        }
    }

    /**
     * 退出pk
     */
    inner class SecondClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        /**
         * Same per-view throttle; it records the click and then opens the exit dialog.
         */
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                val textView = view as TextView
                PvpTracker.trackClick(dataBus, "yaoqing_tuichu")
                exitPKClick()
            }
        }
    }

    /**
     * 开始助力
     */
    inner class ThirdClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        /**
         * The requested stage is chosen by comparing the button's label with the string resources:
         * the start label asks for 20, the arrive label for 30, and the once-more label for 50.
         * Any other text does nothing.
         */
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                val textView = view as TextView
                when (textView.text) {
                    resources.getString(R.string.c_vp_pvp_start_assist) -> {
                        updateRoundStage(20)
                        PvpTracker.trackClick(dataBus, "yaoqing_kaishizhuli")
                    }

                    resources.getString(R.string.c_vp_pvp_pet_arrive) -> {
                        updateRoundStage(30)
                    }

                    resources.getString(R.string.c_vp_pvp_once_more) -> {
                        updateRoundStage(50)
                        PvpTracker.trackClick(dataBus, "jiesuan_zailaiyiju")
                    }
                }
            }
        }
    }


    /**
     * Both outcomes show a toast: the server message on success, the error message on failure, and
     * an empty string when either is null.
     */
    class ApplySubscriber : HttpSubscriber<RequestResult<Any>>() {
        override fun success(t: RequestResult<Any>?) {
            toast(t?.resMsg ?: "")
        }

        override fun error(code: Int, message: String?) {
            toast(message ?: "")
        }
    }


    /**
     * Same behaviour as ApplySubscriber.
     */
    class SettleSubscriber : HttpSubscriber<RequestResult<Any>>() {
        override fun success(t: RequestResult<Any>?) {
            toast(t?.resMsg ?: "")
        }

        override fun error(code: Int, message: String?) {
            toast(message ?: "")
        }
    }


    /**
     * 等待助力倒计时
     */
    inner class PkCountDownTimer(
        millisInFuture: Long,
        private val pvp: PvpView
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * When the countdown ends, the prompt drops the remaining-time suffix and keeps the fixed
         * waiting text.
         */
        override fun onFinish() {
            binding.tvStatePrompt.text = "等待观战方助力"
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick keeps pkRemainTime current for saveRemainTime and writes the remaining
            // time, formatted by PvpSeatHelper, into the prompt.
            pkRemainTime = millisUntilFinished
            val timeText = PvpSeatHelper.formatDuration(millisUntilFinished)
            binding.tvStatePrompt.text = "等待观战方助力（${timeText}）"
        }
    }
}
