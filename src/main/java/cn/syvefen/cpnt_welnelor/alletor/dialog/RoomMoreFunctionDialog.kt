/*
 * Builds a top-anchored dialog of room actions for the current user, and reads all of its room
 * state through getAlleTorDriver(dataBus). initView shows the role tags and fills the top grid,
 * which only owners and managers get. It fills the bottom grid, which holds the exit item, and,
 * for owners outside createFrom 4 rooms, a game grid that GameViewModel loads. Clicks either run
 * the lambda stored on a FunctionMoreBean or switch a play mode through a view model; the view
 * model's LiveData result then toggles the item or dismisses the dialog. The exit item starts a
 * chain of checks and optional prompts that mostly ends in leaveRoom, which either notifies the
 * hosting room list or calls RoomExitManager.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import app.analytics.ChatRoomAnalytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.user.IUserApi
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.GuidePopBean
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.dialog.PartyHallAttractDialog
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.mvvm.GameViewModel
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.GameAssistant
import cn.syvefen.cpnt_welnelor.alletor.data.PkModel
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomLimitConfig
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerPartyGroupInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.FunctionMoreBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.RoomFunctionMoreItemAdapter
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.widget.MaxHeightNestedScrollView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.monitor.SLogReporter
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import playmode.view.PlayModeRules
import app.profile.UserSession
import app.room.exit.ExitParamModel
import storage.SkvPrefs

/**
 * Every room lookup goes through getAlleTorDriver(dataBus). When dataBus is null, the role
 * checks (isOwner, isManager, isQuickFlashRoom) all read false, so only the plain-member layout is
 * built.
 */
class RoomMoreFunctionDialog : BaseKotlinDialogNoLeakFragment() {

    /**
     * Set only by create, after construction, and never written to the arguments Bundle, so an
     * instance the framework rebuilds on its own starts with null here. gameAdapter captures this
     * value on first access, so it must be set before initView runs.
     */
    internal var dataBus: DataBus? = null

    /**
     * Both lists are created on their first fill and then passed to the matching adapter through
     * setNewInstance.
     */
    private var topFunctionList: ArrayList<FunctionMoreBean>? = null
    private var bottomFunctionList: ArrayList<FunctionMoreBean>? = null

    /**
     * The top grid and the bottom grid each get their own adapter, because they use different
     * layout managers. Both get the same click handling in bindClickListeners.
     */
    private val topAdapter: RoomFunctionMoreItemAdapter by lazy {
        RoomFunctionMoreItemAdapter()
    }

    private val bottomAdapter: RoomFunctionMoreItemAdapter by lazy {
        RoomFunctionMoreItemAdapter()
    }

    /**
     * Scoped to this dialog through ViewModelProvider(this), so the game list and the mode-switch
     * results last only as long as the dialog. It is internal so that other code in the module can
     * trigger loads on it.
     */
    internal val gameViewModel: GameViewModel by lazy {
        ViewModelProvider(this).get(GameViewModel::class.java)
    }

    private val turtleSoupViewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this).get(TurtleSoupViewModel::class.java)
    }

    /**
     * bindClickListeners always touches this adapter, so it is built even when the game grid stays
     * hidden. It keeps whatever dataBus held at that first access.
     */
    private val gameAdapter: GameFuncAdapter by lazy {
        GameFuncAdapter(dataBus)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_room_more_function
    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun windowMode(): Int = 0

    override fun initView() {
        super.initView()
        // A null driver gives null, and null compared with true is false, so both tags stay hidden
        // when there is no room state.
        mRootView.findViewById<TextView>(R.id.tvUserManagerTag).visibleOrGone(getAlleTorDriver(dataBus)?.isOwnerOrManager() == true)

        mRootView.findViewById<TextView>(R.id.tvPartyManagerTag).visibleOrGone(getAlleTorDriver(dataBus)?.isOwnerOrManager() == true)

        // The adapters are attached before the listeners and observers are set, so LiveData that
        // already holds a value has an adapter to fill as soon as it is observed.
        setupRecyclerViews()

        bindClickListeners()
        observeTurtleSoupSelection()
        observeGameData()

        // This must match the condition in setupRecyclerViews: rvGame only gets a layout manager
        // and adapter under that same condition, so the two checks have to change together.
        if (isOwner() && !isQuickFlashRoom()) {
            mRootView.findViewById<TextView>(R.id.tvGameTag).ensureVisible()
            mRootView.findViewById<RecyclerView>(R.id.rvGame).ensureVisible()
            gameViewModel.loadGameList(dataBus)
        }
    }

    private fun setupRecyclerViews() {
        if (isOwner() && !isQuickFlashRoom()) {
            mRootView.findViewById<RecyclerView>(R.id.rvGame).apply {
                layoutManager = GridLayoutManager(this@RoomMoreFunctionDialog.context, 4)
                adapter = gameAdapter
            }
        }
        setupTopList()
        setupBottomList()
    }

    private fun bindClickListeners() {
        mRootView.findViewById<FrameLayout>(R.id.flBack).clickWithTrigger(500L) {
            dismiss()
        }

        // A null entry at the clicked position ends the click quietly. Otherwise the item's own
        // onclick lambda, set when the item was built, decides what happens.
        topAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FunctionMoreBean? ?: return@setOnItemClickListener
            item.onclick.invoke()
        }

        bottomAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FunctionMoreBean? ?: return@setOnItemClickListener
            item.onclick.invoke()
        }

        // Game items are read as BottomMoreFunction. H5 games and native games take separate
        // paths, and any other kind of item does nothing when clicked.
        gameAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as BottomMoreFunction? ?: return@setOnItemClickListener
            if (item.isH5Game()) {
                // The switch only goes ahead when canOpenFunction returns false for this driver
                // and the id converted by stringToInt.
                if (!PlayModeRules.canOpenFunction(getAlleTorDriver(dataBus), item.id.stringToInt())) {
                    // Closing an open H5 game first goes through GameAssistant's confirm dialog.
                    // If no GameAssistant is registered, the safe call skips everything. Opening a
                    // game switches the mode at once and dismisses the dialog.
                    if (item.isOpen) {
                        AssistantManager.getAssistant(GameAssistant::class.java)?.closeGameConfirmDialog(activity) {
                            gameViewModel.switchPlayMode(dataBus, false, item.id)
                            dismiss()
                        }
                    } else {
                        gameViewModel.switchPlayMode(dataBus, true, item.id)
                        dismiss()
                    }
                }
            } else if (item.isNativeGame()) {
                // Turtle soup is the only native game handled here. Both branches go through a
                // confirmation dialog, and the result comes back through
                // observeTurtleSoupSelection.
                when {
                    item.isTurtleSoup() -> {
                        if (!PlayModeRules.canOpenMode(getAlleTorDriver(dataBus), PlayModeType.TurtleSoup)) {
                            if (item.isOpen) {
                                confirmCloseTurtleSoup(item)
                            } else {
                                showOpenTurtleSoupConfirm(item)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeTurtleSoupSelection() {
        // Each emitted function has its isOpen flag flipped locally, and then the dialog closes.
        // The fragment itself is the lifecycle owner of this observer.
        turtleSoupViewModel.bottomMore.observe(this) { function ->
            toggleFunctionOpen(function)
            dismiss()
        }
    }

    private fun observeGameData() {
        gameViewModel.getFunctions().observe(this) {
            // Null entries are dropped. A null list is passed on as null.
            gameAdapter.setNewInstance(it?.filterNotNull()?.toMutableList())
        }

        // A true result dismisses the dialog. Any other value toasts failedMsg through a string
        // template, so a null result or a null message shows the text "null".
        gameViewModel.getModeResult().observe(this) {
            if (it?.result == true) {
                dismiss()
            } else {
                "${it?.failedMsg}".toast()
            }
        }
    }

    private fun setupTopList() {
        fillTopItems()
        // Caps the whole dialog's scroll area at dp(723), so longer content scrolls inside it.
        mRootView.findViewById<MaxHeightNestedScrollView>(R.id.rootDialogView).setMaxHeight(dp(723))
        mRootView.findViewById<RecyclerView>(R.id.rvTopFunction).apply {
            // Top grid is laid out inside the scroll view, so it does not scroll itself
            layoutManager = object : GridLayoutManager(
                this@RoomMoreFunctionDialog.context,
                if (isQuickFlashRoom()) 3 else 4
            ) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = topAdapter
        }
        topAdapter.setNewInstance(topFunctionList)
    }

    private fun fillTopItems() {
        if (topFunctionList == null) {
            topFunctionList = ArrayList()
        }
        val list = topFunctionList ?: return
        // Plain members add nothing here, so their top grid stays empty.
        if (isOwner() || isManager()) {
            addConnectMicManagerItem(list)
            addBannedManagerItem(list)
        }
    }

    private fun addConnectMicManagerItem(list: ArrayList<FunctionMoreBean>) {
        list.add(
            FunctionMoreBean(
                icon = R.drawable.c_vp_icon_chat_connect_mic_manager,
                name = "连麦管理"
            ) {
                // The dialog is dismissed first. showSeatApplyDialog then relies on the hosting
                // activity, not on this dialog's fragment manager.
                dismiss()
                showSeatApplyDialog()
            }
        )
    }

    private fun addBannedManagerItem(list: ArrayList<FunctionMoreBean>) {
        list.add(
            FunctionMoreBean(
                icon = R.drawable.c_vp_icon_chat_banned_manager,
                name = "禁言管理"
            ) {
                dismiss()
                activity?.supportFragmentManager?.let {
                    // Shown on the activity's fragment manager, which outlives this dialog. The
                    // room id falls back to "" when there is no driver.
                    BannedDialog.newInstance(dataBus, getAlleTorDriver(dataBus)?.roomId ?: "")
                        .show(it, "BannedDialog")
                }
            }
        )
    }

    private fun setupBottomList() {
        fillBottomItems()
        mRootView.findViewById<RecyclerView>(R.id.rvBottomFunction).apply {
            layoutManager = GridLayoutManager(this@RoomMoreFunctionDialog.context, 4)
            adapter = bottomAdapter
        }
        bottomAdapter.setNewInstance(bottomFunctionList)
    }

    /**
     * Every role branch adds only the exit item, so the bottom grid holds a single entry per fill.
     */
    private fun fillBottomItems() {
        if (bottomFunctionList == null) {
            bottomFunctionList = ArrayList()
        }
        val list = bottomFunctionList ?: return
        when {
            isOwner() -> {
                addExitRoomItem(list)
            }

            isManager() -> {
                addExitRoomItem(list)
            }

            else -> {
                addExitRoomItem(list)
            }
        }
    }

    private fun addExitRoomItem(list: ArrayList<FunctionMoreBean>) {
        list.add(
            FunctionMoreBean(
                icon = R.drawable.c_vp_video_icon_chat_signout,
                name = if (isOwner()) "关闭派对" else "退出派对",
                nameColor = "#FE5F63",
                isBottomItem = true
            ) {
                handleExitClick()
            }

        )
    }

    /**
     * Checks run in order, and each path that shows a dialog returns. First, if another game mode
     * is open, owners get the quick-flash dialog and members who are gaming get the gaming dialog,
     * while other members fall through. Second, an auction winner or owner gets the auction
     * warning. Third, an owner with a KTV match id gets the match warning. Last, owners get the
     * quick-flash dialog, and everyone else is tracked and sent to the party-hall guide chain.
     */
    private fun handleExitClick() {
        if (CommonUtil.isOtherGameModeOpen(getAlleTorDriver(dataBus))) {
            if (isOwner()) {
                showQuickFlashExitDialog()
                return
            } else if (!isOwner() && (getAlleTorDriver(dataBus)?.myInfoInRoom?.me?.gaming() == true)) {
                showGamingExitDialog()
                return
            }
        }

        if (CommonUtil.isAuctionWinnerOrOwner(getAlleTorDriver(dataBus))) {
            // Confirming the auction warning leads to leaveRoom through the callback.
            CommonUtil.showAuctionWarningDialog(getAlleTorDriver(dataBus), true, childFragmentManager, {
                leaveRoom()
            })
            return
        }

        if (isOwner() && CommonUtil.hasKtvMatchId(getAlleTorDriver(dataBus))) {
            CommonUtil.showKtvMatchWarningDialog(
                "比赛正在进行中，无法关闭房间，是否结束比赛？",
                childFragmentManager
            ) {
                // Confirming here reloads the match info and closes this dialog. It does not leave
                // the room.
                gameViewModel.loadMatchInfo(dataBus)
                dismiss()
            }
        } else {
            if (isOwner()) {
                showQuickFlashExitDialog()
            } else {
                val totalNum = getAlleTorDriver(dataBus)
                    ?.getX<OnlineUserModel>(RoomBlocks.onlineUserBlock)?.totalNum ?: 0
                // For example, totalNum 3 gives true, while a missing online-user block gives 0
                // and so false.
                val hasManyUsers = totalNum > 2
                // This is true only when group info is present and empty. A missing block gives
                // null, which compares as false.
                val hasNoGroup = getAlleTorDriver(dataBus)
                    ?.getX<OwnerPartyGroupInfo>(RoomBlocks.groupChatInfoBlock)?.partyGroupInfo?.isEmpty() == true
                if (isOwner() && hasManyUsers && hasNoGroup) {
                    showCreateGroupGuide()
                } else {
                    ChatRoomAnalytics.trackExitRoomClick(
                        "0",
                        getAlleTorDriver(dataBus)?.getX<RoomIntentData>(RoomBlocks.roomIntentDataBlock)?.recExt
                    )
                    showPartyHallAttractDialog()
                }
            }
        }
    }

    private fun showCreateGroupGuide() {
        // Checks activity for null before calling requireActivity, which would throw when the
        // fragment is detached.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        // Tracking passes the activity as IPageParams only when it is an AlleTorActivity;
        // otherwise the id and params are null.
        trackCloseRoomExposure(activity as? AlleTorActivity)
        val remindContent: String
        val surplusCreateRoomCount =
            getAlleTorDriver(dataBus)?.roomLimitConfig?.surplusCreateRoomCount ?: 0
        // With a remaining count of 2, the text embeds 2. A count of 0 or a missing driver uses
        // the string resource instead.
        if (surplusCreateRoomCount > 0) {
            remindContent =
                "半小时内只能创建" + surplusCreateRoomCount + "个派对哦"
        } else {
            remindContent = getString(R.string.c_vp_dismiss_room_tip_no_times)
        }
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = "解散前是否邀请成员\n加入派对群？"
            content = "没有聊够？创建群组后可以和这些有趣的Ringer们继续畅聊哦~$remindContent~解散派对后，其他成员也会被踢出"
            confirmText = "直接解散"
            cancelText = "解散并邀请"
            isFullWidth = true
            // Confirming dissolves the room directly. The cancel button records a close-room click
            // of type "1" and then sends the invite, which leaves the room in every outcome.
            confirmListener = {
                leaveRoom()
            }
            cancelListener = {
                sendCloseRoomClick(
                    "1",
                    (activity as? AlleTorActivity)
                )
                inviteToJoinGroup()
            }
        }).showDialog(childFragmentManager)
    }

    private fun inviteToJoinGroup() {
        // Bound to the activity lifecycle through AutoDispose. Both callbacks call leaveRoom, so
        // the user leaves whether the invite succeeds or fails; only success also sets the MKV
        // flag "dismiss_and_create_group".
        AlleTorRequests.inviteJoinGroup(getAlleTorDriver(dataBus)?.roomId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<Any>(true) {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    alleTorInfo("exit", "邀请加入群组 出错,离开当前房间")
                    leaveRoom()
                }

                override fun onNext(aLong: Any?) {
                    ChatMKVUtil.putBoolean("dismiss_and_create_group", true)
                    alleTorInfo("exit", "邀请加入群组,离开当前房间")
                    leaveRoom()
                }
            }))
    }

    /**
     * Owners see the remaining-create-count text. Non-owners see the refactor content when
     * isCharMatchA is true, and an empty message otherwise. The title comes from one of three
     * resources in the same priority: owner first, then CharMatchA.
     */
    internal fun showExitDialog() {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        val message: String
        if (isOwner()) {
            val surplusCreateRoomCount =
                getAlleTorDriver(dataBus)?.roomLimitConfig?.surplusCreateRoomCount ?: 0
            message = if (surplusCreateRoomCount > 0) {
                "半小时内只能创建" + surplusCreateRoomCount + "个派对哦"
            } else {
                requireActivity().resources.getString(R.string.c_vp_dismiss_room_tip_no_times)
            }
        } else {
            message =
                if (WelneLorConfig.isCharMatchA()) requireActivity().resources.getString(
                    R.string.c_vp_can_you_sure_exit_refactor_content
                ) else ""
        }
        val title = requireActivity().resources.getString(
            when {
                isOwner() -> R.string.c_vp_can_you_sure_exit
                WelneLorConfig.isCharMatchA() -> R.string.c_vp_can_you_sure_exit_refactor_title
                else -> R.string.c_vp_can_you_sure_exit_normal
            }
        )
        val config = RingThemeDialog.AttributeConfig().apply {
            this.setTitle(title)
            // An empty message, for example a non-owner outside CharMatchA, switches the dialog to
            // title-only.
            setTitleOnly(TextUtils.isEmpty(message))
            this.setMessage(message)
            setDismissOnCancel(true)
            // The cancel side carries the leave action, and the confirm side has an empty
            // listener. So only cancel leaves, and confirm just closes the dialog through
            // setDismissOnConfirm.
            setCancelListener {
                leaveRoom()
            }
            setCancelText("确定退出")
            setConfirmText("再聊聊吧")
            setDismissOnConfirm(true)
            setConfirmListener {
            }
        }
        // Kept in a field so that onDestroyView can drop the reference.
        ringThemeDialog = RingThemeDialog.create(config)
        ringThemeDialog?.showDialog(childFragmentManager)
    }

    /**
     * Holds the last dialog built by showExitDialog, and is cleared in onDestroyView.
     */
    private var ringThemeDialog: RingThemeDialog? = null

    @SuppressLint("AutoDispose")
    internal fun showFollowGuide() {
        // Limited to once a day: if the stored timestamp falls on today, the request is skipped
        // and the plain exit dialog shows instead. A missing key reads as 0L.
        val followDialogLastShow: Long = SkvPrefs.getLong("isFollowGuideDialog", 0L)
        if (DateUtil.isToday(followDialogLastShow)) {
            showExitDialog()
            return
        }
        val subscribe = AlleTorRequests.followGuidePop().subscribeWith(HttpSubscriber.create(object : HttpCallback<GuidePopBean>() {
            override fun onNext(bean: GuidePopBean?) {
                // When a pop is needed, the follow dialog is shown. Its cancel button leaves the
                // room, and its confirm button follows the host and then leaves.
                if (bean?.needGuidePop == true) {
                    val config = RingThemeDialog.AttributeConfig().apply {
                        setTitle("离开前关注群主，不错过下次派对")
                        setDismissOnCancel(true)
                        setTitleOnly(true)
                        setCancelListener {
                            leaveRoom()
                        }
                        setCancelText("直接离开")
                        setConfirmText("关注并离开")
                        setDismissOnConfirm(true)
                        setConfirmListener {
                            followHostAndLeave()
                        }
                        setShowCloseButton(true)
                    }
                    val followDialog = RingThemeDialog.create(config)
                    followDialog.showDialog(childFragmentManager)
                    // The timestamp is written only after the dialog is shown, so the request is
                    // skipped for the rest of the day only when the pop actually appeared.
                    SkvPrefs.putLong("isFollowGuideDialog", System.currentTimeMillis())
                    ChatRoomAnalytics.trackFollowLeavePopupExposure(
                        UserSession.getCurrentUserId()
                    )
                } else {
                    // With no pop needed, CharMatchA users whose mySeatState is not 1 leave
                    // immediately, and everyone else gets the exit dialog. onError uses the same
                    // fallback.
                    if (WelneLorConfig.isCharMatchA() && !isRoomFlagSet()) {
                        leaveRoom()
                    } else {
                        showExitDialog()
                    }

                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (WelneLorConfig.isCharMatchA() && !isRoomFlagSet()) {
                    leaveRoom()
                } else {
                    showExitDialog()
                }

            }
        }))
        // The Disposable goes to register, not to AutoDispose.
        register(subscribe)
    }

    @SuppressLint("AutoDispose")
    private fun showPartyHallAttractDialog() {
        // Once the "isDialogHadShow" flag is true, the request is skipped and the flow goes
        // straight to the follow guide.
        if (!SkvPrefs.getBoolean("isDialogHadShow", false)) {
            register(
                AlleTorRequests.partyHallGuidePop(getAlleTorDriver(dataBus)?.roomType)
                    .subscribeWith(HttpSubscriber.create(object : HttpCallback<GuidePopBean>() {
                        override fun onNext(bean: GuidePopBean?) {
                            if (bean?.needGuidePop == true) {
                                val dialog = PartyHallAttractDialog.createInstance()
                                // When this dialog shows, the exit chain stops with it. Only a
                                // result of true continues, by jumping to the party hall.
                                dialog.setOnResult { jump ->
                                    if (jump) jumpToPartyHall()
                                }
                                activity?.supportFragmentManager?.let {
                                    dialog.show(it, "PartyHallAttractDialog")
                                    // The flag is set only when a fragment manager was available
                                    // and show was called.
                                    SkvPrefs.putBoolean("isDialogHadShow", true)
                                }
                                // The return also runs when activity is null and nothing was
                                // shown, so in that case the flow ends without reaching the follow
                                // guide.
                                return
                            }
                            // When no pop is needed, and also on error below, the flow falls back
                            // to the follow guide.
                            showFollowGuide()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            showFollowGuide()
                        }
                    }))
            )
        } else {
            showFollowGuide()
        }
    }

    /**
     * roomClosed defaults to false. Activities other than the two checked here do nothing.
     */
    fun jumpToPartyHall(roomClosed: Boolean = false) {
        if (activity is AlleTorActivity) {
            if (!roomClosed) {
                // When the room is still open, the levitate flag is set before the back press.
                ZoomOutManager.setLevitateShown(true)
                activity?.onBackPressed()
            }
            // The room list route opens only if no ChatRoomListActivity is already in the activity
            // stack.
            if (AppListenerHelper.getActivities().none { it is ChatRoomListActivity }) {
                SoulRouter.instance().route("/chat/chatRoomList").withString("firstTabName", "全部").navigate()
            }
        } else if (activity is ChatRoomListActivity) {
            // ViewModelProvider with the activity returns the same ChatRoomListViewModel instance
            // that the list activity itself uses. That lets this dialog reopen the room window
            // there by setting showRoomWindow.
            val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)
                .get(ChatRoomListViewModel::class.java)
            if (!roomClosed) {
                viewModel.showRoomWindow.value = true
            } else {
                SoulRouter.instance().route("/chat/chatRoomList").withString("firstTabName", "全部").navigate()
            }
        }
    }

    internal fun sendCloseRoomClick(type: String, iPages: IPageParams?) {
        // Events carry the given type under the key "Type". A null iPages sends a null page id and
        // null params.
        val map = HashMap<String, Any>()
        map["Type"] = type
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_CloseRoomClk",
            iPages?.id(),
            iPages?.params(),
            map
        )
    }

    private fun trackCloseRoomExposure(iPages: IPageParams?) {
        // Sent with an empty map, and with null page data when the activity is not an
        // AlleTorActivity.
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "GroupChatDetail_CloseRoomExp",
            iPages?.id(),
            iPages?.params(),
            mapOf<String, Any>()
        )
    }

    @SuppressLint("AutoDispose")
    internal fun followHostAndLeave() {
        ChatRoomAnalytics.trackFollowLeavePopupClick(
            UserSession.getCurrentUserId()
        )
        register(
            ApiConstants.USER.service(IUserApi::class.java)
                .followUser(UserSession.encryptUserIdValue(getAlleTorDriver(dataBus)?.roomOwner?.owner?.userId)).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<Any>() {
                    override fun error(code: Int, msg: String?) {
                        ToastPresenter.showText("关注失败")
                        leaveRoom()
                    }

                    override fun success(t: Any?) {
                        ToastPresenter.showText("关注成功")
                        leaveRoom()
                    }

                })
        )
    }

    private fun showGamingExitDialog() {
        // Returns early when GlideUtils reports that the activity context is destroyed.
        if (GlideUtils.isContextDestroyed(activity)) return
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = "游戏正在进行中"
            content = "当前退出游戏会严重影响其他玩家体验，并会受到惩罚，确定退出么？"
            cancelText = "退出游戏"
            confirmText = "考虑一下"
            // Only the cancel side leaves the room. The confirm listener is empty.
            cancelListener = {
                leaveRoom()
            }
            confirmListener = {

            }
        }).showDialog(childFragmentManager)
    }

    /**
     * roomModel is read once, when the dialog is built, and supplies classifyCode to both tracking
     * calls. The cancel handler re-reads the driver for playType and speed-match status.
     */
    private fun showQuickFlashExitDialog() {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        val roomModel = getAlleTorDriver(dataBus)?.chatRoomModel
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = getString(R.string.c_vp_ask_for_real_leave)
            content = getString(R.string.c_vp_content_for_qf_leave)
            cancelText = getString(R.string.c_vp_cancel_text_for_qf_leave)
            confirmText = getString(R.string.c_vp_confirm_text_for_qf_leave)
            cancelListener = cancel@{
                val speedModel = getAlleTorDriver(dataBus)?.getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)
                // When playType equals 5 and the speed-match status is 1, a toast shows and
                // return@cancel skips leaving the room.
                if (getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "5".stringToInt()) {
                    if (speedModel?.statusDTO?.status == 1) {
                        "当前速配进行中，无法解散派对".toast()
                        return@cancel
                    }
                }
                alleTorInfo("exit", "点击 关闭房间")
                // The last argument is 0 on the leave path and 1 on the stay path. The room id
                // falls back to "0" and classifyCode to 0.
                RoomChatEventUtilsV2.trackQuickExitRoomClick(
                    getAlleTorDriver(dataBus)?.roomId ?: "0",
                    roomModel?.classifyCode ?: 0,
                    0
                )
                leaveRoom()
            }
            confirmListener = {
                RoomChatEventUtilsV2.trackQuickExitRoomClick(
                    getAlleTorDriver(dataBus)?.roomId ?: "0",
                    roomModel?.classifyCode ?: 0,
                    1
                )
            }
        }).showDialog(childFragmentManager)

    }

    /**
     * The close action sits on the cancel button, and confirm only closes the prompt. The server
     * result comes back through bottomMore, which flips isOpen.
     */
    private fun confirmCloseTurtleSoup(function: BottomMoreFunction) {
        RingDialog.newInstance(
            RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "是否确认关闭模式"
                cancelText = "确认关闭"
                confirmText = "下次一定"
                cancelListener = {
                    turtleSoupViewModel.switchBottomMoreFunction(dataBus, false, function)
                }
            }
        ).showDialog(childFragmentManager)
    }

    /**
     * The mirror of the close prompt: here the confirm button opens the mode.
     */
    private fun showOpenTurtleSoupConfirm(function: BottomMoreFunction) {
        RingDialog.newInstance(
            RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "是否开启海龟汤模式"
                cancelText = "下次一定"
                confirmText = "确认开启"
                confirmListener = {
                    turtleSoupViewModel.switchBottomMoreFunction(dataBus, true, function)
                }
            }
        ).showDialog(childFragmentManager)
    }

    private fun toggleFunctionOpen(function: BottomMoreFunction) {
        // Flips the flag in place and redraws only that row, found by looking up the item's
        // position in the game adapter.
        function.isOpen = !function.isOpen
        gameAdapter.notifyItemChanged(gameAdapter.getItemPosition(function))
    }

    internal fun openRoomConfig(functionType: Int) {
        // Dismisses first, then forwards functionType to the room container as
        // MSG_SHOW_ROOM_CONFIG_DIALOG. A null driver or container skips the message.
        dismiss()
        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG, functionType)
    }

    private fun isRoomFlagSet(): Boolean {
        // A missing driver or seat state counts as 0, which gives false.
        return (getAlleTorDriver(dataBus)?.mySeatState ?: 0) == 1
    }

    private fun isOwner(): Boolean {
        // Each role check treats a missing driver or missing info as false.
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true
    }

    private fun isManager(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager == true
    }

    private fun isQuickFlashRoom(): Boolean {
        // True only when createFrom is exactly 4.
        return getAlleTorDriver(dataBus)?.chatRoomModel?.createFrom == 4
    }

    @SuppressLint("AutoDispose")
    internal fun leaveRoom() {
        val roomId = getAlleTorDriver(dataBus)?.roomId
        val onLineTime = getAlleTorDriver(dataBus)?.myInfoInRoom?.joinRoomTime?.toString() ?: "0"
        val ownerType = if (isOwner()) "1" else "0"
        val onlineCount = getAlleTorDriver(dataBus)?.roomUsers?.users?.size?.toString() ?: "0"
        val classifyCode = getAlleTorDriver(dataBus)?.joinRoomBean?.chatRoomModel?.classifyCode ?: 0
        ChatRoomAnalytics.trackLeaveChatRoomExposure(
            roomId,
            onLineTime,
            ownerType,
            onlineCount,
            classifyCode,
            getAlleTorDriver(dataBus)?.getX<RoomIntentData>(RoomBlocks.roomIntentDataBlock)?.recExt
        )

        // The local copy lets the null check smart-cast, and the exit callback below also resolves
        // the driver through this copy.
        val dataBus = dataBus
        var houseFragment: AlleTorFragment? = null
        if (dataBus != null) {
            houseFragment = dataBus.get(AlleTorDataKeys.houseFragment)
        }

        // If the room fragment is hosted two levels below a ChatRoomListFragment, this dialog only
        // closes and sets followResult on that fragment's ViewModel. The hosting list does the
        // rest, and RoomExitManager is never called on this path.
        if (houseFragment?.parentFragment?.parentFragment is ChatRoomListFragment) {
            val roomListFragment: Fragment? = houseFragment.parentFragment?.parentFragment
            if (roomListFragment != null) {
                dismiss()
                val viewModel = ViewModelProvider(roomListFragment)
                    .get(ChatRoomListViewModel::class.java)
                viewModel.followResult.setValue(true)
            }
            return
        }
        // The callback dismisses the dialog, finishes the activity, clears the room UI and data,
        // and then plays audio through AudioPlayUtil.
        RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.roomId)) {
            dismiss()
            activity?.finish()
            getAlleTorDriver(dataBus)?.clearRoomUi()
            getAlleTorDriver(dataBus)?.clearData()
            AudioPlayUtil.play()
        }
    }

    private fun showSeatApplyDialog() {
        activity?.let {
            // Shown on the activity's fragment manager. Opening it also clears the seat-apply red
            // dot by updating roomRedDotInfoBlock; a null info value stays null.
            SeatApplyFragment.newInstance(dataBus, getAlleTorDriver(dataBus)?.roomId ?: "")
                .show(it.supportFragmentManager, "SeatApplyFragment")
            getAlleTorDriver(dataBus)?.observeX(RoomBlocks.roomRedDotInfoBlock)?.update { info -> info?.apply { setShowSeatApply(false) } }
        }
    }

    internal fun disablePkMode() {
        // Sends 0, and on a true result sets the PK status to 4. Errors are ignored. The dismiss
        // below runs right after subscribing, without waiting for the reply.
        AlleTorRequests.optCompetitionGameStyle(getAlleTorDriver(dataBus)?.roomId, 0)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                override fun success(t: OperationResult?) {
                    if (t?.result == true) {
                        getAlleTorDriver(dataBus)?.getX<PkModel>(RoomBlocks.pkBlock)?.status = 4
                    }

                }

                override fun error(code: Int, msg: String?) {}
            })
        dismiss()
    }

    @SuppressLint("AutoDispose")
    internal fun disableAuctionMode() {
        val roomId = getAlleTorDriver(dataBus)?.roomId
        // Request body: playType "3" and operateType "2", plus roomId only when it is not null.
        val rom = hashMapOf<String, Any>("playType" to "3", "operateType" to "2")
        roomId?.let { rom["roomId"] = it }
        AlleTorRequests.openGameMode(rom)
            .subscribe(HttpSubscriber.create<RequestResult<Any>>(object : HttpCallback<RequestResult<Any>>(true) {
                override fun onNext(t: RequestResult<Any>?) {
                    t?.let {
                        // Success sets auctionStatus to 0 and dismisses. A false result toasts
                        // failedMsg. A network error toasts msg.
                        if (it.result) {
                            getAlleTorDriver(dataBus)?.getX<RoomAuctionModel>(RoomBlocks.roomAuctionBlock)?.auctionStatus = 0
                            dismiss()
                        } else {
                            it.failedMsg.toast()
                        }
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    "$msg".toast()
                }
            }))
    }

    @SuppressLint("AutoDispose")
    internal fun enableAuctionMode() {
        val roomModel = getAlleTorDriver(dataBus)?.chatRoomModel
        // An active hot topic blocks opening the auction, with a toast and no request.
        if (!TextUtils.isEmpty(roomModel?.hotTopicTitle)) {
            "当前正在畅聊话题哦～先关闭话题在开启试试吧～".toast()
            return
        }
        val roomId = getAlleTorDriver(dataBus)?.roomId
        // The same request shape as disableAuctionMode, but with operateType "1". Success sets
        // auctionStatus to 1, dismisses, and records the scene type.
        val rom = hashMapOf<String, Any>("playType" to "3", "operateType" to "1")
        roomId?.let { rom["roomId"] = it }
        AlleTorRequests.openGameMode(rom)
            .subscribe(HttpSubscriber.create<RequestResult<Any>>(object : HttpCallback<RequestResult<Any>>(true) {
                override fun onNext(t: RequestResult<Any>?) {
                    t?.let {
                        if (it.result) {
                            getAlleTorDriver(dataBus)?.getX<RoomAuctionModel>(RoomBlocks.roomAuctionBlock)?.auctionStatus = 1
                            dismiss()
                            SLogReporter.setSceneType2("拍拍模式")
                        } else {
                            "${it.failedMsg}".toast()
                        }
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }))
    }

    internal fun enablePkMode() {
        // Sends 1. Only a true result sets the PK status to 1 and dismisses; an error leaves the
        // dialog open.
        AlleTorRequests.optCompetitionGameStyle(getAlleTorDriver(dataBus)?.roomId, 1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                override fun success(o: OperationResult?) {
                    if (o?.result == true) {
                        getAlleTorDriver(dataBus)?.getX<PkModel>(RoomBlocks.pkBlock)?.status = 1
                        dismiss()
                        SLogReporter.setSceneType2("PK模式")
                    }
                }

                override fun error(code: Int, msg: String?) {}
            })
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the decor touch listener and the ringThemeDialog reference, and detaches rvGame's
        // adapter, so none of them outlive the view.
        dialog?.window?.decorView?.setOnTouchListener(null)
        ringThemeDialog = null
        mRootView.findViewById<RecyclerView>(R.id.rvGame).adapter = null
    }

    override fun dimAmount(): Float = 0f

    companion object RoomMoreFunctionDialogFactory {
        /**
         * The arguments Bundle stays empty. The dataBus passed in lives only in the field.
         */
        fun create(dataBus: DataBus): RoomMoreFunctionDialog {
            val args = Bundle()
            val page = RoomMoreFunctionDialog()
            page.arguments = args
            page.dataBus = dataBus
            return page
        }
    }
}
