/*
 * Runs the speed-match play mode inside a room. loadSpeedMatch stores the model, loads the mode
 * view through the RTC object, binds the table view, and wires its callbacks and the blackboard
 * view's callbacks to network requests and dialogs. Main-panel refreshes re-run loadSpeedMatch in
 * full. Side-list refreshes only store the new model and broadcast an update message. The
 * blackboard and the table swap places through a cross-fade. The volatile isAnimationSwitching
 * flag blocks taps while the fade runs, and a persisted KEY_FIRST_BOARD flag decides the container
 * margins. uninstall undoes what loadSpeedMatch set up.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.data.BoardSeat
import cn.syvefen.cpnt_welnelor.alletor.data.BoardTopicModel
import cn.syvefen.cpnt_welnelor.alletor.dialog.SpeedMatchUserApplyDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SpeedMatchUsersDialog
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.alletor.plugin.HotPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.monitor.SLogReporter
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import playmode.view.SpeedMatchModeProxy

/**
 * Every model read goes through the driver looked up from dataBus. Writes and the room id come
 * from container. parentBlock supplies the fragmentManager for all dialogs and receives the
 * user-card messages.
 */
class SpeedMatchPlugin(
    private val dataBus: DataBus,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) : HotPlugin() {

    /**
     * Stays null until loadSpeedMatch runs. Every view access uses safe calls, so a call made
     * before loading, or after the RTC returns no view, leaves the UI untouched.
     */
    private var speedMatchProxy: SpeedMatchModeProxy? = null

    /**
     * 是否正在切换动画
     */
    @Volatile
    private var isAnimationSwitching = false
    /**
     * Holds the manager id from the previous updateBlackboard call that ran with the board switch
     * on. It is only written on that path and reads as "0" while null.
     */
    private var lastBlackboardManager: Long? = null

    override fun onInitView() {
        super.onInitView()
    }


    /**
     * 加载速配玩法内容
     * @param speedMatchModel SpeedMatchModel
     */
    fun loadSpeedMatch(speedMatchModel: SpeedMatchModel) {
        // The model is stored before any view work so that callbacks and other blocks reading it
        // through getX see this version. Later refreshes overwrite it the same way.
        container.provideX(RoomBlocks.speedMatchBlock, speedMatchModel)
        // This is a plain "as" cast to a nullable type. A null from loadModeView gives a null
        // proxy, but a non-null view of any other type would throw ClassCastException.
        speedMatchProxy =
            container.getAlleTorRtc()?.loadModeView(PlayMode.SpeedMatch) as SpeedMatchModeProxy?
        SwitchUtil.getCpFastMatchRankingUrl()

        //绑定牌桌业务数据
        speedMatchProxy?.speedMatchView?.bindData(dataBus, speedMatchModel)

        //检查是否显示黑板
        updateBlackboard(speedMatchModel)

        //埋点
        SLogReporter.setSceneType2("速配模式")
        //通知更新速配用户列表
        val alleTorDriver = getAlleTorDriver(dataBus)
        // The broadcast is sent after the model is stored, so listeners that reload the user list
        // read the data bound just above.
        alleTorDriver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST)
        //初始化牌桌回调
        speedMatchProxy?.speedMatchView?.callback = (object : SpeedMatchView.ISpeedMatchViewCallback {
            override fun onHandInHand() {
                // The three pair actions differ only in the actionType string and the optional
                // guest id. HandInHandSubscriber changes buttons only for "hand_in_hand".
                actionInput(actionType = "hand_in_hand")
            }

            override fun onPickGuest(user: SpeedMatchUserModel?) {
                actionInput(guestId = user?.userId, actionType = "pick_guest")
            }

            override fun onPairEnd(user: SpeedMatchUserModel?) {
                actionInput(guestId = user?.userId, actionType = "make_pair_end")
            }

            override fun onStartRound() {
                startRound()
            }

            override fun onEndRound() {
                endRound()
            }

            override fun openUserCardDialog(user: SpeedMatchUserModel?) {
                //弹出用户名片弹窗
                parentBlock.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }

            override fun openSeekerDialog() {
                val model = getAlleTorDriver(dataBus)?.getX(RoomBlocks.speedMatchBlock)
                //弹出用户选择弹窗
                when (model?.dataDTO?.mySeat?.seatType) {
                    null -> {
                    }
                    3 -> PushGuestSeatDialog.newInstance(dataBus, null, 51)
                        .show(parentBlock.fragmentManager, "PushGuestSeatDialog")
                    4, 7, 8 -> PushGuestSeatDialog.newInstance(dataBus, null, 7)
                        .show(parentBlock.fragmentManager, "PushGuestSeatDialog")
                    else -> {
                        //仅群主或管理员可打开
                        if (getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner == true
                            || getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isManager == true
                        ) {
                            SpeedMatchUsersDialog.newInstance(dataBus, 4)
                                .show(parentBlock.fragmentManager, "SpeedMatchUsersDialog")
                        }
                    }
                }
            }

            override fun openInviteSeatUserDialog(seatType: Int, seatTag: String) {
                SpeedMatchUsersDialog.newInstance(dataBus, seatType, seatTag)
                    .show(parentBlock.fragmentManager, "SpeedMatchUsersDialog")
            }

            override fun applyPanelSeat(seatTag: String, seatType: Int) {
                //申请上麦
                this@SpeedMatchPlugin.openApplySeatDialog(seatType, seatTag)
            }

            override fun openGuestSeatUsersDialog() {
                GuestSeatUsersDialog.newInstance(dataBus).show(parentBlock.fragmentManager,"GuestSeatUsersDialog")
            }

            override fun openUserApplyDialog() {
                //用户申请列表
                SpeedMatchUserApplyDialog.newInstance(dataBus)
                    .show(parentBlock.fragmentManager, "SpeedMatchUserApplyDialog")
            }

            override fun openBoard() {
                // Repeated taps during the 500 ms fade are rejected with a toast instead of
                // starting a second animation set.
                if (isAnimationSwitching) {
                    ToastPresenter.showString("操作有点频繁，请稍后")
                    return
                }
                //黑板按钮点击，注意区分当前视图
                if (SKV.single().getBoolean(KEY_FIRST_BOARD, true)) {
                    setProxyMargins(false)
                    SKV.single().putBoolean(KEY_FIRST_BOARD, false)
                }
                val model = getAlleTorDriver(dataBus)?.getX(RoomBlocks.speedMatchBlock)
                model?.let {
                    val userId = UserSession.getCurrentUserId()
                    val managerId = model.dataDTO?.blackboardManager?.toString()
                    val owner = getAlleTorDriver(dataBus)?.let { it.chatRoomModel }?.owner
                    var clk_blackboard = 1
                    // The comparisons are between strings. A null blackboardManager becomes a null
                    // managerId that never equals userId. An owner who is not the manager gets the
                    // permission dialog and clk_blackboard 2. A manager who is not the owner, or
                    // who is also the owner, gets BoardEditDialog with clk_blackboard 1. The true
                    // flag is passed only when the user is both.
                    if (userId == owner && userId != managerId) {
                        //是群主不是管理员，弹出权限弹窗
                        BoardPermissionDialog.newInstance(dataBus)
                            .show(parentBlock.fragmentManager)
                        clk_blackboard = 2
                    } else if (userId == managerId && userId != owner) {
                        //是管理员不是群主，非编辑弹窗
                        BoardEditDialog.newInstance(dataBus)
                            .show(parentBlock.fragmentManager)
                    } else if (userId == managerId && userId == owner) {
                        //是群主又是管理员，编辑弹窗
                        BoardEditDialog.newInstance(dataBus, true)
                            .show(parentBlock.fragmentManager)
                    } else {
                        // The topic request starts before the fade. Its result fills the board
                        // view whether or not the animation has finished.
                        queryBoardTopic()
                        animateBoardSwitch(true)
                        clk_blackboard = 2
                    }
                    //埋点
                    val map = mutableMapOf<String, Any?>()
                    map["clk_blackboard"] = clk_blackboard

                    // The event is only reported when a model exists. With no stored model, the
                    // tap after the first-board handling does nothing else.
                    RingAnalyticsV2.getInstance().onEvent("clk", "supei_blackboard", map)
                }
            }
        })
        //设置黑板点击回调
        speedMatchProxy?.speedMatchBoardView?.callback = (object : SpeedMatchBoardView.ISpeedMatchBoardCallback {
            // This is the retry path after queryBoardTopic reports an error and the board shows
            // its load-error state.
            override fun reload() {
                queryBoardTopic()
            }

            override fun closeBoard() {
                if (isAnimationSwitching) {
                    ToastPresenter.showString("操作有点频繁，请稍后")
                    return
                }
                animateBoardSwitch(false)
            }

            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // An item that is not a BoardSeat still produces a RoomUser, with a null userId,
                // and that user is still sent as a card message.
                val item = adapter.getItem(position)
                val user = RoomUser()
                user.userId = (item as? BoardSeat)?.userId?.toString()
                parentBlock.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        })
    }

    /**
     * 更新黑板信息
     * @param speedMatchModel SpeedMatchModel
     */
    private fun updateBlackboard(speedMatchModel: SpeedMatchModel) {
        // Only an explicit true shows board handling. False or a null dataDTO hides the board view
        // and leaves lastBlackboardManager as it was.
        if (speedMatchModel.dataDTO?.blackboardSwitch == true) {
            val blackboardManager = speedMatchModel.dataDTO?.blackboardManager
            speedMatchProxy?.speedMatchView?.bindBoardButton(blackboardManager)
            if (SKV.single().getBoolean(KEY_FIRST_BOARD, true)) {
                //首次进入，没打开过黑板
                setProxyMargins(true)
            } else {
                val myUserId = UserSession.getCurrentUserId()
                val oldManagerId = lastBlackboardManager?.toString() ?: "0"
                val newManagerId = blackboardManager?.toString() ?: "0"

                if (myUserId != oldManagerId && myUserId == newManagerId) {
                    //如果是自己成为群管理员，关闭黑板
                    speedMatchProxy?.speedMatchBoardView?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.ensureGone()
                            speedMatchProxy?.speedMatchView?.ensureVisible()
                        }
                    }
                }
            }
            // Recording the new manager here means the "became manager" check only fires on the
            // update where the manager changes to me, not on later updates.
            lastBlackboardManager = blackboardManager
        } else {
            speedMatchProxy?.speedMatchBoardView?.ensureGone()
        }
    }

    /**
     * 添加黑板的margin值
     * @param visibility Boolean
     */
    private fun setProxyMargins(visibility: Boolean) {
        // Visible gives a top margin of 6 dp and a right margin of 4 dp. Otherwise both margins
        // are 0. Nothing changes if the container's params are not MarginLayoutParams.
        var margin = 6.dp()
        var right = 4.dp()
        if (!visibility) {
            margin = 0
            right = 0
        }

        val layoutParams =
            speedMatchProxy?.speedMatchContainer?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = margin
        layoutParams?.rightMargin = right
    }

    /**
     * 动画切换黑板开关
     * @param visibility Boolean
     */
    private fun animateBoardSwitch(visibility: Boolean) {
        // True fades the table from 1 to 0 and the board from 0 to 1 over 500 ms. False runs the
        // mirror image.
        if (visibility) {
            // 创建属性动画
            val animatorView = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchView, "alpha", 1f, 0f)
            val animatorBoard = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchBoardView, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorView, animatorBoard)
            animatorSet.duration = 500

            // 添加动画监听器
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // The flag is cleared in both onAnimationEnd and onAnimationCancel. Android
                    // also calls onAnimationEnd after a cancel, so the flag cannot stay stuck on
                    // true.
                    isAnimationSwitching = true
                    // The board must be visible when the fade starts, or its alpha rise would not
                    // be seen.
                    speedMatchProxy?.speedMatchBoardView?.ensureVisible()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimationSwitching = false
                    // The alpha is reset before the table is hidden. Otherwise the ensureVisible
                    // call in updateBlackboard would show it at alpha 0.
                    speedMatchProxy?.speedMatchView?.alpha = 1f
                    speedMatchProxy?.speedMatchView?.ensureGone()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    isAnimationSwitching = false
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            animatorSet.start()

        } else {
            // 创建属性动画
            val animatorView = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchView, "alpha", 0f, 1f)
            val animatorBoard = ObjectAnimator.ofFloat(speedMatchProxy?.speedMatchBoardView, "alpha", 1f, 0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorView, animatorBoard)
            animatorSet.duration = 500

            // 添加动画监听器
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    isAnimationSwitching = true
                    // The table is made visible first so its fade from 0 to 1 is drawn over the
                    // fading board.
                    speedMatchProxy?.speedMatchView?.ensureVisible()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimationSwitching = false
                    // The alpha is restored for the same reason as the table in the other branch,
                    // since the board is left at alpha 0 by this fade.
                    speedMatchProxy?.speedMatchBoardView?.alpha = 1f
                    speedMatchProxy?.speedMatchBoardView?.ensureGone()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    isAnimationSwitching = false
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            animatorSet.start()
        }
    }

    /**
     * 开始心动速配
     */
    private fun startRound() {
        val params = mutableMapOf<String, Any>()
        // Each speed-match request sends the same outerRoomType and outerRoomId pair, and only the
        // extra fields differ.
        params["outerRoomType"] = "chat_live"
        params["outerRoomId"] = container.roomId

        // The callback runs on the main thread through observableToMain. Only result == true
        // switches the table to seeker buttons. False or null shows resMsg, which is empty when
        // absent.
        val subscriber = AlleTorRequests.startRound(params).compose(RxSchedulers.observableToMain()).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
            override fun onError(code: Int, errorMsg: String?) {
                super.onError(code, errorMsg)
                logError(this, "speedMatch", "开始心动速配 errorMsg: $errorMsg")
                errorMsg.orEmpty().toast()
            }

            override fun onNext(requestResult: RequestResult<Any>?) {
                logInfo(this, "speedMatch", "开始心动速配 result: ${requestResult?.result}")
                if (requestResult?.result == true) {
                    speedMatchProxy?.speedMatchView?.bindSeekerButtons()
                } else {
                    requestResult?.resMsg.orEmpty().toast()
                }

            }
        }))
        register(subscriber)
    }

    /**
     * 结束心动速配
     */
    private fun endRound() {
        val params = mutableMapOf<String, Any>()
        params["outerRoomType"] = "chat_live"
        params["outerRoomId"] = container.roomId

        // The request, threading and params match startRound. The result check in onNext is the
        // inverse, as the existing comment describes.
        val subscriber = AlleTorRequests.endRound(params).compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    errorMsg.orEmpty().toast()
                    logError(this, "speedMatch", "结束心动速配 errorMsg : $errorMsg")
                }

                override fun onNext(requestResult: RequestResult<Any>?) {
                    logInfo(this, "speedMatch", "结束心动速配成功 result: ${requestResult?.result}")
                    // This is the reverse of startRound: only an explicit false is a failure. A
                    // null result still resets the table.
                    if (requestResult?.result == false) {
                        requestResult.resMsg.orEmpty().toast()
                    } else {
                        //速配牌桌重置到初始状态
                        speedMatchProxy?.speedMatchView?.clearSelectedUser()
                    }
                }
            }))
        register(subscriber)
    }

    /**
     * 查询主面板用户数据
     */
    private fun queryMainPanelUsers() {
        // The main panel path rebuilds the model from the stored one plus the response. It then
        // re-runs the whole of loadSpeedMatch, which rebinds views, replaces callbacks and
        // rechecks the blackboard.
        val queryLeftPanel = AlleTorRequests.queryLeftPanelSeat(container.roomId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<UserListResult>() {
                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    logError(this, "speedMatch", "查询面板用户数据 errorMsg : $errorMsg")
                    errorMsg.orEmpty().toast()
                }

                override fun onNext(userListResult: UserListResult?) {
                    if (userListResult != null) {
                        logInfo(this, "speedMatch", "查询面板用户数据 status : ${userListResult.statusDTO?.status}")
                        // A null response or a null result from create is dropped without a toast,
                        // leaving the current table as it is.
                        var speedMatchModel =
                            SpeedMatchModel.create(container.getX(RoomBlocks.speedMatchBlock), userListResult)
                        //更新面板
                        speedMatchModel?.let { loadSpeedMatch(it) }
                    }
                }
            }))
        register(queryLeftPanel)
    }

    /**
     * 查询右侧列表
     */
    private fun querySideList() {
        // The side list passes false to create. Unlike the main panel, it only stores the model
        // and broadcasts the list-update message, without rebinding any view.
        val queryRightPanel = AlleTorRequests.queryRightPanelSeat(container.roomId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<UserListResult>() {
                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    logError(this, "speedMatch", "查询右侧列表 errorMsg : $errorMsg")
                    errorMsg.orEmpty().toast()
                }

                override fun onNext(userListResult: UserListResult?) {
                    if (userListResult != null) {
                        logInfo(this, "speedMatch", "查询右侧列表 status : ${userListResult.statusDTO?.status}")
                        var speedMatchModel =
                            SpeedMatchModel.create(container.getX(RoomBlocks.speedMatchBlock), userListResult, false)
                        if (speedMatchModel != null) {
                            // 保存数据到container中，并通知更新用户列表
                            container.provideX(RoomBlocks.speedMatchBlock, speedMatchModel)
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST)
                        }
                    }
                }
            }))
        register(queryRightPanel)
    }

    /**
     * 查询黑板信息
     */
    private fun queryBoardTopic() {
        // The room id comes from the driver and becomes an empty string when no driver is found.
        val params = mutableMapOf<String, Any>(
            "outerRoomType" to "chat_live",
            "outerRoomId" to (getAlleTorDriver(dataBus)?.roomId ?: "")
        )
        val queryBoard = AlleTorRequests.queryBlockBoard(params)
            .subscribeWith(object : HttpSubscriber<BoardTopicModel>() {
                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                    // After a failure the board shows its error state, and its reload callback
                    // calls this method again.
                    speedMatchProxy?.speedMatchBoardView?.showLoadError()
                }

                override fun success(t: BoardTopicModel?) {
                    refreshBoard(t)
                }
            })
        register(queryBoard)
    }

    /**
     * 更新黑板信息
     * @param t BoardTopicModel?
     */
    private fun refreshBoard(t: BoardTopicModel?) {
        // A null response and a response without content both end in the empty state. Only content
        // sets the header text and the seats.
        t?.let {
            if (hasBoardContent(it)) {
                speedMatchProxy?.speedMatchBoardView?.setHeaderText(it.blackboard)
                speedMatchProxy?.speedMatchBoardView?.setSeats(it.seats)
            } else {
                speedMatchProxy?.speedMatchBoardView?.showEmptyState()
            }
        } ?: speedMatchProxy?.speedMatchBoardView?.showEmptyState()
    }

    /**
     * 判断黑板主题和牌桌位置是否有数据
     * @param model BoardTopicModel
     * @return Boolean
     */
    private fun hasBoardContent(model: BoardTopicModel): Boolean {
        //是否有麦位内容
        val hasSeatData = model.seats?.any { it.hasPerson == true && it.content.isNullOrEmpty().not() } == true
        if (hasSeatData) {
            return true
        }
        // 再判断主题
        return !model.blackboard.isNullOrEmpty()
    }

    /**
     * 展示申请列表人数
     * @param size String
     */
    fun showApplySize(size: String?) {
        // A count of zero or less hides the text. Counts above 10 are capped, so "12" shows "10+"
        // while "7" shows as "7".
        if (size.stringToInt() <= 0) {
            speedMatchProxy?.speedMatchView?.hideBoardText()
        } else {
            var size = size
            if (size.stringToInt() > 10) {
                size = "10+"
            }
            speedMatchProxy?.speedMatchView?.showBoardText(size)
        }
    }

    /**
     * 刷新麦位状态
     * @param map MutableMap<String, Boolean>
     */
    fun refreshMicWaveState(map: MutableMap<String, Boolean>?) {
        // The map keys are matched against guest user ids from the stored model, and the Boolean
        // values are not read. Guests whose ids are not in the map keep their current mic display.
        map?.let {
            val guestList =
                getAlleTorDriver(dataBus)?.getX(RoomBlocks.speedMatchBlock)?.dataDTO?.guestList
            guestList?.forEach {
                if (map.containsKey(it.userId)) {
                    speedMatchProxy?.speedMatchView?.updateSeatMicByModel(it)
                }
            }
        }
    }

    /**
     * Type 1 reloads the main panel and type 2 reloads the side list. Null or any other value does
     * nothing.
     */
    fun querySeatListByType(refreshType: Int?) {
        when (refreshType) {
            1 -> queryMainPanelUsers()
            2 -> querySideList()
        }
    }

    /**
     * 上麦操作
     * @param seatTag 麦位标签
     * @param seatType 麦位类型
     */
    fun openApplySeatDialog(seatType: Int, seatTag: String) {
        // The arguments are swapped when forwarding, because showSeatDialog takes the tag first.
        showSeatDialog(seatTag, seatType)
    }

    /**
     * 开启面板选择邀请框
     * @param map MutableMap<String, String>
     */
    fun openInviteDialog(map: MutableMap<String, String>) {
        // A missing seatType goes through stringToInt as is. A missing tag defaults to NORMAL.
        // Only the VIP tag changes the title prefix before seatLabel is appended.
        val seatType = map["seatType"].stringToInt()
        val seatTag = map["seatTag"] ?: IfYouSeatTagEnum.NORMAL.type
        var tips = if (seatTag == IfYouSeatTagEnum.VIP.type) "群主邀请你上" else "群主邀请你进入"
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.type = RingDialogType.P35
        attributeConfig.title = tips + SpeedMatchUserModel.seatLabel(seatType, seatTag)
        attributeConfig.cancelText = "暂不上麦"
        attributeConfig.confirmText = "接受"
        // Only confirming sends a request. "暂不上麦" just closes the dialog without telling the
        // server.
        attributeConfig.confirmListener = { confirmInvite(seatType, seatTag) }
        RingDialog.newInstance(attributeConfig).showDialog(parentBlock.fragmentManager)
    }

    /**
     * 确认邀请上麦
     * @param seatType Int 麦位类型
     * @param seatTag String 麦位标签
     */
    private fun confirmInvite(seatType: Int, seatTag: String) {
        val params = mutableMapOf<String, Any>()
        params["outerRoomType"] = "chat_live"
        params["outerRoomId"] = container.roomId
        params["seatType"] = seatType
        params["seatTag"] = seatTag
        logInfo(this, "speedMatch", "确认邀请请求 roomId: ${container.roomId}, seatType = $seatType seatTag =$seatTag")
        // The confirm result is handled by ConfirmInviteSubscriber, which only toasts on failure
        // and does not refresh any view.
        val confirmSeat = AlleTorRequests.confirmSeat(params)
            .subscribeWith(HttpSubscriber.create(ConfirmInviteSubscriber()))
        register(confirmSeat)
    }

    /**
     * 显示麦位申请弹窗
     * @param seatTag String 麦位标签
     * @param seatType Int 麦位类型
     */
    private fun showSeatDialog(seatTag: String, seatType: Int) {
        // My seat is fetched before any dialog opens, so the dialog reads an up-to-date mySeat.
        // The choice of dialog depends only on seatType: 4 opens PushGuestSeatDialog, and anything
        // else opens GuestSeatUsersDialog.
        AlleTorRequests.queryMySeat("chat_live", container.roomId).subscribe(object :
            HttpSubscriber<SpeedMatchUserModel>() {
            override fun error(code: Int, msg: String?) {
                ToastPresenter.showString(msg)
            }

            override fun success(model: SpeedMatchUserModel?) {
                // The stored model is changed in place. A null response keeps the previous mySeat,
                // but the dialog still opens.
                model?.let { getAlleTorDriver(dataBus)?.getX(RoomBlocks.speedMatchBlock)?.dataDTO?.mySeat = it }
                when (seatType) {
                    4 -> PushGuestSeatDialog.newInstance(dataBus)
                        .show(parentBlock.fragmentManager, "PushGuestSeatDialog")
                    else -> GuestSeatUsersDialog.newInstance(dataBus)
                        .show(parentBlock.fragmentManager, "GuestSeatUsersDialog")
                }
            }
        })
    }

    /**
     * 牵手等互动操作
     * @param guestId String
     * @param actionType String
     */
    private fun actionInput(guestId: String? = null, actionType: String) {
        val params = mutableMapOf<String, Any>()
        params["outerRoomType"] = "chat_live"
        // A null room id is sent as an empty string rather than leaving out the key.
        params["outerRoomId"] = container.roomId ?: ""
        params["actionType"] = actionType
        // A null guestId is left out of the request.
        guestId?.let { params["guestId"] = it }
        logInfo(this@SpeedMatchPlugin, "speedMatch", "牵手请求 guestId: $guestId.  actionType: $actionType")
        val actionInput = AlleTorRequests.actionInput(params).compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(HandInHandSubscriber(actionType)))
        register(actionInput)
    }

    /**
     * 显示邀请管理员弹窗
     */
    fun showInviteManagerDialog() {
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.type = RingDialogType.P35
        attributeConfig.title = "群主邀请您成为黑板管理员\n是否同意？"
        attributeConfig.cancelText = "拒绝"
        attributeConfig.confirmText = "同意"
        // The request is sent only on "同意". "拒绝" closes the dialog with no call.
        attributeConfig.confirmListener = {
            val alleTorDriver = getAlleTorDriver(dataBus)
            val map = mapOf<String, Any>(
                "outerRoomId" to (alleTorDriver?.roomId ?: ""),
                "outerRoomType" to "chat_live"
            )
            AlleTorRequests.agreeToAdmin(map)
                .subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                    override fun success(t: RequestResult<Any>?) {
                        // Any result other than true, including null, shows resMsg. Success shows
                        // nothing.
                        if (t?.result != true) {
                            ToastPresenter.showString(t?.resMsg)
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                        ToastPresenter.showString(msg)
                    }
                })
        }
        RingDialog.newInstance(attributeConfig).showDialog(parentBlock.fragmentManager)
    }

    /**
     * 显示黑板管理权限回收弹窗
     */
    fun showRecycleManagerConfirmDialog() {
        val attributeConfig = RingThemeDialog.AttributeConfig()
        // This is a one-button notice that dismisses on confirm and sends no request.
        attributeConfig.setSingleConfirmButton(true)
        attributeConfig.setTitle("您的黑板管理权已被移除")
        attributeConfig.setConfirmText("我知道了")
        attributeConfig.setDismissOnConfirm(true)
        RingThemeDialog.create(attributeConfig).showDialog(parentBlock.fragmentManager)
    }

    /**
     * 确认邀请请求
     */
    class ConfirmInviteSubscriber : HttpCallback<RequestResult<Any>>() {
        override fun onNext(t: RequestResult<Any>?) {
            logInfo(this@ConfirmInviteSubscriber, "speedMatch", "确认邀请请求回调 result: ${t?.result}")
            if (!(t?.result ?: true)) {
                (t?.resMsg ?: "").toast()
            }
        }

        override fun onError(code: Int, errorMsg: String?) {
            super.onError(code, errorMsg)
            (errorMsg ?: "").toast()
            logError(this@ConfirmInviteSubscriber, "speedMatch", "确认邀请请求回调 errorMsg: $errorMsg")
        }
    }

    /**
     * 牵手订阅
     * @property actionType String
     */
    inner class HandInHandSubscriber(val actionType: String) : HttpCallback<RequestResult<Any>>() {
        override fun onNext(t: RequestResult<Any>?) {
            logInfo(this@HandInHandSubscriber, "speedMatch", "牵手请求回调 result: ${t?.result}")
            if (!(t?.result ?: true)) {
                (t?.resMsg ?: "").toast()
            } else {
                if (actionType == "hand_in_hand") {
                    //牵手成功按钮
                    speedMatchProxy?.speedMatchView?.bindOwnerButtons()
                }
            }
        }

        override fun onError(code: Int, errorMsg: String?) {
            super.onError(code, errorMsg)
            errorMsg.orEmpty().toast()
            logError(this@HandInHandSubscriber, "speedMatch", "牵手请求回调 errorMsg: $errorMsg")
        }
    }

    companion object {
        const val PARAMS_SEAT_TAG = "seat_tag"
        const val PARAMS_SEAT_TYPE = "seat_type"
        const val PARAMS_MY_SEAT_INFO = "my_seat_info"

        /**
         * This single SKV key holds no room id. Once cleared by the first board tap, it stays
         * false for every later room.
         */
        const val KEY_FIRST_BOARD = "first_board"
    }

    /**
     * The stored model is removed and the table view reset before the RTC object removes the mode
     * view. The scene type then goes back from the "速配模式" value set in loadSpeedMatch.
     */
    override fun uninstall() {
        super.uninstall()
        ChatMKVUtil.remove("draftData")
        parentBlock.removeX(RoomBlocks.speedMatchBlock)
        speedMatchProxy?.speedMatchView?.resetView()
        container.getAlleTorRtc()?.removeModeView(PlayMode.SpeedMatch)
        SLogReporter.setSceneType2("聊天模式")
    }

}
