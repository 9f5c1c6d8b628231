/*
 * Runs the setup work a chat room block needs after entering a room, and keeps the online user
 * list fresh. initView does fresh-room setup once, guarded by the driver's isFreshRoom flag, and
 * then always calls refreshRoomState, which fires the remaining requests and starts a 20-second
 * timer. Each request is subscribed through register and publishes its result by providing or
 * updating a block value, or by sending a BlockMessage. User-list refreshes from the timer and
 * from MSG_UPDATE_USER_LIST are coalesced on a dedicated handler thread: enterUserPool only marks
 * that a refresh is wanted, and handleMessage fetches at most once per ENTER_CONSUME_INTERVAL.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.ViewGroup
import app.http.HttpCallback
import app.party.api.GiftApi
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.profile.UserSession
import app.analytics.RecommendJoinTracker
import app.util2.CollectionUtils2
import app.util2.DateUtils
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_entity.OperationType
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.cpnt_welnelor.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSwitches
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorContainer
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.CacheUserImMessageMap
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.data.AdvertisingBoardModel
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.DefaultBgConfig
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerPartyGroupInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameEnterSuccessDialog
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.cynevel.android.component.SoulRouter
import cn.talvafen.cpnt_welnelor.function.RoomModeController
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.NewGiftListInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import alletor.slice.MelancholySlice
import alletor.slice.SliceRegistry
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * 进房准备工作 Block：进房后的初始化请求与在线用户列表刷新
 */
class EnterReadyWorkBlock(
    internal val blockContainer: Container,
) : AlleTorBlock(blockContainer), Handler.Callback {

    /** 待消费的进房 enter 事件队列 */
    private val enterUserPool = ConcurrentLinkedQueue<Any>()

    /** 专用于 enter 防抖的工作线程（[handleMessage] 在此线程执行） */
    private val handlerThread = HandlerThread("enter_consume_handler")

    /** 懒加载 enter 合流 Handler，见 handleMessage */
    private val enterConsumeHandler: Handler by lazy {
        // The thread starts on first access of this property, which is the first enter message,
        // timer tick or onDestroy. This block is the Handler.Callback, so handleMessage runs on
        // handlerThread, not the main thread. enterUserPool is only checked for emptiness and
        // cleared, never read, so its entries act as a pending flag. rightBanners collects
        // top-right banners in loadSceneModuleBanners and is released in onDestroy.
        handlerThread.start()
        Handler(handlerThread.looper, this)
    }

    /** 右上角 banner 列表 */
    private var rightBanners: MutableList<OperationModel>? = null

    // =========================================================================
    // private fun — 业务工作方法
    // =========================================================================

    /**
     * 进房后的通用初始化工作
     */
    private fun refreshRoomState() {
        // initView clears isFreshRoom before it calls this method, so from there this check also
        // passes on a fresh room. A missing driver compares as null and passes too.
        if (getAlleTorDriver(blockContainer.dataBus)?.isFreshRoom != true) {
            val roomId = getAlleTorDriver(blockContainer.dataBus)?.let { it.roomId }
            MedalHelper.fetchPersonalMedals(getAlleTorDriver(blockContainer.dataBus), roomId)
            // The advertising board value, if some block has provided it, is forwarded as a banner
            // action.
            getX(RoomBlocks.advertisingBoardBlock)?.let {
                sendMessage(
                    BlockMessage.MSG_ACTION_ADVERTISING_BANNER,
                    it,
                )
            }
            blockContainer.getService(SliceRegistry.melancholyKey)?.showMasterCard(blockContainer as? AlleTorContainer)
        }
        // The steps from here run on every call, fresh room or not. Each call subscribes a new
        // timer in startPeriodicRefresh, whose first tick fires at once and triggers the first
        // user-list load.
        RoomModeController.enterRoomMode(blockContainer)
        startPeriodicRefresh()
        loadChatRoomSwitches()
        showHallFameDialog()
        loadSceneModuleBanners()
        loadActivityCenterEntrances()
        loadSongMachineInfo()
        sendMessage(BlockMessage.MSG_UPDATE_CP_SEAT_STATE)
        // The music-market message carries whatever musicMarketInfoBlock holds, which may be null.
        sendMessage(BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG, blockContainer.getX(RoomBlocks.musicMarketInfoBlock))
    }

    /**
     * 新进房时初始化房间信息
     */
    private fun setupRoomInfo(driver: AlleTorDriver) {
        // Called only from initView on a fresh room, after isFreshRoom was cleared, so these
        // requests fire on that first entry only.
        loadRoomLimitConfig()
        loadFreeCountdownGift()
        updateSwitchState()
        blockContainer.getService(SliceRegistry.melancholyKey)?.requestMasterCard()
        // Owner-only work covers medals, the default background, the create-room count, the
        // create-room gift config and the party group list. The background uses id 1 when the
        // model's id is missing or not numeric, and an empty URL when none is set.
        if (blockContainer.myInfoInRoom.isOwner) {
            MedalHelper.fetchPersonalMedals(
                getAlleTorDriver(blockContainer.dataBus),
                getAlleTorDriver(blockContainer.dataBus)?.let { it.roomId }
            )
            // 初始化默认背景
            provideX(
                RoomBlocks.defaultBgConfigBlock,
                DefaultBgConfig(
                    blockContainer.chatRoomModel?.backgroundModel?.id?.toLongOrNull() ?: 1L,
                    blockContainer.roomMoodConfig.bgUrl ?: ""
                )
            )
            loadOwnerCreateRoomCount()
            loadCreateGiftConfig()
            loadGroupClassifyDetails()
        }
        // The saved draft is dropped, and a new RoomRedDotInfo replaces any earlier red-dot state
        // on entry.
        ChatMKVUtil.remove("draftData")
        provideX(RoomBlocks.roomRedDotInfoBlock, RoomRedDotInfo())
        sendMessage(BlockMessage.MSG_SHOW_QUICK_FLASH_RULE)
        // The blind-gift flag is consumed here: the gift dialog opens once and the flag is reset,
        // so a later setup does not reopen it.
        if (driver.isBlindGift()) {
            sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
            driver.setBlindGift(false)
        }
    }

    /**
     * 加载房主的派对群分类信息
     */
    private fun loadGroupClassifyDetails() {
        // Requests the owner's party group list with the owner's encrypted user id. The result,
        // even when null, is wrapped and provided as groupChatInfoBlock.
        val subscription = AlleTorRequests.getPartyGroupList(
            blockContainer.roomId,
            1,
            UserSession.encryptUserIdValue(blockContainer.roomOwner.owner.userId)
        ).subscribeWith(HttpSubscriber.create(object : HttpCallback<ArrayList<GroupClassifyDetailBean>>(true) {
            override fun onNext(data: ArrayList<GroupClassifyDetailBean>?) {
                provideX(RoomBlocks.groupChatInfoBlock, OwnerPartyGroupInfo(data))
            }
        }))
        register(subscription)
    }

    /**
     * 活动入口
     */
    private fun loadActivityCenterEntrances() {
        // When the entrance switch is off, nothing in this method runs, including the scene info
        // call at the end.
        if (!SwitchUtil.isActivityCenterEntranceEnabled()) {
            return
        }
        val subscription = AlleTorRequests.getActivityCenterEntrance()
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<List<ActivityCenterEntrance>>() {
                override fun onNext(data: List<ActivityCenterEntrance>?) {
                    // A null list leaves the earlier entrances in place, while an empty list
                    // replaces them.
                    if (data == null) return
                    updateX(RoomBlocks.activityCenterEntrancesBlock, ActivityCenterEntrances(data))
                }

                override fun onError(errCode: Int, msg: String?) {
                    super.onError(errCode, msg)
                }
            }))
        register(subscription)
        // Scene info is requested through the driver's activity view model, separately from the
        // entrance request. MSG_UPDATE_USER_ROLE repeats this same call.
        getAlleTorDriver(blockContainer.dataBus)?.activityCenterVM?.getActivitySceneInfo(blockContainer.dataBus)
    }

    /**
     * Asks for switch ids 1 to 12 in one request and expects a map keyed by the id as a string,
     * such as "3" for ktv. Any other payload type is ignored, and nothing is provided.
     */
    private fun loadChatRoomSwitches() {
        val subscription = AlleTorRequests.chatRoomSwitches("1,2,3,4,5,6,7,8,9,10,11,12")
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                override fun onNext(data: Any?) {
                    if (data !is Map<*, *>) {
                        return
                    }
                    provideX(
                        RoomBlocks.chatRoomSwitchesBlock, ChatRoomSwitches().also {
                            // A missing or null key yields false. Keys read with as Boolean? throw
                            // if the value is present but not a Boolean, while keys read with as?
                            // fall back to false.
                            it.auction = data["1"] as Boolean? ?: false
                            it.musical = data["2"] as Boolean? ?: false
                            it.ktv = data["3"] as Boolean? ?: false
                            it.groupChat = data["4"] as Boolean? ?: false
                            it.recRoom = data["5"] as? Boolean ?: false
                            it.pk = data["6"] as? Boolean ?: false
                            it.showMedalWall = data["7"] as Boolean? ?: false
                            it.heartBeat = data["8"] as Boolean? ?: false
                            it.speedMatch = data["9"] as Boolean? ?: false
                            it.musicMarket = data["10"] as Boolean? ?: false
                            it.musical = data["11"] as Boolean? ?: false
                            it.pvp = data["12"] as? Boolean ?: false
                        })
                    // Red points are refreshed only after the switches have been provided, and
                    // only for a map payload.
                    sendMessage(BlockMessage.MSG_SHOW_RED_POINT)
                }
            }))
        register(subscription)
    }

    /**
     * 加载开房礼物配置
     */
    private fun loadCreateGiftConfig() {
        val subscription =
            AlleTorRequests.giveCreateGiftConfig().subscribeWith(object : HttpSubscriber<CreateGiftConfig?>() {

                override fun success(data: CreateGiftConfig?) {
                    // The config is first written into myInfoInRoom through GiftConfigUpdater and
                    // then read back, so the check below sees the stored object.
                    observeX(RoomBlocks.myInfoInRoomBlock)?.update(GiftConfigUpdater(data))
                    val createGiftConfig: CreateGiftConfig? = blockContainer.myInfoInRoom.createGiftConfig
                    // When the stored limit equals 1, the 6003 scene gift is requested through
                    // this block's own MSG_GET_ROOM_SCENE_GIFT handling. Raising the limit
                    // afterwards stops the same object from matching again. Example: a limit of 1
                    // sends the request and becomes 2, and a later check on that object sees 2 and
                    // skips.
                    if (createGiftConfig != null && data != null && createGiftConfig.createRoomCountLimit == 1) {
                        sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
                        createGiftConfig.createRoomCountLimit += 1
                    }
                }

                // Failures are ignored, and myInfoInRoom keeps its previous config.
                override fun error(errCode: Int, errMsg: String?) {}
            })
        register(subscription)
    }

    /**
     * 刷新房主剩余开房次数
     */
    private fun loadOwnerCreateRoomCount() {
        val subscription = WelneLorApi.getMyRoomLimit().subscribeWith(
            HttpSubscriber.create(object : SimpleHttpCallback<Int>() {
                override fun onNext(t: Int?) {
                    // RoomLimitUpdater stores the count, or 0 for null, and leaves a null config
                    // untouched. loadRoomLimitConfig provides that config on a fresh room.
                    observeX(RoomBlocks.roomLimitConfigBlock)?.update(RoomLimitUpdater(t))
                }
            }),
        )
        register(subscription)
    }

    /**
     * 加载快捷礼物
     */
    private fun loadQuickGift() {
        // Only the first gift of the quick list is shown. A null response or an empty list sends
        // nothing.
        val subscription = GiftApi.getQuickGiftList2(9).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<NewGiftListInfo?>() {
            override fun onNext(t: NewGiftListInfo?) {
                if (t == null) {
                    return
                }
                if (CollectionUtils2.isEmpty(t.giftList)) {
                    return
                }
                // The element is cast to GiftInfo, so the list is expected to hold GiftInfo items.
                val quickGift = t.giftList[0] as GiftInfo
                sendMessage(BlockMessage.MSG_SHOW_QUICK_GIFT, quickGift)
            }
        }))
        register(subscription)
    }

    /**
     * 加载房间限制配置
     */
    private fun loadRoomLimitConfig() {
        val subscription =
            AlleTorRequests.getRemainderCount().subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RoomLimitConfig?>() {

                override fun onNext(t: RoomLimitConfig?) {
                    // The response is provided as it arrives, including null.
                    provideX(RoomBlocks.roomLimitConfigBlock, t)
                }
            }))
        register(subscription)
    }

    /**
     * 加载房间模式
     */
    private fun loadRoomMode() {
        val roomId = blockContainer.roomId
        val subscription =
            AlleTorRequests.getRoomMode(roomId).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<RoomModeInfo>>(true) {

                override fun onNext(t: RequestResult<RoomModeInfo>?) {
                    // The response is handled only when the request succeeded and carried data.
                    // Only H5 game modes send the orientation change, which receives the whole
                    // RoomModeInfo.
                    if (t == null || !t.result) {
                        return
                    }
                    val roomModeInfo = t.data ?: return
                    if (roomModeInfo.isH5Game) {
                        sendMessage(BlockMessage.MSG_ORIENTATION_CHANGE, roomModeInfo)
                    } else {
                        roomModeInfo.playType
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }))
        register(subscription)
    }

    /**
     * 加载房间送的礼物
     * @param sceneType 场景,1003,6001,6003
     */
    internal fun loadRoomSceneGift(sceneType: Int) {
        // NewFoolishGiftSubscriber keeps the scene type and this block. It can then send the
        // matching message or, for 6001 with no data, call back into this method with 1003.
        val subscription = AlleTorRequests.packageShow(sceneType)
            .subscribeWith(HttpSubscriber.create(NewFoolishGiftSubscriber(sceneType, this)))
        register(subscription)
    }

    /**
     * 加载系统底部运营活动及右上角 banner
     */
    private fun loadSceneModuleBanners() {
        val subscription =
            WelneLorApi.getSceneModuleConfig2(OperationType.GROUPCHAT_ROOM_BOTTOM_ACTIVITY.code).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<List<OperationModel>?>() {

                    override fun onNext(t: List<OperationModel>?) {
                        if (t != null) {
                            // Each item is routed by positionDetailCode. Each of the three bottom
                            // codes sends its own message and skips the banner check; every other
                            // item is a banner candidate.
                            for (bean in t) {
                                when (bean.positionDetailCode) {
                                    "GROUP_CHAT_ROOM_BOTTOM_ACTIVITY" -> {
                                        sendMessage(BlockMessage.MSG_LOAD_LOTTERY_ENTRANCE, bean)
                                        continue
                                    }

                                    "GROUP_CHAT_ROOM_BOTTOM_GIFT" -> {
                                        sendMessage(BlockMessage.MSG_LOAD_GIFT_ICON, bean)
                                        continue
                                    }

                                    "GROUP_CHAT_ROOM_BOTTOM_ACTIVITY_MARK" -> {
                                        sendMessage(BlockMessage.MSG_LOAD_LOTTERY_FLOATING_ICON, bean)
                                        continue
                                    }
                                }
                                // 右上角 banner，当天关闭过则不展示
                                if (!DateUtils.isToday(
                                        ChatMKVUtil.getLong(
                                            "chat_room_detail_banner_close",
                                            0L
                                        )
                                    )
                                ) {
                                    // Candidates are considered only when the stored banner close
                                    // time is not today. They are kept only if the code starts
                                    // with TOP_RIGHT_CORNER_BANNER_: for example,
                                    // TOP_RIGHT_CORNER_BANNER_1 is collected and a null code is
                                    // skipped.
                                    val positionDetailCode = bean.positionDetailCode
                                    if (positionDetailCode != null && positionDetailCode.startsWith("TOP_RIGHT_CORNER_BANNER_")) {
                                        if (rightBanners == null) {
                                            rightBanners = mutableListOf()
                                        }
                                        rightBanners?.add(bean)
                                    }
                                }
                            }
                        }
                        // The banners go out in one message after the loop, and only when at least
                        // one is held. rightBanners is a field, so it also holds entries collected
                        // earlier.
                        if (!rightBanners.isNullOrEmpty()) {
                            sendMessage(BlockMessage.MSG_SHOW_ROOM_BANNER, rightBanners)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                }),
            )
        register(subscription)
    }

    @SuppressLint("CheckResult")
    private fun loadSongMachineInfo() {
        // Nothing is fetched when the driver already holds a MusicMachineInfo or when the room's
        // funcMode lacks live_song.
        val musicMachineInfo = getAlleTorDriver(blockContainer.dataBus)
            ?.getX(RoomBlocks.musicMachineInfoBlock) as? MusicMachineInfo
        if (musicMachineInfo != null) {
            return
        }
        val hasLiveSong = blockContainer.chatRoomModel?.funcMode?.contains("live_song") == true
        if (!hasLiveSong) {
            return
        }
        AlleTorRequests.getSongMachinePlayInfo(blockContainer.roomId).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMachinePlayInfo>() {
            override fun onNext(info: MusicMachinePlayInfo?) {
                // There are three outcomes. The owner always gets a new MusicMachineInfo carrying
                // only the activity URLs. A listener whose response has playInfo gets that
                // playInfo, with the activity URLs copied onto it. Anyone else gets a new
                // MusicMachineInfo with the URLs, which may be null.
                if (blockContainer.myInfoInRoom.isOwner) {
                    if (getAlleTorDriver(blockContainer.dataBus) != null) {
                        getAlleTorDriver(blockContainer.dataBus)
                            ?.provideX(
                                RoomBlocks.musicMachineInfoBlock,
                                MusicMachineInfo().also {
                                    it.jumpUrl = info?.activityInfo?.jumpUrl
                                    it.resourceUrl = info?.activityInfo?.resourceUrl
                                }
                            )
                    }
                } else if (info?.playInfo != null) {
                    info.playInfo.let {
                        it?.jumpUrl = info.activityInfo?.jumpUrl
                        it?.resourceUrl = info.activityInfo?.resourceUrl
                    }
                    getAlleTorDriver(blockContainer.dataBus)
                        ?.provideX(
                            RoomBlocks.musicMachineInfoBlock,
                            info.playInfo
                        )
                } else if (getAlleTorDriver(blockContainer.dataBus) != null) {
                    getAlleTorDriver(blockContainer.dataBus)
                        ?.provideX(
                            RoomBlocks.musicMachineInfoBlock,
                            MusicMachineInfo().also {
                                it.jumpUrl = info?.activityInfo?.jumpUrl
                                it.resourceUrl = info?.activityInfo?.resourceUrl
                            }
                        )
                }

                // 房主且已有播放信息时同步播放状态
                if (info?.playInfo != null && blockContainer.myInfoInRoom.isOwner) {
                    SongMachinePlayUtil.requestSongSwitch(
                        getAlleTorDriver(blockContainer.dataBus), blockContainer.roomId,
                        "",
                        "", 5
                    )
                }
                // SONG_MACHINE_OPEN follows every successful response, whichever branch ran.
                sendMessage(BlockMessage.SONG_MACHINE_OPEN)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }))
    }

    /**
     * 加载限制时间的礼物
     */
    private fun loadFreeCountdownGift() {
        // As in loadQuickGift, only the first gift is used, here to start the free countdown
        // timer. Null or empty responses send nothing.
        val subscription = GiftApi.getTimeGenGift2(94).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<NewGiftListInfo?>() {
            override fun onNext(t: NewGiftListInfo?) {
                if (t == null) {
                    return
                }
                if (CollectionUtils2.isEmpty(t.giftList)) {
                    return
                }
                val giftInfo = t.giftList[0] as GiftInfo
                sendMessage(BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER, giftInfo)
            }
        }))
        register(subscription)
    }

    /**
     * 加载房间用户列表
     */
    private fun loadOnlineUsers() {
        // The request is skipped when the room id is null or empty. This method runs on the main
        // thread for MSG_UPDATE_USER_LIST_ONLY and on handlerThread when called from
        // handleMessage.
        if (blockContainer.roomId.isNullOrEmpty()) {
            return
        }
        val subscription = AlleTorRequests.getOnlineUserList(
            mapOf(
                "roomId" to blockContainer.roomId,
                "pageType" to 1,
                "offset" to "",
                "index" to ""
            )
        ).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<OnlineUserModel>>() {

            override fun onNext(t: RequestResult<OnlineUserModel>?) {
                // Codes 2 and 3 end the session, except in a slide room, where the list below is
                // still processed. The isExiting check and markExiting make quitRoom and
                // releaseDriver run once even if several responses arrive. The early return skips
                // all list handling.
                if (t != null && (t.code == 2L || t.code == 3L)) {
                    // 错误码 2/3：房间已关闭或用户不在当前房间，退出房间
                    val driver = getAlleTorDriver(blockContainer.dataBus)
                    if (driver != null && !driver.isSlideRoom) {
                        logInfo(
                            this,
                            "alleTor",
                            "getUserList code = " + t.code + " 是否在请求退出接口:" + getAlleTorDriver(blockContainer.dataBus)?.isExiting() + " ,roomId = " + blockContainer.roomId+  " 房间已经关闭或者用户不在当前房间")
                        if (getAlleTorDriver(blockContainer.dataBus)?.isExiting() != true) {
                            getAlleTorDriver(blockContainer.dataBus)?.markExiting()
                            getAlleTorDriver(blockContainer.dataBus)?.quitRoom()
                            RoomExitManager
                                .releaseDriver(getAlleTorDriver(blockContainer.dataBus))
                        }
                        return
                    }
                }
                // Example: [owner A, B with a cp effect and microState "1", C, me D] sets A as
                // room owner and B as roomUserBlock. It leaves [C, D] in the local list and sets
                // myInfoInRoom.me to D.
                val roomerModelList = t?.data?.roomerModelList ?: mutableListOf()
                if (roomerModelList.isNotEmpty()) {
                    val first = roomerModelList[0]
                    // The owner is recognised only in first position. A non-owner first entry
                    // stays in the list.
                    if (first.isOwner) {
                        updateX(RoomBlocks.roomOwnerBlock, RoomOwner(first))
                        roomerModelList.removeAt(0)
                    }
                    // 清理之前cp
                    removeX(RoomBlocks.roomUserBlock)
                    // The next remaining entry is taken as the cp only if it has a cp mic effect
                    // and microState "1". OWNER_CP_MIC_EFFECT is sent with that entry either way.
                    // REMOVE_OWNER_CP is sent only when removing the owner left nothing.
                    if (roomerModelList.size >= 1) {
                        val second = roomerModelList[0]
                        if (second.cpMicEffectModel != null && second.microState == "1") {
                            provideX(RoomBlocks.roomUserBlock, second)
                            roomerModelList.removeAt(0)
                        }
                        sendMessage(BlockMessage.OWNER_CP_MIC_EFFECT, second)
                    } else {
                        sendMessage(BlockMessage.REMOVE_OWNER_CP)
                    }
                }
                if (roomerModelList.isNotEmpty()) {
                    val iterator = roomerModelList.listIterator()
                    while (iterator.hasNext()) {
                        val user = iterator.next()
                        // The first entry whose id equals the current user's becomes
                        // myInfoInRoom.me. If none matches, the previous value stays.
                        if (user.userId == UserSession.getCurrentUserId()) {
                            blockContainer.myInfoInRoom.me = user
                            break
                        }
                    }
                }
                // The whole data object, possibly null, is published and its totalNum is recorded,
                // whether or not the list had entries.
                updateX(RoomBlocks.onlineUserBlock, t?.data)
                RecommendJoinTracker.recordChatNum(t?.data?.totalNum)
            }
        }))
        register(subscription)
    }

    /**
     * 进房时展示名人堂进场弹窗
     */
    private fun showHallFameDialog() {
        // 取出名人堂消息后清除
        val imMessage = getX(RoomBlocks.cacheUserImMessageMapBlock)?.map?.get("enter_hall_fame")
        // The cached message is shown once: the map is replaced by a copy without enter_hall_fame,
        // so a later call finds nothing.
        if (imMessage != null) {
            HallFameEnterSuccessDialog.create(imMessage.extMap).show(this.fragmentManager)
            getX(RoomBlocks.cacheUserImMessageMapBlock)?.let { provideX(RoomBlocks.cacheUserImMessageMapBlock, CacheUserImMessageMap(it.map - "enter_hall_fame")) }
        }
    }

    private fun isCreateFromSpecialEntry(): Boolean {
        // A missing driver or model counts as createFrom 0, so only an explicit 4 returns true.
        val createFrom = getAlleTorDriver(blockContainer.dataBus)?.let { it.chatRoomModel }?.createFrom ?: 0
        return createFrom == 4
    }

    /**
     * 房主进房时更新开关状态
     */
    private fun updateSwitchState() {
        if (!blockContainer.myInfoInRoom.isOwner) {
            return
        }
        // For owners, a switched-off random hot topic is switched on, except in excluded rooms.
        if (SwitchUtil.isRandomHotTopicOff()) {
            // The excluded rooms are those with no room model, with classifyCode 7, or with
            // createFrom 4.
            val chatRoomModel = blockContainer.chatRoomModel
            if (chatRoomModel == null || chatRoomModel.classifyCode == 7 || isCreateFromSpecialEntry()) {
                return
            }
            SwitchUtil.setRandomHotTopic(true)
        }
    }

    /**
     * 开启定时器：立即触发一次，之后每 20 秒调度一次在线用户刷新
     */
    private fun startPeriodicRefresh() {
        // interval(0, 20 s) emits at 0 s, 20 s, 40 s and so on. Ticks are delivered on the main
        // thread, and the disposable is registered with the block's other subscriptions.
        val disposable = Flowable
            .interval(0L, 20L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEnterTimerTick(it) }
        register(disposable)
    }

    /** 定时任务：20 秒周期；enter 消息由 [enterConsumeHandler] 防抖合流后拉用户列表 */
    private fun onEnterTimerTick(count: Long) {
        // The tick count is not used; every tick schedules a consume in the same way.
        scheduleEnterConsume()
    }
    
    /**
     * 进房消费调度：队列为空时放入占位，[enterConsumeHandler] 上没有待处理消息时立即触发一次消费。
     */
    private fun scheduleEnterConsume() {
        // A placeholder makes the pool non-empty so that handleMessage will fetch; the 1 here and
        // below equals ENTER_CONSUME. If a consume is already pending, including the delayed one
        // from handleMessage, no new message is sent, and that pending run picks the placeholder
        // up.
        if (enterUserPool.isEmpty()) {
            enterUserPool.add(1)
        }
        if (!enterConsumeHandler.hasMessages(1)) {
            enterConsumeHandler.sendEmptyMessage(1)
        }
    }

    // =========================================================================
    // Overridden methods — BlockMessage 接收
    // =========================================================================

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // These six types match the branches of onReceiveMessage.
        return msgType == BlockMessage.MSG_GET_ROOM_SCENE_GIFT ||
                msgType == BlockMessage.MSG_REQUEST_QUICK_GIFT ||
                msgType == BlockMessage.MSG_UPDATE_USER_LIST ||
                msgType == BlockMessage.RECEIVE_CHANGE_HEART_BEAT_MODE ||
                msgType == BlockMessage.MSG_UPDATE_USER_LIST_ONLY ||
                msgType == BlockMessage.MSG_UPDATE_USER_ROLE
    }

    /**
     * 消费 enter 队列：清空后拉取用户列表，并在 [ENTER_CONSUME_INTERVAL] 后再次检查。
     */
    override fun handleMessage(msg: Message): Boolean {
        // Every message is reported as handled, and any other what value is ignored.
        if (msg.what != ENTER_CONSUME) {
            return true
        }
        // With nothing queued, the loop stops here without rescheduling until a new enter message
        // or tick sends ENTER_CONSUME again.
        if (enterUserPool.isEmpty()) {
            return true
        }
        enterUserPool.clear()
        loadOnlineUsers()
        // The delayed self-message keeps hasMessages true for 3 s, so enter messages in that
        // window only add to the pool. Example: with enters at 0 s, 1 s and 2 s, the first loads
        // at 0 s and the other two merge into one load at 3 s. The check at 6 s then finds the
        // pool empty and stops.
        enterConsumeHandler.sendEmptyMessageDelayed(ENTER_CONSUME, ENTER_CONSUME_INTERVAL)
        return true
    }
    override fun initView(root: ViewGroup) {
        // The current activity is excluded from LoveBellingService when that service is available.
        val melancholyHomeService = SoulRouter.instance().service(
            LoveBellingService::class.java,
        )
        melancholyHomeService?.let { service ->
            service.excludePage(getActivity())
        }
        // Fresh-room work runs once: isFreshRoom is cleared first, so a later initView on the same
        // driver skips this block. In-ear monitoring is turned off on entry.
        getAlleTorDriver(blockContainer.dataBus)?.takeIf { it.isFreshRoom }?.let { driver ->
            driver.isFreshRoom = false
            // 关闭耳返
            RoomChatEngineManager.getInstance().enableInEarMonitoring(false)

            setupRoomInfo(driver)
            // When joinRoomBean reports partySupplyDepot as true, the display info is fetched. It
            // is sent as an advertising banner only if display is true; failures and hidden
            // results are only logged.
            getAlleTorDriver(blockContainer.dataBus)?.let { it.joinRoomBean }?.partySupplyDepot?.let {
                if (it) {
                    AlleTorRequests
                        .getDisplayInfo(getAlleTorDriver(blockContainer.dataBus)?.let { driver -> driver.roomId })
                        .subscribe(object : HttpSubscriber<AdvertisingBoardModel?>() {

                            override fun error(code: Int, message: String?) {
                                logError(
                                    this,
                                    "PartySupply",
                                    "getDisplayInfo failed ,code = " + code + ",message=" + message,
                                )
                            }

                            override fun success(data: AdvertisingBoardModel?) {
                                if (data?.display == true) {
                                    sendMessage(
                                        BlockMessage.MSG_ACTION_ADVERTISING_BANNER,
                                        data,
                                    )
                                } else {
                                    logError(
                                        this,
                                        "PartySupply",
                                        "getDisplayInfo failed ,result=" + data?.display,
                                    )
                                }
                            }
                        })
                }
            }
        }
        // refreshRoomState runs on every initView, after any fresh-room setup.
        refreshRoomState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pool is cleared and pending consume messages are removed before the looper quits, so
        // no queued or delayed consume runs after destruction.
        enterUserPool.clear()
        enterConsumeHandler.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        if (rightBanners != null) {
            rightBanners?.clear()
            rightBanners = null
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, body: Any?) {
        when (msgType) {
            BlockMessage.MSG_GET_ROOM_SCENE_GIFT -> {
                (body as Int?)?.let {
                    loadRoomSceneGift(it)
                }
            }

            BlockMessage.MSG_REQUEST_QUICK_GIFT -> {
                loadQuickGift()
            }

            BlockMessage.MSG_UPDATE_USER_LIST -> {
                // The body is queued only to mark a pending refresh. A consume message is sent at
                // once unless one, possibly the 3 s delayed one, is already waiting.
                enterUserPool.add(body)
                if (!enterConsumeHandler.hasMessages(ENTER_CONSUME)) {
                    enterConsumeHandler.sendEmptyMessage(ENTER_CONSUME)
                }
            }

            BlockMessage.MSG_UPDATE_USER_LIST_ONLY -> {
                // This path bypasses the debounce and loads immediately on the calling thread.
                loadOnlineUsers()
            }

            BlockMessage.RECEIVE_CHANGE_HEART_BEAT_MODE -> {
                loadRoomMode()
            }

            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                getAlleTorDriver(blockContainer.dataBus)?.activityCenterVM?.getActivitySceneInfo(blockContainer.dataBus)
            }

            else -> {
            }
        }
    }

    /**
     * ENTER_CONSUME is the what value that handleMessage handles, and it matches the literal 1
     * used in scheduleEnterConsume. ENTER_CONSUME_INTERVAL is the 3000 ms gap between consecutive
     * user-list loads from the handler.
     */
    companion object {
        /** 进房 enter 防抖：触发消费的 Handler 消息类型 */
        const val ENTER_CONSUME = 1

        const val ENTER_CONSUME_INTERVAL = 3000L
    }
}
