/*
 * Drives the heart-beat play mode inside a room: it loads the mode's view proxy, stores the
 * incoming HeartBeatModel in the container, and sets the visibility, text and enabled state of the
 * function, finish and start-ceremony buttons from the model's stage and the current user's sight
 * value. User actions arrive through two callback objects and the three button listeners, and turn
 * into AlleTorRequests calls or dialogs. Server replies do not change the UI here; fresh state
 * comes back through a later loadData call. loadData must run before the view-dependent methods,
 * because every view access goes through heartBeatProxy, which is null until then, and uninstall
 * undoes what loadData sets up.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import app.http.HttpCallback
import app.monitor.SLogReporter
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatUserModel
import cn.syvefen.cpnt_welnelor.bean.OfficialModel
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.WeddingCandyModel
import cn.syvefen.cpnt_welnelor.dialog.HeartBeatGrabWeddingCandyDialog
import cn.syvefen.cpnt_welnelor.dialog.HeartBeatGrabWeddingCandySuccessDialog
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatGiftDialog
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatModeView
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatOfficialView
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatSelectView
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatUserDialog
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import playmode.view.HeartBeatModeViewProxy
import app.util2.ToastUtils

/**
 * Plugin lifetime runs from loadData, which may be called again for each new model, to uninstall;
 * dataBus, container and parentBlock are shared with the dialogs and blocks it opens.
 */
class HeartBeatModePlugin(
    private val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock,
) : HotPlugin() {

    /**
     * Null until loadData loads the mode view; every use is a safe call, so all UI updates
     * silently do nothing while it is null.
     */
    private var heartBeatProxy: HeartBeatModeViewProxy? = null
    /**
     * Not the model's stage but the stage value the function button sends next; refreshStageUi
     * derives it and the start-ceremony listener overwrites it with 6.
     */
    private var currentStage = 0
    /**
     * Handle of the periodic official-panel refresh timer; non-null only while that timer runs.
     */
    private var disposable: Disposable? = null

    /**
     * Bridges view events from HeartBeatModeView to network requests and dialogs of this plugin.
     */
    private val callback = object : HeartBeatModeView.IHeartBeatViewCallback {

        override fun onRecordLike(model: HeartBeatUserModel?) {
            recordLike(model)
        }

        // The user dialog receives the shared dataBus and the tapped seat number so it can read
        // room state itself.
        override fun onOpenHeartBeatDialog(seat: Int) {
            HeartBeatUserDialog.newInstance(dataBus, seat).show(parentBlock.fragmentManager, "HeartBeatUserDialog")
        }

        override fun onConfirmLike(model: HeartBeatUserModel?) {
            chooseLike(model)
        }

        // Applying for a seat goes through the gift dialog for that seat rather than a direct seat
        // request.
        override fun applySeatOn(seatId: Int) {
            HeartBeatGiftDialog.newInstance(dataBus, seatId)
                .show(parentBlock.fragmentManager, "HeartBeatGiftDialog")
        }

        override fun openUserCardDialog(model: HeartBeatUserModel?) {
            showUserCard(model)
        }

        override fun switchStage(stage: Int) {
            requestSwitchStage(stage)
        }

        override fun switchSeat(seatId: Int) {
            requestSwitchSeat(seatId)
        }

        // Seat id 1002 selects a different title from every other seat; leaving the seat is
        // triggered from the dialog's cancelListener.
        override fun openOffSeatDialog(seatId: Int) {
            RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = if (seatId == 1002) "确定离开主持位" else "确定离开心动位"
                cancelText = ""
                confirmText = ""
                cancelListener = {
                    leaveSeat(seatId)
                }
            }).showDialog(parentBlock.fragmentManager)
        }

        // The rule page is told its origin through a source query parameter: 1 when opened from
        // the stage area, 2 otherwise, for example "?source=2".
        override fun jumpToRulePage(forStage: Boolean) {
            val source = if (forStage) 1 else 2
            ChatRoomRouter.openH5Page(Const.H5URL.heartBeat + "?source=$source")
        }

    }

    /**
     * Handles taps in the ceremony area: gifts, user cards and the wedding-candy flow.
     */
    private val officialCallback = object : HeartBeatOfficialView.IOfficialCallback {
        // The model argument is ignored; a fixed argument of 1001 goes with the open-gift message.
        override fun openGiftDialog(model: OfficialModel?) {
            parentBlock.sendMessage(BlockMessage.MSG_OPEN_GIFT_EVENT_DIALOG, 1001)
        }

        override fun openUserCard(model: HeartBeatUserModel?) {
            showUserCard(model)
        }

        // Shows the candy-grab dialog only for a non-null model; its result callback picks the
        // follow-up UI from the request result.
        override fun openDrabWeddingCandyDialog(model: WeddingCandyModel?) {
            model?.run {
                val dialog = HeartBeatGrabWeddingCandyDialog.newInstance(dataBus).apply {
                    setResultCallback {
                        // A true result opens the success dialog with the returned data; a null
                        // result shows nothing.
                        if (it?.result == true) {
                            HeartBeatGrabWeddingCandySuccessDialog.newInstance().apply {
                                setParams(it.data)
                            }.show(parentBlock.fragmentManager)
                        } else if (it != null) {
                            when (it.code) {
                                // Codes 136, 137 and 138 show the server's failure message as a
                                // toast; any other failing code falls to the generic dialog.
                                136L, 137L, 138L -> {
                                    ToastUtils.showFormattedText(it.failedMsg)
                                }
                                else -> {
                                    RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                                        type = RingDialogType.P1
                                        title = ""
                                        content = "这次没有抢到喜糖礼物"
                                        confirmText = ""
                                        isFullWidth = false
                                    }).showDialog(parentBlock.fragmentManager)
                                }
                            }
                        }
                    }
                }
                // A missing animation URL is passed as an empty path instead of null.
                dialog.setAnimationPath(lottieUrl ?: "")
                dialog.setRequestId(candyId)
                dialog.show(parentBlock.fragmentManager)
            }
        }

        // A null candy id shows no dialog; the start request is sent only after the user confirms.
        override fun startGrabWeddingCandy(candyId: String?) {
            candyId?.let { id ->
                RingThemeDialog.create(RingThemeDialog.AttributeConfig().apply {
                    setTitle("确认发喜糖将开始10s倒计时")
                    setTitleOnly(true)
                    setCancelText("")
                    setConfirmText("")
                    setDismissOnCancel(true)
                    setDismissOnConfirm(true)
                    setConfirmListener {
                        grabWeddingCandy(id)
                    }
                }).showDialog(parentBlock.fragmentManager)
            }
        }

    }

    /**
     * Passes the room's total online count to the official stage, using 1 when the value or its
     * count is null.
     */
    private val onlineUserObserver = object : IObserver<OnlineUserModel> {
        override fun onChanged(value: OnlineUserModel?) {
            heartBeatProxy?.heartBeatArea?.setOfficialStage(value?.totalNum ?: 1)
        }
    }

    /**
     * Maps the model's stage to the function button's label and to the next stage it should
     * request: stage 0 becomes 1 when the mode can be opened and stays 0 otherwise, 1 becomes 3, 3
     * becomes 4, 6 becomes 5, and 4 or any other stage keeps its own value. For example, with
     * model.stage 3 the button reads as publishing the pairing result and a click sends stage 4.
     */
    private fun refreshStageUi(model: HeartBeatModel?) {
        var isPresenter = false
        // Only a sight value of 1 counts as presenter; a null model or null sight leaves
        // isPresenter false.
        model?.getCurrentSight(UserSession.getCurrentUserId())?.let { isPresenter = (it == 1)}
        currentStage = model?.stage ?: 0
        //处理三个按钮的显示
        updateButtons(isPresenter, model, true)

        parentBlock.sendMessage(BlockMessage.HEART_BEAT_SHOW_HORIZONTAL_USER_LIST, model?.showOfficial() == true)
        when (model?.stage) {
            0 -> {
                // The button is enabled only when the model allows opening the mode; the disabled
                // branch below also passes false to updateFuncBtn.
                heartBeatProxy?.funcButton?.isEnabled = model.canOpenHeartBeatMode()
                if (model.canOpenHeartBeatMode()) {
                    currentStage = 1
                    val title = if (model.firstRound == true) {
                        ""
                    } else {
                        ""
                    }
                    updateFuncBtn(title)
                } else {
                    currentStage = 0
                    val title = if (model.firstRound == true) {
                        ""
                    } else {
                        ""
                    }
                    updateFuncBtn(title, R.drawable.c_vp_bg_heart_beat_btn_state,
                        Color.parseColor(""), false)
                }
            }
            1 -> {
                currentStage = 3
                updateFuncBtn("选择心动对象")
            }
            3 -> {
                currentStage = 4
                updateFuncBtn("公布配对结果")
            }
            4 -> {
                // In stage 4 the function button is hidden so the finish button, whose visibility
                // is the inverse, shows for the presenter.
                updateButtons(isPresenter, model, false)
                updateOfficialButton(model)
            }
            6 -> {
                //重置stage状态
                currentStage = 5
                updateFuncBtn("")
                // Once the ceremony is shown, the function button hides and the finish button
                // takes its place.
                updateButtons(isPresenter, model, model.showOfficial().not())
            }
        }
    }

    /**
     * Shows the function button only to the presenter, using the same sight-equals-1 rule as
     * refreshStageUi.
     */
    private fun updateSightVisibility(model: HeartBeatModel?) {
        var isPresenter = false
        model?.getCurrentSight(UserSession.getCurrentUserId())?.let { isPresenter = (it == 1)}
        heartBeatProxy?.funcButton?.let { it.visibleOrGone(isPresenter) }

    }

    /**
     * 绑定一些事件
     */
    private fun bindListeners(model: HeartBeatModel?) {
        // All three listeners use an 800 ms debounce: with the last click at 1000 ms, a click at
        // 1500 ms is ignored and one at 1900 ms goes through, while a Checkable view always
        // passes. The click sends currentStage as it is at click time, not at bind time.
        heartBeatProxy?.funcButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(it) > 800 || it is android.widget.Checkable) {
                setLastClickTime(it, currentTime)
                requestSwitchStage(currentStage)
            }
        }

        // The dialog title comes from the model captured when bindListeners ran, so it reflects
        // the state of the last loadData call.
        heartBeatProxy?.finishButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(it) > 800 || it is android.widget.Checkable) {
                setLastClickTime(it, currentTime)
                //是否已经开启仪式
                RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                    type = RingDialogType.P35
                    title = if(model?.showOfficial() == true) {
                        "是否结束仪式"
                    }else {
                        "是否结束本轮心动模式"
                    }
                    cancelText = ""
                    confirmText = ""
                    // Confirming sends stage 5 directly, without reading currentStage.
                    confirmListener = {
                        requestSwitchStage(5)
                    }
                }).showDialog(parentBlock.fragmentManager)
            }

        }

        heartBeatProxy?.startOfficialButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(it) > 800 || it is android.widget.Checkable) {
                setLastClickTime(it, currentTime)
                // canOpenOfficial comes from the captured model; when it is false only a toast is
                // shown and no request is made.
                if (model?.canOpenOfficial == true) {
                    currentStage = 6
                    requestSwitchStage(currentStage)
                } else {
                    ToastUtils.showFormattedText("心动值达10w才可开启仪式")
                }
            }
        }
    }

    /**
     * 按是否可开启仪式更新开启仪式按钮的样式
     */
    private fun updateOfficialButton(model: HeartBeatModel?) {
        // Only the style changes here; the button stays clickable either way and the click handler
        // enforces canOpenOfficial.
        if (model?.canOpenOfficial == true) {
            heartBeatProxy?.startOfficialButton?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_btn_select)
            heartBeatProxy?.startOfficialButton?.setTextColor(Color.parseColor(""))
        } else {
            heartBeatProxy?.startOfficialButton?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_btn_state)
            heartBeatProxy?.startOfficialButton?.setTextColor(Color.parseColor(""))
        }
    }

    /**
     * 更新选择视图及麦位的可选状态
     */
    private fun updateChooseView(model: HeartBeatModel?) {
        // Seats are dimmed only when the choose view is shown, the mode can be opened and the
        // current user's sight is not 3.
        heartBeatProxy?.heartBeatArea?.bindSelectView(model)
        val canChose =
            model?.showChooseView() == true && model.canOpenHeartBeatMode() && model.getCurrentSight(
                UserSession.getCurrentUserId()
            ) != 3
        heartBeatProxy?.heartBeatArea?.setSeatsDimmed(canChose)
    }


    /**
     * 刷新用户的麦位声波状态
     */
    private fun refreshUserMic(map: Map<String, Boolean>, model: HeartBeatUserModel) {
        // Only the presence of the user id in the map triggers the update; the Boolean value is
        // not read and the model is passed unchanged.
        if(map.containsKey(model.userId)) {
            heartBeatProxy?.heartBeatArea?.updateSeatUser(model.seatId, model)
        }
    }

    /**
     * 显示用户卡片
     */
    private fun showUserCard(model: HeartBeatUserModel?) {
        // Copies the heart-beat user fields into a RoomUser for the shared user-card message; role
        // defaults to 2 when the model or its role is null.
        val user = RoomUser().apply {
            userId = model?.userId
            avatarName = model?.avatarName
            avatarColor = model?.avatarColor
            commodityUrl = model?.commodityUrl
            role = model?.role ?: 2
            microState = model?.microState
            microSwitchState = model?.microSwitchState
        }
        parentBlock.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
    }

    /**
     * 交换位置
     */
    private fun requestSwitchSeat(seatId: Int) {
        // Tied to the activity through toAutoDispose; a false result and a transport error both
        // show a toast and log under the same client error code.
        AlleTorRequests.switchSeat(mapOf("roomId" to container.roomId, "seatId" to seatId)).toAutoDispose(parentBlock.getActivity())
            .subscribe(HttpSubscriber.create(object :HttpCallback<RequestResult<Any>>() {
                override fun onNext(t: RequestResult<Any>?) {
                    if (t?.result == false) {
                        toast(t.failedMsg)
                        SLogHolder.logger.writeClientError(
                            100704001,
                            "用户切换心动位置失败,code=${t.code},message=${t.failedMsg}")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message?:"")
                    SLogHolder.logger.writeClientError(
                        100704001,
                        "用户切换心动位置失败,code=$code,message=$message")
                }
            }))
    }

    /**
     * 切换心动阶段
     */
    private fun requestSwitchStage(stage: Int?) {
        // Null entries are dropped before the map is sent, so a null stage sends only the room id;
        // the non-null assertion cannot fail after that filter.
        register(AlleTorRequests.switchStage(mapOf("stage" to stage, "roomId" to container.roomId).filterValues { it != null }.mapValues { it.value!! })
            .subscribeWith(
                HttpSubscriber.create<RequestResult<Any>>(
                    object : HttpCallback<RequestResult<Any>>() {
                        override fun onNext(t: RequestResult<Any>?) {
                            // Only an explicit false result is treated as failure; a null reply
                            // counts as success and nothing is shown.
                            if (t?.result == false) {
                                toast(t.failedMsg)
                                SLogHolder.logger.writeClientError(
                                    100704002,
                                    "操作心动阶段变更失败,code=${t.code},message=${t.failedMsg}")
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            toast(message?:"")
                            SLogHolder.logger.writeClientError(
                                100704002,
                                "操作心动阶段变更失败,code=$code,message=$message")
                        }
                    }
                )
            ))
    }

    /**
     * 下麦操作
     */
    private fun leaveSeat(seatId: Int) {
        // Sends a fixed value of 2 alongside room and seat; failures only toast and are not
        // logged.
        AlleTorRequests.sitByMaster(
                mapOf("roomId" to container.roomId,
                "seatId" to seatId,
                    "" to 2)).toAutoDispose(parentBlock.getActivity()).subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>(){
                override fun onNext(t: RequestResult<Any>?) {
                    if (t?.result == false) {
                        toast(t.failedMsg)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message?:"")
                }
            }))
    }

    /**
     * Starts the timer only when none is running, the ceremony is shown and the user is the room
     * owner. Any other call stops and clears it, including a second call while the timer runs,
     * because the first branch needs disposable to be null.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun scheduleOfficialRefresh(model: HeartBeatModel?) {
        val myInfoInRoom = getAlleTorDriver(dataBus)?.myInfoInRoom
        val isOwner = myInfoInRoom != null && myInfoInRoom.isOwner
        disposable = if (disposable == null && model?.showOfficial() == true && isOwner) {
            // The first tick comes after 1 second, then one every 20 seconds, delivered on the
            // main thread.
            Flowable.interval(1, 20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshOfficialPanel()
                }
        } else {
            disposable?.dispose()
            null
        }
    }

    private fun refreshOfficialPanel() {
        parentBlock.sendMessage(BlockMessage.HEART_BEAT_REFRESH_OFFICIAL_PANEL)
    }

    /**
     * 选择心动对象
     */
    private fun chooseLike(model: HeartBeatUserModel?) {
        // The target user id is encrypted through UserSession before it is sent; a null model
        // passes a null id into that call.
        register(AlleTorRequests.choseLike(container.roomId, UserSession.encryptUserIdValue(model?.userId)).subscribeWith(
            HttpSubscriber.create<RequestResult<Any>>(
                object : HttpCallback<RequestResult<Any>>() {
                    // On success the seats are undimmed and the select view, looked up in
                    // rootView, is hidden.
                    override fun onNext(t: RequestResult<Any>?) {
                        if (t?.result == false) {
                            toast(t.failedMsg)
                            SLogHolder.logger.writeClientError(
                                100704003,
                                "选择心动用户失败,code=${t.code},message=${t.failedMsg}")
                        } else {
                            //选择成功
                            heartBeatProxy?.heartBeatArea?.setSeatsDimmed(false)
                            rootView.findViewById<HeartBeatSelectView>(R.id.selectView)
                                ?.ensureGone()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        toast(message?:"")
                        // Choose failures also go to the local error log in addition to the client
                        // error report.
                        logError(
                            this,
                            "HeartBeat",
                            "choseLike error,code = $code message=$message")
                        SLogHolder.logger.writeClientError(
                            100704003,
                            "选择心动用户失败,code=$code,message=$message")
                    }
                }
            )
        ))
    }

    /**
     * 记录点击心动用户的爱心
     */
    private fun recordLike(model: HeartBeatUserModel?){
        // Same reply handling as chooseLike, but success changes no UI here.
        register(AlleTorRequests.recordLike(container.roomId, UserSession.encryptUserIdValue(model?.userId)).subscribeWith(
            HttpSubscriber.create<RequestResult<Any>>(
                object : HttpCallback<RequestResult<Any>>() {
                    override fun onNext(t: RequestResult<Any>?) {
                        if (t?.result == false) {
                            toast(t.failedMsg)
                            SLogHolder.logger.writeClientError(
                                100704004,
                                "心动阶段点击心动用户爱心失败,code=${t.code},message=${t.failedMsg}")
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        toast(message?:"")
                        SLogHolder.logger.writeClientError(
                            100704004,
                            "心动阶段点击心动用户爱心失败,code=$code,message=$message")
                    }
                }
            )
        ))
    }

    /**
     * Public so that the confirm dialog in the official callback can start the candy countdown;
     * failures only show a toast.
     */
    fun grabWeddingCandy(candyId: String) {
        val params = mapOf("roomId" to container.roomId, "candyId" to candyId)
        AlleTorRequests.heartBeatStartCandy(params).toAutoDispose(parentBlock.getActivity())
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>(){
                override fun onNext(t: RequestResult<Any>?) {
                    if (t?.result == false) {
                        toast(t.failedMsg)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message?:"")
                }
            }))
    }

    /**
     * 功能区按钮控制
     *
     * @param ui1 按钮的内容
     * @param isEnable 是否可操作，默认是可以操作的
     * @param bg1 按钮的背景
     * @param normalColor 文字颜色
     */
    private fun updateFuncBtn(
        ui1: String, bg1: Int?= R.drawable.c_vp_bg_heart_beat_btn_select,
        normalColor: Int = Color.parseColor(""), isEnable: Boolean = true
    ) {
        // The background is cleared before any new resource is set, so passing null for bg1 leaves
        // the button with no background.
        heartBeatProxy?.funcButton?.run {
            text = ui1
            this.isEnabled = isEnable
            setTextColor(normalColor)
            background = null
            bg1?.let { setBackgroundResource(bg1) }
        }
    }

    /**
     * 三个按钮的显示
     */
    private fun updateButtons(isPresenter: Boolean, model: HeartBeatModel?, funcBtnVisible: Boolean) {
        // For the presenter the function and finish buttons are mutually exclusive through
        // funcBtnVisible; for anyone else both are gone.
        heartBeatProxy?.funcButton?.let {
            it.visibleOrGone(isPresenter && funcBtnVisible)
        }
        heartBeatProxy?.startOfficialButton?.let {
            // The start-ceremony button needs all three: a published pair, stage 4 and the
            // presenter role.
            it.visibleOrGone(model?.hasPublishCp == true && model.stage == 4 && isPresenter)
        }
        heartBeatProxy?.heartBeatArea?.setOfficialVisible(model?.showOfficial() == true)
        heartBeatProxy?.finishButton?.let { it.visibleOrGone(isPresenter && funcBtnVisible.not()) }
        // The text chosen depends on whether a pair is published and then on whether the ceremony
        // is shown.
        heartBeatProxy?.finishButton?.text = when {
            model != null && model.hasPublishCp == false -> ""
            model?.showOfficial() == true -> ""
            else -> ""
        }
    }

    /**
     * Order matters: the proxy must be loaded first because every later step reads it, and the
     * model is stored in the container before the UI steps so other readers can find it. Listeners
     * are rebound on each call so they capture the new model.
     */
    fun loadData(model: HeartBeatModel?) {
        heartBeatProxy = container.getAlleTorRtc()?.loadModeView(PlayMode.HeartBeat) as HeartBeatModeViewProxy?
        container.provideX(RoomBlocks.heartBeatBlock, model)
        updateSightVisibility(model)
        updateChooseView(model)
        refreshStageUi(model)
        bindListeners(model)
        scheduleOfficialRefresh(model)
        val modeView = heartBeatProxy?.heartBeatArea
        modeView?.ensureVisible()
        modeView?.bindData(dataBus)
        modeView?.callback = callback
        modeView?.setIOfficialCallback(officialCallback)
        // Registered on every loadData call; uninstall removes this same observer instance.
        parentBlock.addObserverX(RoomBlocks.onlineUserBlock, onlineUserObserver)
        SLogReporter.setSceneType2("")
    }

    /**
     * Does nothing when the map or the stored heart-beat model is missing; otherwise each seated
     * model is checked: master, guest, presenter, every common user and both ceremony users.
     */
    fun refreshMicWaveState(micWaveMap: Map<String, Boolean>?) {
        micWaveMap ?: return
        val house = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock) ?: return
        house.masterModel?.let {
            refreshUserMic(micWaveMap, it)
        }
        house.guestModel?.let {
            refreshUserMic(micWaveMap, it)
        }
        house.presenterModel?.let {
            refreshUserMic(micWaveMap, it)
        }
        house.commonUserModelList?.forEach {
            refreshUserMic(micWaveMap, it)
        }
        house.officialModel?.leftUser?.let {
            refreshUserMic(micWaveMap, it)
        }
        house.officialModel?.rightUser?.let {
            refreshUserMic(micWaveMap, it)
        }
    }

    /**
     * 判断是否已经开启仪式
     */
    fun showOfficial(): Boolean {
        // Reads the stored model from the container, so it is false before loadData or after
        // uninstall removes it.
        return container.getX(RoomBlocks.heartBeatBlock)?.showOfficial() == true
    }

    /**
     * Undoes loadData: drops the stored model, releases and removes the mode view, stops the
     * refresh timer and unregisters the online-user observer.
     */
    override fun uninstall() {
        super.uninstall()
        parentBlock.removeX(RoomBlocks.heartBeatBlock)
        heartBeatProxy?.heartBeatArea?.release()
        container.getAlleTorRtc()?.removeModeView(PlayMode.HeartBeat)
        disposable?.dispose()
        disposable = null
        parentBlock.removeObserverX(RoomBlocks.onlineUserBlock, onlineUserObserver)
    }

    /**
     * Assigns the shared dataBus to the mode view again; this does nothing before loadData sets
     * the proxy.
     */
    fun updateOfficialPanel() {
        heartBeatProxy?.heartBeatArea?.dataBus = dataBus
    }

}
