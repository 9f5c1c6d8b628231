/*
 * Drives one chat room for the current user: it owns the room's IM and audio channels, a keyed
 * store of shared room data, and the per-room timers that post block messages to the room's UI
 * container, and it tracks the room's life state. A driver is built by create, which at once
 * starts the room and owner timers and an app-wide activity listener. The caller then joins
 * through initIm and initAudio and records progress with markJoined, markExiting and markExited.
 * UI blocks reach shared state through the IProvider methods, which forward to one ObjectProvider,
 * and they receive events through the weakly held container, so each send is skipped once the
 * container is gone. Leaving runs resetData (channels, counters, Rx timers, store) and clearData
 * (also storm timers, slide list and listener), while clearRoomUi tears down the screen.
 */
package cn.syvefen.cpnt_welnelor.alletor

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.bean.ChatRoomError
import cn.syvefen.cpnt_welnelor.bean.ClassifySlideVoList
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.audio.AudioChannel
import cn.syvefen.cpnt_welnelor.alletor.game.GameManager
import cn.syvefen.cpnt_welnelor.alletor.im.IMChannel
import cn.syvefen.cpnt_welnelor.alletor.left.MessagePool
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomAction
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.KtvPlayerManager
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.KtvClapManager
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.ringgift.bean.GiftInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.party.api.WelneLorApi
import app.party.api.AlleTorRequests
import app.util2.DisplayUtils
import com.syvefen.ringgift.event.FreeGiftCountDownEvent
import app.profile.UserSession
import app.room.exit.ExitParamModel
import app.room.exit.ExitResultModel
import app.eventbus.EventBusHelper
import app.util2.NetworkUtils
import provider.ObjectProvider
import chatroom.manager.RoomDataManager
import alletor.slice.SliceRegistry
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import audio.AudioServiceHolder

/**
 * 心巢房间驱动：管理房间的 IM、音频通道、房间定时器以及房间共享数据
 */
class AlleTorDriver private constructor() : IProvider, ContainerListener {

    /**
     * Backing store for every get, getX, observe and provide call below. resetData empties its
     * keyed entries with clearX, while the driver's own clear and clearX overrides do nothing.
     */
    private val provider: ObjectProvider by lazy { ObjectProvider() }

    //Im消息管理类
    // The lazy delegate's getter would clash with getImChannel() on the JVM.
    @get:JvmName("lazyImChannel")
    private val imChannel: IMChannel by lazy { IMChannel(this) }

    //音频管理类
    @get:JvmName("lazyAudioChannel")
    private val audioChannel: AudioChannel by lazy { AudioChannel(this) }

    //房间data管理类
    @get:JvmName("lazyRoomDataManager")
    private val roomDataManager: RoomDataManager by lazy { RoomDataManager() }

    //欢迎语列表
    @get:JvmName("lazyWelcomeUserList")
    private val welcomeUserList: HashSet<String>? by lazy { HashSet<String>() }

    //房间生命周期通知者
    val lifecycleNotifier = SliceRegistry(this)

    /**
     * Moves only forward from INIT to EXITED, because each mark method compares by enum order and
     * returns early when the state is already at or past its target.
     */
    private var lifeState: LifeState = LifeState.INIT

    /**
     * 房间驱动容器,弱引用
     *
     */
    private var container: WeakReference<AlleTorContainer> =
        WeakReference<AlleTorContainer>(null)

    /**
     * Set back to true by resetData and resetRoomData; nothing in this class sets it to false.
     */
    var isFreshRoom = true

    //是否自动发送本地麦位消息
    private var autoSendLocal = true

    //是否滑一滑房间
    var isSlideRoom = false
        private set

    /** How a slide room is shown: 1 while it is slid inside the room list, 0 otherwise. */
    var slideMode = 0

    val exitListeners: MutableList<(ExitResultModel) -> Unit> = ArrayList()

    var roomType = 0

    //房间标题
    var roomTitle: String = ""

    //房间模式
    var roomMode = 1

    //AudioService
    private var audioService: IAudioService? = null

    //是否开启实时语音
    var showVoice = true

    //房主id
    var ownerUserId: String? = ""

    /**
     * Created empty only for slide rooms in initRoomSession, so addRoomData and addAllRoomData do
     * nothing for other rooms; clearData and clearInstance set it back to null.
     */
    var roomList: ArrayList<ClassifySlideVoList>? = null
        private set
    var micIndex = -1
    private var roomTag = ""

    var showBigRoom = false

    var activityCenterVM: ActivityCenterVM? = null

    private var giftLevel: Int = 0

    private var rankIndex: Int = 0

    /** How many times a seat sound wave has been started in this room; UserListBlock counts up. */
    var soundWaveCount: Int = 0

    /** Room IM messages the user sent since joining (reported with the room activity). */
    var imMsgCount: Int = 0

    /** When the user last asked to get on mic (ms); null when no request is pending. */
    var addMicStartTime: Long? = null

    private var blindGift: Boolean = false

    var clueItems: ArrayList<ClueItem> = arrayListOf()
        private set
    private var stormCountDownTimer: CountDownTimer? = null //风暴礼物倒计时
    private var stormPlayTimer: CountDownTimer? = null
    /**
     * True from the countdown's last four seconds until either storm timer finishes. While it is
     * true, the countdown stops updating and the storm is not shown again.
     */
    private var stormPlaying = false

    private var activityLifeListener: AppListenerHelper.ActivityLifeListener? = null

    //心巢驱动key
    var driverKey: String? = null

    /**
     * 房间计时器
     */
    private var timerDisposable: Disposable? = null

    //房间停留秒数
    private var houseCount: Long = 0

    /**
     * 凝神默想总秒数
     */
    private var giftTimerCount: Long = 0

    /**
     * 免费凝神默想定时器
     */
    private var giftDisposable: Disposable? = null
    private var giftCount: Long = 0


    //房主定时器
    private var ownerTimerCount: Long = 0
    private var ownerDisposable: Disposable? = null

    /**
     * 房间音频是否加入成功
     */
    @Volatile
    private var audioJoined = false

    /**
     * IM是否加入成功
     */
    private var imJoined = false

    var roomConfig: KtvClapManager? = null
    var ktvPlayerManager: KtvPlayerManager? = null
    var lastToken: String? = null

    private var kickDisposable: Disposable? = null

    //热点福袋倒计时
    private var hotLuckyBagCount = 0L
    private var hotLuckyBagDisposable: Disposable? = null

    //房主提醒状态是否已查询过
    private val requestInFlight = AtomicBoolean(false)


    //福袋
    var luckyBagCount = 0L
        private set


    //福袋
    private var luckyBagDisposable: Disposable? = null


    /**房间缓存等级*/
    private var cachedLevel: Int? = null


    /**
     * Only drops the container reference and hides the floating ball; unlike clearRoomUi, it
     * neither destroys nor finishes the container.
     */
    @Deprecated("使用clearUI")
    private fun clearUI() {
        setContainer(null)
        alleTorInfo("alleTor", "resetUINotFinish,container = null")
        //清理ui的时候，隐藏悬浮球
        ZoomOutManager.dismissLevitate()
    }

    /**
     * Registers at most one listener. Once every activity is destroyed, the listener tears down
     * the room screen (finishing the activity unless this is a slide room) and clears the data.
     * clearData unregisters it, so a later call can register again.
     */
    private fun registerAppListener() {
        if (activityLifeListener == null) {
            activityLifeListener = object : AppListenerHelper.ActivityLifeListener {
                override fun onAllActivityDestory(activity: Activity?) {
                    ZoomOutManager.dismissLevitate()
                    clearRoomUi(!isSlideRoom)
                    clearData()
                }

                override fun leaveApp(activity: Activity?) {

                }

                override fun back2App(activity: Activity?) {
                }

            }
            AppListenerHelper.addActivityLifeListener(activityLifeListener)
        }
    }

    /**
     * Counts the seconds spent in the room on the main thread and fires one-off room events at
     * fixed seconds. The timer stops at 300 for a non-owner and at the configured create-room
     * limit for the owner, so checks for later seconds only ever run for the owner.
     */
    private fun startRoomTimer() {

        timerDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                houseCount++
                if (houseCount <= 15) {
                    // Only the first 15 seconds are pushed to the UI as a running count.
                    getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_CHANGE_ROOM_TIMER, houseCount)
                }
                if (houseCount == 60L) {
                    // At one minute, a user who follows the owner gets the enter-room reminder,
                    // which sendEnterRoomMessage itself skips once the owner is already marked as
                    // reminded.
                    if (getX(RoomBlocks.ownerFollowStatusBlock)?.followed == true) {
                        sendEnterRoomMessage()
                    }
                }
                if (houseCount == 90L && !myInfoInRoom.isOwner && !myInfoInRoom.isManager) {
                    //90秒分享抖动入口的事件
                    alleTorInfo("Share", "触发分享抖动入口事件")
                    getContainer()?.sendBlockMessage(BlockMessage.SHOW_SHAKE_SHARE_ICON)
                }
                if (houseCount == 120L) {
                    //120秒隐藏返回上个房间的入口
                    if (CommonUtil.isLastRoomDifferent(this)) {
                        // The return-last-room entry is hidden, and the saved last room id
                        // cleared, only when CommonUtil reports that the last room differs from
                        // this one.
                        getContainer()?.sendBlockMessage(BlockMessage.MSG_HIDE_RETURN_LAST_ROOM)
                        CommonUtil.saveLastRoomId("")
                    }
                }
                if (houseCount == 180L) {
                    //180s 获取场景礼物
                    getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6001)
                }
                if (houseCount == 300L) {
                    getContainer()?.sendBlockMessage(BlockMessage.MSG_GET_BLIND_GIFT)
                    // Disposing inside the tick does not stop the rest of this tick, so a
                    // non-owner still reaches notifyRoomOwner at 300 below; no later tick arrives
                    // after that.
                    if (!myInfoInRoom.isOwner) timerDisposable?.dispose()
                }
                // Owners notify at 600 s and others at 300 s. An owner whose limit works out below
                // 600 s never reaches 600, because the timer is disposed at the limit first.
                if (myInfoInRoom.isOwner) {
                    if (houseCount == 600L) {
                        notifyRoomOwner()
                    }
                } else {
                    if (houseCount == 300L) {
                        notifyRoomOwner()
                    }
                }
                //开房时间达到配置时长（不超过5分钟按30分钟算）
                val time = myInfoInRoom.createGiftConfig?.creatRoomTimeLimit ?: 0
                // Converts the limit from minutes to seconds. A limit of 5 or less, or a missing
                // config read as 0, gives 1800; a limit of 10 gives 600.
                val timeSeconds = (time <= 5).select(1800L, time * 60L)
                if (houseCount == timeSeconds) {
                    if (myInfoInRoom.isOwner) {
                        // At the limit, an owner whose reward-gift count has reached the send
                        // limit (3 when unset) triggers the scene gift request with 6003. The
                        // timer ends at the limit for any user still running it.
                        if (myInfoInRoom.myRewardGiftCount >= (myInfoInRoom.createGiftConfig?.sendGiftCountLimit ?: 3)) {
                            getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
                        }
                    }
                    timerDisposable?.dispose()
                }
            }
    }

    /**
     * Runs only for owners. After 300 seconds it calls checkRoomRegistration, resets its count and
     * stops. That request restarts this timer when the answer is false, so the check repeats every
     * five minutes until the answer is something else or the request fails.
     */
    private fun startOwnerTimer() {
        if (myInfoInRoom.isOwner) {
            ownerDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ownerTimerCount++
                    if (ownerTimerCount == 300L) {
                        //判断房主是否已经取消登记
                        checkRoomRegistration()
                        ownerTimerCount = 0
                        ownerDisposable?.dispose()
                    }
                }
        }
    }

    /**
     * Runs the full resetData first, then resets what resetData leaves: storm timers, slide list,
     * mic index, room tag and the app listener. The runnable runs last, after all of it.
     */
    fun clearData(runnable: kotlin.Function0<kotlin.Unit>? = null) {
        resetData()
        alleTorInfo("alleTor", "clearData 清理房间数据,roomId = ${this.roomId}")
        stormPlayTimer?.cancel()
        stormPlayTimer = null
        stormCountDownTimer?.cancel()
        stormCountDownTimer = null
        stormPlaying = false
        roomList?.clear()
        roomList = null
        micIndex = -1
        roomTag = ""
        activityLifeListener?.let {
            AppListenerHelper.removeActivityLifeListener(it)
            activityLifeListener = null
        }
        runnable?.invoke()
    }

    /**
     * Differs from resetData: it also empties the welcome list and the class-keyed store
     * (provider.clear), but leaves imMsgCount and MessagePool untouched.
     */
    @Deprecated("使用resetData")
    fun resetRoomData() {
        audioChannel.release()
        imChannel.leaveChannel()
        CommonUtil.saveLastRoomId("")
        ktvPlayerManager?.release()
        globalRoomFlag = false
        clueItems.clear()
        //恢复房间时长
        houseCount = 0
        giftTimerCount = 0
        giftCount = 0
        hotLuckyBagCount = 0
        luckyBagCount = 0
        ownerTimerCount = 0
        isFreshRoom = true
        autoSendLocal = true
        timerDisposable?.dispose()
        ownerDisposable?.dispose()
        giftDisposable?.dispose()
        kickDisposable?.dispose()
        hotLuckyBagDisposable?.dispose()
        luckyBagDisposable?.dispose()
        activityCenterVM = null
        GameManager.clearJob()
        releaseAudioService()
        provider.clear()
        provider.clearX()
        getWelcomeUserList()?.clear()
        lastToken = null
        AssistantManager.clearAll()
    }

    /**
     * clearInstance runs only when runOnUiThread is true; otherwise the storm timers and the slide
     * list are kept.
     */
    @Deprecated("使用clearUI")
    fun clearUiAndData(runOnUiThread: Boolean = false) {
        clearUI()
        resetRoomData()
        if (runOnUiThread) {
            clearInstance()
        }
    }

    /**
     * Needs both joins. Each flag is set by its own join callback and set back to false when that
     * join fails.
     */
    fun isAudioReady(): Boolean {
        return imJoined && audioJoined
    }

    /** Marks the room as reached by sliding (or not), e.g. after the audio login failed. */
    fun updateSlideRoom(isSlide: Boolean) {
        isSlideRoom = isSlide
    }

    /**
     * Called only from create, so the room and owner timers start when the driver is built, before
     * any channel is joined. The owner timer starts only if myInfoInRoom already reports an owner
     * at that moment.
     */
    private fun initRoomSession(isSlide: Boolean) {
        isSlideRoom = isSlide
        startRoomTimer()
        startOwnerTimer()
        AssistantManager.init()
        if (isSlide) {
            roomList = arrayListOf()
        }
        registerAppListener()
    }

    @Deprecated("使用clearUI")
    fun clearContainerRef() {
        alleTorInfo("alleTor", "clearDriverContainerObject,container = null")
        setContainer(null)
    }


    /**
     * Performs the same storm, slide-list, mic-index and tag reset as the tail of clearData, but
     * keeps the app listener and the room data.
     */
    @Deprecated("使用clearData")
    fun clearInstance() {
        alleTorInfo("exitRoom", "clearInstance")
        stormPlayTimer?.cancel()
        stormPlayTimer = null
        stormCountDownTimer?.cancel()
        stormCountDownTimer = null
        stormPlaying = false
        roomList?.clear()
        roomList = null
        micIndex = -1
        roomTag = ""
    }

    /**
     * Order matters: the activity is finished and the container destroyed while the weak reference
     * still resolves, and only then is the reference cleared. The floating ball is hidden unless
     * revertLevitate is false, and clearContainer runs last.
     */
    fun clearRoomUi(finishActivity: Boolean = false,
                    revertLevitate: Boolean = true,
                    clearContainer: kotlin.Function0<kotlin.Unit>? = null,
    ) {
        alleTorInfo("alleTor", "clearUI ,roomId = ${this.roomId},container=${getContainer()?.hashCode()},finishActivity = $finishActivity")
        if (finishActivity) {
            getContainer()?.finish()
        }
        getContainer()?.destroy()
        setContainer(null)
        if (revertLevitate) {
            ZoomOutManager.dismissLevitate()
        }
        clearContainer?.invoke()
    }

    //房主未被提醒时，发送进房提醒消息
    private fun sendEnterRoomMessage() {
        // Queues a local live-push message built from the owner's profile and flagged room_remind
        // false; nothing is queued once the remind-status block says the owner was reminded.
        if (this.getX(RoomBlocks.roomRemindStatusBlock)?.reminded != true) {
            MessagePool.offerMessage(this, RoomImUtil.buildLivePushMessage(10002, mapOf(
                "nickName" to this.roomOwner.owner.nickName,
                "avatar" to this.roomOwner.owner.avatarName,
                "bgColor" to this.roomOwner.owner.avatarColor,
                "userId" to this.roomOwner.owner.userId,
                "room_remind" to "false")))
        }
    }

    /**
     * Null clears the current reference instead of replacing it, so the same WeakReference object
     * stays in place; a non-null container always gets a fresh WeakReference.
     */
    fun setContainer(container: AlleTorContainer?) {
        if (container == null) {
            this.container.clear()
        } else {
            this.container = WeakReference(container)
        }
    }

    //缓存房间等级
    fun setCacheRoomLevel(level: Int?) {
        this.cachedLevel = level
    }

    fun getCacheRoomLevel(): Int? {
        return cachedLevel
    }


    /**房间等级排名*/
    fun getRoomLevelRank(): Int {
        return rankIndex
    }

    fun setRoomLevelRank(index: Int) {
        this.rankIndex = index
    }

    fun getContainer(): AlleTorContainer? {
        return container.get()
    }

    fun getRoomDataManager(): RoomDataManager {
        return roomDataManager
    }

    fun getImChannel(): IMChannel {
        return imChannel
    }

    fun getAudioChannel(): AudioChannel {
        return audioChannel
    }

    /**
     * Pairs with initAudio's success callback: whichever of the container creation and the audio
     * join comes second triggers the send, since sendLocalMessage needs both flags.
     */
    override fun onContainerCreated() {
        alleTorInfo("token", "onContainerCreated")
        containerReady = true
        sendLocalMessage()
    }

    @Volatile
    private var containerReady: Boolean = false

    /** 发送麦位状态相关信息，如果不是房主不需要发送*/
    private fun sendLocalMessage() {
        // The three flags and ownership must all hold. For example, an owner whose container is
        // created before audio joins sends nothing here, then sends once onJoinSuccess calls this
        // again.
        val shouldSend = containerReady && audioJoined && this.autoSendLocal == true
        if (shouldSend && this.myInfoInRoom?.isOwner == true) {
            alleTorInfo("token", "send local message ,container = ${this.getContainer()}")
            this.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_OPEN_MICRO_LOCAL, UserSession.getCurrentUserId())
        }
    }

    override fun onContainerDestroy() {
        containerReady = false
    }

    override fun onContainerResume() {}


    /**
     * Turning it off keeps sendLocalMessage from opening the owner's local mic; resetData turns it
     * back on.
     */
    fun setAutoSedLocal(boolean: Boolean) {
        autoSendLocal = boolean

    }

    /**
     * 请求房主提醒状态，查询过一次后直接回调缓存结果
     */
    @SuppressLint("CheckResult")
    fun fetchOwnerState(callback: ((Boolean?) -> Unit)? = null) {
        // The flag turns true only after the first answer, success or error, so later calls get
        // the stored status without a request. Calls made while the first request is still pending
        // each start a request of their own.
        if (requestInFlight.get()) {
            callback?.invoke(getX(RoomBlocks.roomRemindStatusBlock)?.reminded)
            return
        }
        WelneLorApi
            .getRoomerRelationInfo2(UserSession.encryptUserIdValue(getX(RoomBlocks.roomOwnerBlock)?.owner?.userId))
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Boolean?>() {
                override fun onNext(remind: Boolean?) {
                    callback?.invoke(remind)
                    provideX(RoomBlocks.roomRemindStatusBlock, RoomRemindStatus(remind))
                    requestInFlight.compareAndSet(false, true)
                }

                // On failure the status is stored as false, so later calls report "not reminded"
                // instead of retrying.
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    callback?.invoke(false)
                    provideX(RoomBlocks.roomRemindStatusBlock, RoomRemindStatus(false))
                    requestInFlight.compareAndSet(false, true)
                }

            }))
    }

    private fun checkRoomRegistration() {
        AlleTorRequests.checkRegistration(roomId, object : SimpleHttpCallback<Boolean?>() {
            override fun onNext(t: Boolean?) {
                if (false == t) {
                    startOwnerTimer()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
            }
        })
    }

    private fun notifyRoomOwner() {
        AlleTorRequests.checkPartyGroupToNotify(roomId).subscribe()
    }


    /**
     * 开启并绑定 AudioService
     */
    private fun initAudioService() {
        // Reuses one service object per driver until releaseAudioService drops it, and registers
        // it again on every successful audio join.
        if (audioService == null) {
            audioService = ChatRoomAudioService()
        }
        AudioServiceHolder.register(audioService)
    }


    /**
     * 关闭并取消绑定 AudioService
     */
    private fun releaseAudioService() {
        audioService?.apply {
            AudioServiceHolder.unregister(this)
            audioService = null
        }
    }


    /**
     * Lets the shared audio holder treat this room as a media user. It counts as running while the
     * registry still finds this driver's key, and it answers false to canClose. A forced close
     * exits the room, tears down its screen (finishing the activity unless this is a slide room)
     * and clears its data.
     */
    inner class ChatRoomAudioService : IAudioService {
        override fun getHolderName(): String {
            return "WelneLor"
        }

        override fun isRunning(): Boolean {
            return AlleTorDriverRegistry.findDriver(this@AlleTorDriver.driverKey) != null
        }

        override fun getHolderType(): HolderType {
            return HolderType.ChatRoom
        }

        override fun close(reason: Reason): Boolean {
            alleTorInfo("alleTor", "音频管理服务关闭房间")
            SLogHolder.log.writeClientError(100701019, "媒体冲突,关闭房间")
            RoomExitManager.exitRoom(ExitParamModel(this@AlleTorDriver, this@AlleTorDriver.roomId))
            clearRoomUi(!this@AlleTorDriver.isSlideRoom)
            clearData()
            return true
        }

        override fun canClose(): Boolean {
            return false
        }

    }

    fun initAudio() {
        audioChannel.joinChannel(object : AudioChannel.AudioJoinCallback {
            override fun onJoinSuccess() {
                audioJoined = true
                initAudioService()
                sendLocalMessage()
                // A seat state other than "0" means the user held a seat before this audio join,
                // so the seat is taken again with the stored token and the mic follows the
                // mic-state block; with no block, the mic stays off.
                if (this@AlleTorDriver.myInfoInRoom.seatState != "0") {
                    this@AlleTorDriver.myInfoInRoom.audioAuthInfo?.token?.let {
                        RoomChatEngineManager.getInstance().takeSeat(it)
                        alleTorInfo("token", "initAudio onJoinSuccess 销毁重进 恢复上麦状态 takeSeat,token = $it")
                    }
                    val micState = getX(RoomBlocks.micStateBlock)?.isMicClosed ?: true
                    RoomChatEngineManager.getInstance().enableMic(!micState)
                    alleTorInfo("token", "initAudio onJoinSuccess  enableMic: ${!micState}")
                }
            }

            // The toast appears only when the network is unavailable; every failure is logged with
            // the user, the room and the error.
            override fun onJoinFailed(error: ChatRoomError) {
                audioJoined = false
                if (!NetworkUtils.isAvailable()) {
                    toast("当前网络不可用，请检查网络设置")
                }
                SLogHolder.log.writeClientError(100701004, "initAudio onJoinFailed,userId = ${UserSession.getCurrentUserId()},roomId = ${this@AlleTorDriver.roomId}: ${error.code},${error.msg}")
            }

        })
    }

    /**
     * The role is mapped onto the channel's argument: 1 becomes 0, and any other value becomes 1.
     */
    fun initIm(role: Int) {
        imChannel.joinChannel(object : IMChannel.ImJoinCallback {
            override fun onJoinSuccess() {
                imJoined = true
            }

            override fun onJoinFailed(code: Int, msg: String?) {
                imJoined = false
                SLogHolder.log.writeClientError(100701005, "initIm onJoinFailed ,userId = ${UserSession.getCurrentUserId()} roomId = ${this@AlleTorDriver.roomId},code = $code,msg = $msg")
            }

        }, if (role == 1) 0 else 1)
    }

    fun playBgmUrl(bgmUrl: String) {
        audioChannel.playMusic(bgmUrl)
    }

    fun updateConsumeLevel(consumeLevel: Int?) {
        // Writes into the stored my-info object in place; nothing happens when that block is
        // absent, and a null level becomes 0.
        getX(RoomBlocks.myInfoInRoomBlock)?.consumeLevel = consumeLevel ?: 0
    }

    fun updateRoomAction(roomAction: String) {
        this.observeX(RoomBlocks.roomActionBlock)?.update(object : IUpdate<RoomAction> {
            override fun update(t: RoomAction?): RoomAction {
                return RoomAction(roomAction, this@AlleTorDriver.roomId)
            }
        })
    }

    fun isExiting(): Boolean {
        return lifeState == LifeState.EXITING
    }

    fun isExitingOrExited(): Boolean {
        // Relies on enum order, so it is true for both EXITING and EXITED.
        return lifeState >= LifeState.EXITING
    }

    fun markExited() {
        // Repeated calls notify the lifecycle listeners only once.
        if (lifeState >= LifeState.EXITED) {
            return
        }
        lifeState = LifeState.EXITED
        lifecycleNotifier.enterAll()
    }

    fun markExiting() {
        if (lifeState >= LifeState.EXITING) {
            return
        }
        lifeState = LifeState.EXITING
    }

    fun markJoined() {
        // Calling this after exiting has begun does nothing, because JOINED comes before EXITING
        // in the enum order.
        if (lifeState >= LifeState.JOINED) {
            return
        }
        lifeState = LifeState.JOINED
        lifecycleNotifier.joinAll()
    }

    /**
     * Leaves the IM and audio channels, stops every Rx timer and zeroes its counter, drops the
     * audio service, and empties the keyed store, the message pool and the assistants. The
     * gift-storm timers, the slide list and the life state are left as they are.
     */
    fun resetData(runnable: kotlin.Function0<kotlin.Unit>? = null) {
        alleTorInfo("alleTor", "resetData 重置房间数据,roomId = ${this.roomId}")
        audioChannel.release()
        imChannel.leaveChannel()
        CommonUtil.saveLastRoomId("")
        ktvPlayerManager?.release()
        globalRoomFlag = false
        clueItems.clear()
        //恢复房间时长
        houseCount = 0
        giftTimerCount = 0
        giftCount = 0
        hotLuckyBagCount = 0
        luckyBagCount = 0
        imMsgCount = 0
        ownerTimerCount = 0
        isFreshRoom = true
        autoSendLocal = true
        timerDisposable?.dispose()
        ownerDisposable?.dispose()
        giftDisposable?.dispose()
        kickDisposable?.dispose()
        hotLuckyBagDisposable?.dispose()
        luckyBagDisposable?.dispose()
        activityCenterVM = null
        GameManager.clearJob()
        releaseAudioService()
        provider.clearX()
        AssistantManager.clearAll()
        MessagePool.clear()
        runnable?.invoke()
    }


    // ------------------------ 暂时的房间定时器 ----------------------------

    /**
     * Stops every room timer (room time, owner check, free gift, kick, lucky bags and the gift
     * storm) without touching the room's data, e.g. after a failed join.
     */
    fun stopRoomTimers() {
        timerDisposable?.dispose()
        ownerDisposable?.dispose()
        giftDisposable?.dispose()
        kickDisposable?.dispose()
        hotLuckyBagDisposable?.dispose()
        luckyBagDisposable?.dispose()
        stormPlayTimer?.cancel()
        stormPlayTimer = null
        stormCountDownTimer?.cancel()
        stormCountDownTimer = null
    }

    /*礼物风暴*/
    fun startGiftStorm() {
        SLogHolder.log.d("giftStorm", "AlleTorDriver startStorm mStormPlayTimer-->$stormPlayTimer 用户id->${UserSession.getCurrentUserId()}")
        // Only one storm plays at a time: a call while the 11-second timer runs is ignored. When
        // the timer ends, the storm's id and giver are sent to the gift-receive block, and the
        // storm data is removed from the store.
        if (stormPlayTimer == null) {
            stormPlayTimer = object : CountDownTimer(11000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    stormPlaying = false
                    this@AlleTorDriver.getX(RoomBlocks.giftStormBlock)?.let { bean ->
                        //风暴结束，发送风暴接收消息
                        val map = HashMap<String?, Any?>()
                        map["stormItemId"] = bean.getGiftStormId()
                        map["giveUserId"] = bean.getGiveUserId()
                        SLogHolder.log.d("giftStorm", "礼物风暴结束 用户id->${UserSession.getCurrentUserId()}")
                        getContainer()?.sendBlockMessageWithData(BlockMessage.HANDLE_GIFT_RECEIVE, map)
                    }
                    this@AlleTorDriver.removeX(RoomBlocks.giftStormBlock)
                    stormPlayTimer = null
                }
            }.also {
                it.start()
            }
        }
    }

    /*礼物风暴倒计时*/
    fun startStormCountDown(millisInFuture: Long) {
        SLogHolder.log.d("giftStorm", "AlleTorDriver startStormCountDown mStormCountBeginDownTimer-->$stormCountDownTimer  用户id-> ${UserSession.getCurrentUserId()}")
        if (stormCountDownTimer == null) {
            // With 10000 ms, ticks at about 10, 9, 8 … seconds update the countdown held by the
            // storm block. The first tick under 4000 ms hides the countdown and shows the storm
            // once; after that, ticks change nothing.
            stormCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished < 4000 && !stormPlaying) {
                        stormPlaying = true
                        this@AlleTorDriver.getContainer()?.let {
                            it.sendBlockMessage(BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN)
                            it.sendBlockMessageWithData(BlockMessage.SHOW_GIFT_STORM, true)
                        }
                    } else if (!stormPlaying) {
                        this@AlleTorDriver.getX(RoomBlocks.giftStormBlock)?.let {
                            it.countDown = millisUntilFinished
                            this@AlleTorDriver.getContainer()?.sendBlockMessageWithData(BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN, it)
                        }
                    }
                }

                // Clearing the reference lets the next startStormCountDown create a new timer; a
                // call while one is running is ignored.
                override fun onFinish() {
                    stormPlaying = false
                    stormCountDownTimer = null
                }
            }
            stormCountDownTimer?.start()
        }
    }

    //开始定时默想
    fun startGiftTimer(freeTime: Long, giftInfo: GiftInfo) {
        // Each second posts the gift's remaining time, its generation value minus the seconds
        // counted. When the count reaches freeTime, it marks the generator done, resets the count,
        // shows the pop-up and stops.
        giftDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ++giftTimerCount
                EventBusHelper.post(FreeGiftCountDownEvent(
                    giftInfo, giftInfo.genConfig.genValue - giftTimerCount, false))
                if (giftTimerCount == freeTime) {
                    //倒计时结束，弹窗显示
                    CommonUtil.setGeneratorDone(true)
                    giftTimerCount = 0
                    getContainer()?.sendBlockMessage(BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW)
                    giftDisposable?.dispose()
                }
            }
    }

    fun startHotLuckyBagTimer(freeTime: Long) {
        // A running timer is stopped and its count reset, so a second call restarts from freeTime
        // instead of running two timers.
        if (hotLuckyBagDisposable != null) {
            hotLuckyBagCount = 0
            hotLuckyBagDisposable?.dispose()
        }
        hotLuckyBagDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ++hotLuckyBagCount
                // Sends the seconds left: with freeTime 30, the first tick sends 29 and the
                // thirtieth sends 0 and stops the timer.
                getContainer()?.sendBlockMessageWithData(BlockMessage.UPDATE_HOT_LUCKY_BAG, freeTime - hotLuckyBagCount)
                if (hotLuckyBagCount == freeTime) {
                    hotLuckyBagCount = 0
                    hotLuckyBagDisposable?.dispose()
                }
            }
    }

    fun startLuckyBagTimer(freeTime: Long) {
        if (luckyBagDisposable != null) {
            luckyBagCount = 0
            luckyBagDisposable?.dispose()
        }
        luckyBagDisposable = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ++luckyBagCount
                getContainer()?.sendBlockMessageWithData(BlockMessage.UPDATE_LUCKY_BAG_TIME, freeTime - luckyBagCount)
                if (luckyBagCount == freeTime) {
                    luckyBagCount = 0
                    luckyBagDisposable?.dispose()
                    // Also zeroes the remaining time on the lucky-bag block held by the container,
                    // if there is one.
                    getContainer()?.getX(RoomBlocks.luckyBagBlock)?.remainTime = 0
                }
            }
    }

    fun setBlindGift(blindGift: Boolean) {
        this.blindGift = blindGift
    }

    fun isBlindGift() = blindGift

    fun getGiftLevel() = giftLevel

    fun setGiftLevel(giftLevel: Int) {
        this.giftLevel = giftLevel
    }

    fun setRoomTag(roomTag: String) {
        this.roomTag = roomTag
    }

    fun getRoomTag() = roomTag

    fun addAllRoomData(allRoomData: ArrayList<ClassifySlideVoList>?) {
        // Both adders do nothing unless this is a slide room, since only then does roomList exist.
        if (allRoomData != null) roomList?.addAll(allRoomData)
    }

    fun addRoomData(roomData: ClassifySlideVoList) {
        roomList?.add(roomData)
    }

    fun getWelcomeUserList(): HashSet<String>? {
        return welcomeUserList
    }

    /**
     * Per-driver entry settings; resetData and clearData leave them unchanged.
     */
    private var enterJoinMode = 1
    private var enterJoinType = 0
    private var clearDriverOnExit = true
    private var levitateOnLeave = true
    private var lastErrorCode: Int? = null

    /** How the room was entered: 1 = joined for real, 2 = previewed from the recommend list. */
    fun setJoinMode(mode: Int) {
        enterJoinMode = mode
    }

    fun getJoinMode(): Int = enterJoinMode

    fun setJoinType(type: Int?) {
        enterJoinType = type ?: 0
    }

    fun getJoinType(): Int = enterJoinType

    /** Whether leaving the room also drops this driver (false keeps it, e.g. for the floating window). */
    fun setClearDriver(clear: Boolean) {
        clearDriverOnExit = clear
    }

    fun isClearDriver(): Boolean = clearDriverOnExit

    /** Whether leaving the room screen moves the room into the floating window. */
    fun setNeedLevitate(need: Boolean) {
        levitateOnLeave = need
    }

    fun isNeedLevitate(): Boolean = levitateOnLeave

    /** The error that ended the last join, if any (shown by the room card). */
    fun setErrorCode(code: Int?) {
        lastErrorCode = code
    }

    fun getErrorCode(): Int? = lastErrorCode

    /** 1 = in the room, 2 = previewing it from the recommend list (joined but not taken part), 0 = neither. */
    fun getRoomStatus(): Int = when {
        // For example, a driver in JOINED with join mode 2 gives 2, and the same driver after
        // markExiting gives 0.
        lifeState != LifeState.JOINED -> 0
        enterJoinMode == 2 -> 2
        else -> 1
    }

    fun isInRoom(): Boolean = lifeState == LifeState.JOINED

    /** In the room with both the IM and the audio channel joined. */
    fun isRoomReady(): Boolean = isInRoom() && isAudioReady()

    /** The room is being left or was left (closed for this user). */
    fun isRoomClosed(): Boolean = isExitingOrExited()

    /** Leaves the room's channels and marks the room left; the UI is the caller's. */
    fun leaveRoom() {
        // markExited runs after the reset, so lifecycle listeners see a driver whose channels are
        // already left.
        resetData()
        markExited()
    }

    /** Leaves the room entirely: its screen, its channels and its data. */
    fun quitRoom() {
        // The screen goes first (finishing the activity), then the data, and then the exited
        // notice.
        clearRoomUi(true)
        clearData()
        markExited()
    }

    /**
     * Every IProvider call forwards to the private provider. clear and clearX below are empty, so
     * emptying the store goes through resetData or resetRoomData.
     */
    override fun <T> get(clz: Class<T>?): T? = provider.get(clz)

    override fun <T> getX(key: BlockKey<T>?): T? = provider.getX(key)

    //获取房间观察者
    override fun <T : Any?> observe(clz: Class<T>): Observable<T>? = provider.observe(clz)

    override fun <T> observeX(key: BlockKey<T>): Observable<T> = provider.observeX(key)

    override fun provide(obj: Any?) {
        provider.provide(obj)
    }

    override fun <T> provideX(key: BlockKey<T>?, value: T?) {
        provider.provideX(key, value)
    }

    override fun <T> remove(clz: Class<T>?) {
        provider.remove(clz)
    }

    override fun <T> removeX(key: BlockKey<T>?) {
        provider.removeX(key)
    }

    override fun clear() {}

    override fun clearX() {}

    /**
     * Flags held here are shared by every driver, unlike the per-driver state above.
     */
    companion object {
        //重置房间数据时清除的全局标记
        var globalRoomFlag = false

        private var enterFlag = false
        private var slidePlaceTop = false

        /** Set once the room screen has entered a room (cleared when it leaves). */
        @JvmStatic
        fun setEnterFlag(flag: Boolean) {
            enterFlag = flag
        }

        @JvmStatic
        fun isEnterFlag(): Boolean = enterFlag

        /** Whether the next slide list puts the current room on top. */
        @JvmStatic
        fun setSlidePlaceTop(placeTop: Boolean) {
            slidePlaceTop = placeTop
        }

        @JvmStatic
        fun isSlidePlaceTop(): Boolean = slidePlaceTop

        private var roomPageVisible = false

        /** Set by the room page as it is shown and hidden. */
        @JvmStatic
        fun setRoomPageVisible(visible: Boolean) {
            roomPageVisible = visible
        }

        @JvmStatic
        fun isRoomPageVisible(): Boolean = roomPageVisible

        /**
         * The constructor is private, so from outside this class, create is the way to get a
         * driver, and it always starts the room session straight away.
         */
        fun create(isSlideRoom: Boolean): AlleTorDriver {
            val driver = AlleTorDriver()
            driver.initRoomSession(isSlideRoom)
            return driver
        }
    }

    interface RoomJoinCallBack {
        fun onJoinResult(driver: AlleTorDriver?, success: Boolean, error: ChatRoomError?)
    }

    /**
     * The mark methods compare against this declaration order, so inserting a value changes which
     * transitions they allow.
     */
    enum class LifeState {
        INIT,
        JOINING,    //正在加入房间
        JOINED,     //房间加入完成
        EXITING,    //正在退出房间
        EXITED      //退出完成
    }

}
