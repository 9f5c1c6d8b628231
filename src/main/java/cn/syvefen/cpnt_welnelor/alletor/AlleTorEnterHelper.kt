/*
 * Runs entry into a voice-party room. enterRoom checks the ids and any floating-window conflict,
 * then requestJoinRoom calls the join API by encrypted host id or by room id. On success,
 * startRoomDriver builds an AlleTorDriver, registers it under the intent's driverKey, fills its
 * data blocks, starts IM and audio, and later polls audio readiness before reporting the join to
 * the server. OptimizeEnterHelper.isCharacterA() decides the launch order: that group opens a
 * transparent room activity before the request, while the other group shows a loading dialog and
 * opens the activity only after success. joinRoomById is a shorter path that skips these checks
 * and reports through a RoomJoinCallBack.
 */
package cn.syvefen.cpnt_welnelor.alletor

import chatroom.join.JoinRoomAspectDispatcher
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.context.AppConfig2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.bean.ChallengeInput
import cn.syvefen.cpnt_welnelor.bean.ChatRoomError
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomMoodConfig
import cn.syvefen.cpnt_welnelor.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_welnelor.alletor.data.SoulLiveHouseEntranceModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.JoinRoomAspectParams
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.OptimizeEnterHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.http.HttpCallback
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.levitate.LevitateWindowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.party.api.AlleTorRequests
import app.room.exit.ExitParamModel
import app.analytics.RecommendJoinTracker
import web.UrlBuilder
import app.profile.UserSession

/**
 * 语音派对的进房流程：请求进房接口、创建 AlleTorDriver 并将进房数据写入各 Block、启动房间页面。
 */
class AlleTorEnterHelper {

    /**
     * Shows the LiveHouse dialog only when the result flag is true, data is non-null and the top
     * activity is a FragmentActivity; every other outcome, including an HTTP error, is only
     * logged.
     */
    class LiveHouseCheckSubscriber : HttpSubscriber<RequestResult<SoulLiveHouseEntranceModel>?>() {
        override fun success(result: RequestResult<SoulLiveHouseEntranceModel>?) {
            if (result == null || !result.result) {
                logInfo(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，result is false")
                return
            }

            val data = result.data
            if (data == null) {
                logInfo(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，data is null")
                return
            }

            // The dialog attaches to whichever activity is on top when the response arrives, not
            // necessarily the one that started the entry.
            val activity = AppListenerHelper.getTopActivity()
            if (activity is FragmentActivity) {
                val fragment = RingLiveHouseDialog.newInstance(data)
                fragment.show(activity.supportFragmentManager)
            } else {
                logInfo(this, "RingLiveHouse", "preCheck RingLiveHouse弹框失败，topActivity is null")
            }
        }

        override fun error(errorCode: Int, errorMessage: String?) {
            logInfo(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，code=$errorCode,message=$errorMessage")
        }
    }

    /**
     * Stays silent on a successful result; otherwise it toasts failedMsg, or an empty string when
     * the result itself is null.
     */
    class FailureToastSubscriber : HttpCallback<RequestResult<Any>>() {
        override fun onNext(result: RequestResult<Any>?) {
            if (result != null && result.result) {
                return
            }
            val message = result?.failedMsg ?: ""
            toast(message)
        }
    }

    private fun createDriver(isSlideRoom: Boolean): AlleTorDriver {
        return AlleTorDriver.create(isSlideRoom)
    }

    private fun openValidatePage() {
        // Source and mode are fixed, while the user id and app version are read on each call; the
        // map becomes query data for the identity-verification H5 URL. Both entry paths call this
        // for failure code 40.
        val data = hashMapOf(
            "source" to "9",
            "mode" to "daytime",
            "userIdEcpt" to UserSession.getCurrentUserIdEcpt(),
            "anonymous" to "false",
            "version" to AppConfig2.versionName,
            "versionCode" to AppConfig2.versionCode.toString()
        )
        ChatRoomRouter.openH5Page(UrlBuilder.buildUrl(Const.H5URL.idVerification, data))
    }

    /**
     * 查询 LiveHouse 弹框信息，有弹窗数据则直接弹出。
     */
    private fun checkLiveHouseTickets(roomId: String?) {
        // With no room id, no request is made and nothing is shown to the user.
        if (roomId.isNullOrEmpty()) {
            logInfo(this@AlleTorEnterHelper, "RingLiveHouse", "checkRingLiveHouseTickets failed，roomId is empty")
            return
        }
        // Nothing is returned to the caller; the subscriber either shows the dialog or logs.
        AlleTorRequests.getLiveHousePopInfo(roomId).subscribe(LiveHouseCheckSubscriber())
    }

    private fun submitJoinRecord(roomId: String?, roomSource: Int?, joinModel: Int?, joinType: Int?) {
        // An empty room id skips the report. A server-side failure is shown as a toast by
        // FailureToastSubscriber.
        if (roomId.isNullOrEmpty()) {
            return
        }
        AlleTorRequests.notifyServerJoinSuccess(roomId, roomSource, joinModel, joinType)
            .subscribe(HttpSubscriber.create(FailureToastSubscriber()))
    }

    /**
     * 检查音频是否就绪且 roomId 有效，就绪后提交加房记录；未就绪时每秒轮询一次，最多 5 次
     *
     * @param registeredDriver 已创建的 Driver
     * @param roomIntentData 进房参数
     */
    private fun pollRoomReady(registeredDriver: AlleTorDriver, roomIntentData: RoomIntentData?) {
        // 首次检查
        val audioReady: Boolean = registeredDriver.isAudioReady()
        // The fast path needs both audio ready and a room id. Ready audio with an empty room id
        // still falls through to polling.
        if (audioReady) {
            if (!registeredDriver.roomId.isNullOrEmpty()) {
                // 首次检查时音频已就绪且roomId有效 → 立即提交加房记录，无需轮询
                submitJoinRecord(
                    registeredDriver.roomId,
                    roomIntentData?.roomSource,
                    roomIntentData?.joinMode,
                    roomIntentData?.joinType
                )
                return
            }
        }

        // checkTime counts ticks. The disposable is a var captured by the lambda so a tick can
        // cancel its own subscription; it is assigned before the first tick because interval waits
        // one second first.
        var checkTime = 0L
        var checkRoomDisposable: Disposable? = null

        // The loading animation is skipped for recommend-feed entries; the success tick or the
        // fifth tick dismisses it.
        if (roomIntentData?.fromRecommend != true) {
            LoadingDialog.getInstance()?.showLottie("enter_loading.zip")
        }
        // 轮询检查音频及房间状态，最多检查5次
        checkRoomDisposable = io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkTime += 1

                // 已完成，无需继续轮询
                if (registeredDriver.isAudioReady()) {
                    // 音频就绪 → 提交加房记录
                    if (!registeredDriver.roomId.isNullOrEmpty()) {
                        // If this succeeds on tick 5, the block below also runs on that tick. It
                        // only dismisses and disposes again and shows no toast, because audio is
                        // ready.
                        submitJoinRecord(
                            registeredDriver.roomId,
                            roomIntentData?.roomSource,
                            roomIntentData?.joinMode,
                            roomIntentData?.joinType
                        )
                        LoadingDialog.getInstance()?.dismiss()
                        checkRoomDisposable?.dispose()
                    }
                }

                // 已检查5次，停止检查
                if (checkTime >= 5) {
                    LoadingDialog.getInstance()?.dismiss()
                    // If audio is ready but the room id stays empty, no record is submitted and no
                    // toast appears.
                    if (registeredDriver.isAudioReady().not()) {
                        // A null intent counts as not coming from recommend, so the toast is
                        // shown.
                        if (roomIntentData == null || !roomIntentData.fromRecommend) {
                            toast("当前网络异常")
                        }
                    }
                    checkRoomDisposable?.dispose()
                }
            }
    }

    /**
     * A fresh instance means failure: code -1 and no driver. Success sets code 0 with the driver,
     * and a server rejection carries the server's joinFailedCode.
     */
    class JoinResult {
        /** 结果码，0表示成功，其他表示失败 */
        var code: Int = -1

        /** 进房成功时携带的Driver实例，失败时为null */
        var driver: AlleTorDriver? = null
    }

    /**
     * 加入房间
     * @param data 路由意图数据
     * @param dataBus 外部传入的DataBus
     * @param joinCallback 加入房间结果回调，成功时code=0且driver非null，失败时code非0
     */
    fun enterRoom(data: RoomIntentData, dataBus: DataBus? = null, joinCallback: ((JoinResult) -> Unit)? = null) {
        //roomId and ecptId verify
        // verify
        if (TextUtils.isEmpty(data.roomId) && TextUtils.isEmpty(data.ownerIdEcpt)) {
            // When both ids are empty, this returns without invoking the callback or dispatching a
            // join failure.
            return
        }

        // Any positive showing type other than 1101 blocks entry with the conflict tip. The join
        // failure is dispatched, but joinCallback is not invoked.
        if (LevitateWindowManager.getShowingType() > 0) {
            if (LevitateWindowManager.getShowingType() != 1101) {
                LevitateWindowManager.showConflictTip()

                //to handle dispatchJoin
                JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(data))
                return
            }
        }

        val isCharacterA = OptimizeEnterHelper.isCharacterA()

        //非A组，并且没有进房回调，不是推荐feed房，则展示loading动画
        if (!isCharacterA && joinCallback == null && !data.fromRecommend) {
            // A null dialog instance passes this check, but the safe call below then does nothing.
            if (LoadingDialog.getInstance()?.isShowing2 != true) {
                LoadingDialog.getInstance()?.show()
            }
        }

        //有进房回调且不是推荐蒙层点击时，视为划房调用
        data.callFromSlide = (joinCallback != null) && !data.clickFromRecommendMask
        // The same key goes into the activity intent as an extra and registers the driver in
        // startRoomDriver, which pairs the two.
        data.driverKey = AlleTorDriverRegistry.nextKey()

        requestJoinRoom(data, dataBus, joinCallback)
    }


    private fun requestJoinRoom(intent: RoomIntentData, dataBus: DataBus?, joinCallback: ((JoinResult) -> Unit)?) {
        // eventId and startSuccess stay null and false outside group A. Only when the early launch
        // happened is OptimizeEnterHelper's join callback told the outcome under that eventId.
        var eventId: String? = null
        var startSuccess = false
        if (OptimizeEnterHelper.isCharacterA()) {
            eventId = OptimizeEnterHelper.nextId()
            // A non-empty eventId is passed as generatorKey, which makes the launch use
            // AlleTorTransparentActivity.
            startSuccess = startAlleTorActivity(intent, joinCallback, eventId)
        }

        // When both ids are present, the encrypted host id takes precedence over roomId.
        if (!TextUtils.isEmpty(intent.ownerIdEcpt)) {
            AlleTorRequests.joinByHostId(intent.ownerIdEcpt, intent.joinType, intent.joinMode, intent.recExt, intent.joinCode).subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean?> {
                override fun onNext(t: JoinRoomBean?) {
                    handleJoinResult(t, intent, joinCallback, eventId, startSuccess)
                }

                override fun onError(code: Int, message: String?) {
                    handleJoinFailure(intent, message, joinCallback, startSuccess, eventId)
                }
            }))

        } else {
            AlleTorRequests.joinChatRoom(intent.roomId, intent.joinType, intent.joinMode, intent.recExt, intent.joinCode).subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean?> {
                override fun onNext(t: JoinRoomBean?) {
                    handleJoinResult(t, intent, joinCallback, eventId, startSuccess)
                }

                override fun onError(code: Int, message: String?) {
                    handleJoinFailure(intent, message, joinCallback, startSuccess, eventId)
                }

            }))

        }
    }

    private fun handleJoinResult(t: JoinRoomBean?, intent: RoomIntentData, joinCallback: ((JoinResult) -> Unit)?, eventId: String?, startSuccess: Boolean) {
        // Only the non-A group showed the loading dialog in enterRoom, so only it dismisses the
        // dialog here.
        if (!OptimizeEnterHelper.isCharacterA()) {
            LoadingDialog.getInstance().dismiss()
        }
        // A null body reports a failure with code -1 and dispatches the join failure.
        if (t == null) {
            // The default JoinResult carries code -1 and a null driver.
            joinCallback?.invoke(JoinResult())
            if (startSuccess) {
                OptimizeEnterHelper.getJoinCallback()?.onJoinFail(eventId)
            }
            JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(intent))
            return
        }

        if (t.joinResult) {

            // The driver is registered under driverKey before the non-A group launches the
            // activity that carries the same key.
            val r = startRoomDriver(t, intent)
            if (!OptimizeEnterHelper.isCharacterA()) {
                r.setBlindGift(intent.openGiftBoard)
                // The launch result is ignored here, and startSuccess stays false. In this group
                // the OptimizeEnterHelper callback is therefore never notified.
                startAlleTorActivity(intent, joinCallback, eventId)
            }

            if (joinCallback != null) {
                val joinResult = JoinResult()
                joinResult.code = 0
                joinResult.driver = r
                joinCallback.invoke(joinResult)
            }

            // 通知
            if (startSuccess) {
                OptimizeEnterHelper.getJoinCallback()?.onJoinSuccess(eventId)
            }


        } else {
            // Every branch below gives the callback the server's joinFailedCode with a null
            // driver. When there is no callback, nothing is reported through it.
            if (t.joinFailedCode == 5) {
                if (intent.joinMode == 2) {
                    if (joinCallback != null) {
                        val joinResult = JoinResult()
                        joinResult.code = 5
                        joinCallback.invoke(joinResult)
                    }
                } else {
                    if (joinCallback != null) {
                        val joinResult = JoinResult()
                        joinResult.code = t.joinFailedCode
                        joinCallback.invoke(joinResult)
                    }
                }
            } else {
                if (joinCallback != null) {
                    val joinResult = JoinResult()
                    joinResult.code = t.joinFailedCode
                    joinCallback.invoke(joinResult)
                }
            }

            //滑房不弹窗加入房间失败信息
            if (!intent.isSlideRoom || intent.joinMode == 1) {
                if (t.joinFailedCode != 49) {
                    toast(t.joinFailedDesc)
                }
            }
            // 根据后台错误码进行进一步处理
            when (t.joinFailedCode) {
                40 -> {
                    openValidatePage()
                }

                49 -> {
                    checkLiveHouseTickets(intent.roomId)
                }
            }
            // Every failure of enterRoom dispatches this, except the early return for empty ids.
            JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(intent))
        }
    }

    /**
     * 启动进房Activity
     * @param data 路由意图数据
     * @param joinCallback 加入房间结果回调，不为null且不是推荐蒙层点击时不启动Activity
     * @param generatorKey 非空时使用透明Activity
     * @return 是否启动了Activity
     */
    private fun startAlleTorActivity(data: RoomIntentData, joinCallback: ((JoinResult) -> Unit)?, generatorKey: String?): Boolean {
        // When a slide caller supplies a callback, it receives the driver and hosts the room
        // itself; false tells the caller nothing was launched.
        if (joinCallback != null && !data.clickFromRecommendMask) {
            return false
        }

        // The intent is built on the application context, which under Android rules needs the
        // FLAG_ACTIVITY_NEW_TASK set below.
        AlleTorActivity.start(ChatRoomModule.getApplication(), Intent(ChatRoomModule.getApplication(), if (!TextUtils.isEmpty(generatorKey)) AlleTorTransparentActivity::class.java else AlleTorActivity::class.java).also {
            it.putExtra("roomId", data.roomId)
            it.putExtra("joinType", data.joinType)
            it.putExtra("algExt", data.recExt)
            // recExt travels under the extra key "algExt".
            it.putExtra("sourceCode", data.sourceCode)
            it.putExtra("isSlideRoom", data.isSlideRoom)
            it.putExtra("fromRecommend", data.fromRecommend)

            // Only the group-A early launch supplies a generatorKey.
            if (!TextUtils.isEmpty(generatorKey)) {
                it.putExtra("generatorKey", generatorKey)
            }
            if (!TextUtils.isEmpty(data.driverKey)) {
                it.putExtra("driverKey", data.driverKey)
            }
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        return true
    }

    /**
     * 创建Driver并填充房间状态数据
     * @param joinRoomBean 进房接口返回的房间数据
     * @param intent 路由意图数据
     * @return 创建好的RingHouseDriver实例
     */
    private fun startRoomDriver(joinRoomBean: JoinRoomBean, intent: RoomIntentData?): AlleTorDriver {
        // 通知Loading消失
        LoadingDialog.getInstance().dismiss()
        // Order matters: register, fill the blocks, fetch owner state, set the mode fields, then
        // init IM and audio. The readiness poll is queued last.
        val driver = createDriver(intent?.isSlideRoom == true)
        AlleTorDriverRegistry.register(intent?.driverKey, driver)
        populateRoomState(driver, joinRoomBean, intent)
        driver.fetchOwnerState()
        // A slide room with no tag is tagged with its room id, or with an empty string when the id
        // is null.
        if (driver.isSlideRoom && driver.getRoomTag().isNullOrEmpty()) {
            driver.setRoomTag(joinRoomBean.roomId ?: "")
        }
        // A null intent defaults to joinMode 1 and joinType 0. The same mode value also goes to
        // initIm.
        driver.roomMode = intent?.joinMode ?: 1
        driver.roomType = intent?.joinType ?: 0
        driver.ownerUserId = joinRoomBean.chatRoomModel?.creator
        driver.showBigRoom = intent?.callFromSlide == true
        driver.initIm(intent?.joinMode ?: 1)
        driver.initAudio()

        // Audio is given one second to start before pollRoomReady's own first check.
        LightExecutor.runOnMainDelayed(1000) { pollRoomReady(driver, intent) }

        RecommendJoinTracker.trackJoin(joinRoomBean, intent)
        // The driver is marked joined only after every block is filled and tracking is sent.
        driver.markJoined()
        return driver
    }

    /**
     * 将进房数据填充到Driver的各个数据Block中
     * @param driver 目标Driver实例
     * @param joinRoomBean 进房接口返回的房间数据
     * @param intent 路由意图数据
     */
    private fun populateRoomState(driver: AlleTorDriver, joinRoomBean: JoinRoomBean, intent: RoomIntentData?) {

        // 更新数据源
        driver.getRoomDataManager().initData(joinRoomBean)

        driver.provideX(RoomBlocks.joinRoomBlock, joinRoomBean)

        driver.provideX(RoomBlocks.myInfoInRoomBlock, MyInfoInRoom().apply {
            this.joinRoomTime = System.currentTimeMillis()
            this.consumeLevel = joinRoomBean.roomerModel?.consumeLevel ?: 0
            this.haveDoubleBuff = joinRoomBean.roomerModel?.individualBuff ?: false
            // isOwner is true only when the current user id equals the room creator.
            this.isOwner = UserSession.getCurrentUserId() == joinRoomBean.chatRoomModel.creator
            this.isManager = joinRoomBean.roomerModel != null && joinRoomBean.roomerModel.role == RoomUser.ROLE_MANAGER
            this.chatRoomToken = joinRoomBean.token
            this.invisibilityCloakStatus = joinRoomBean.roomerModel?.invisibilityCloakStatus ?: 0
            this.isFriendlyStatus = joinRoomBean.roomerModel?.isFriendlyStatus ?: false
            val authInfo = joinRoomBean.audioAuthInfo
            // The audio auth info is stored only with a non-empty token; otherwise it stays unset
            // and an error is logged with the room id.
            if (authInfo?.token?.isEmpty() == false) { // token非空
                this.audioAuthInfo = authInfo
            } else {
                SLogHolder.logger.e("WelneLor_token", "join 接口返回的token为空,roomId = ${joinRoomBean.roomId}")
            }
            this.me = joinRoomBean.roomerModel
            // Without a roomer model, both seat and mic states default to the string "0".
            this.seatState = joinRoomBean.roomerModel?.microState ?: "0"
            this.micState = joinRoomBean.roomerModel?.microSwitchState ?: "0"
        })

        // The seat state is parsed from microState with toInt(), so it must be numeric. A missing
        // roomer model or microState yields seat 0.
        driver.provideX(RoomBlocks.seatStateBlock, SeatState(joinRoomBean.roomerModel?.microState?.toInt() ?: 0))

        // The owner block is provided only when the response includes an owner model.
        joinRoomBean.ownerModel?.let { driver.provideX(RoomBlocks.roomOwnerBlock, RoomOwner(it)) }

        // A music station takes priority, then climate, then a plain background. Example: with a
        // station and a backgroundModel, bgUrl is the background URL; with a station and only a
        // climate, it is the climate URL; with a station alone, it is the station cover.
        driver.provideX(RoomBlocks.roomMoodConfigBlock, RoomMoodConfig().apply {
            if (joinRoomBean.chatRoomModel?.musicStationModel != null) {
                this.radioId = joinRoomBean.chatRoomModel?.musicStationModel?.id ?: 0L
                this.radioName = joinRoomBean.chatRoomModel?.musicStationModel?.name ?: ""
                this.bgUrl = if (joinRoomBean.chatRoomModel?.backgroundModel != null) {
                    joinRoomBean.chatRoomModel?.backgroundModel?.backgroundUrl
                } else if (joinRoomBean.chatRoomModel?.climateModel != null) {
                    joinRoomBean.chatRoomModel?.climateModel?.backgroundUrl
                } else {
                    joinRoomBean.chatRoomModel?.musicStationModel?.coverImageUrl
                }
            } else if (joinRoomBean.chatRoomModel?.climateModel != null) {
                this.climateConfig = joinRoomBean.chatRoomModel?.climateModel
                this.bgUrl = if (joinRoomBean.chatRoomModel?.climateModel != null) {
                    joinRoomBean.chatRoomModel?.climateModel?.backgroundUrl
                } else if (joinRoomBean.chatRoomModel?.backgroundModel != null) {
                    joinRoomBean.chatRoomModel?.backgroundModel?.backgroundUrl
                } else {
                    joinRoomBean.chatRoomModel?.background
                }
            } else {
                // A missing or non-numeric background id, such as "abc", falls back to bgId 1.
                this.bgId = joinRoomBean.chatRoomModel?.backgroundModel?.id?.toLongOrNull() ?: 1L
                this.bgUrl = joinRoomBean.chatRoomModel?.backgroundModel?.backgroundUrl
            }
            // The background model is stored whichever branch ran.
            this.backgroundModel = joinRoomBean.chatRoomModel?.backgroundModel
        })

        driver.provideX(RoomBlocks.roomInfoBlock, RoomInfo().apply {
            createClassifyCode = joinRoomBean.chatRoomModel?.classifyCode ?: 0
        })

        // The challenge block is provided only for a positive callUpCount.
        if (joinRoomBean.callUpCount > 0) {
            driver.provideX(RoomBlocks.challengeInputBlock, ChallengeInput().apply {
                this.callUpCount = joinRoomBean.callUpCount
            })
        }

        driver.provideX(RoomBlocks.roomIntentDataBlock, intent)
        // The join code may be null here.
        driver.provideX(RoomBlocks.stringBlock, intent?.joinCode)
        driver.provideX(RoomBlocks.fieldLevelConfigsBlock, DataConvertUtil.loadFieldLevelConfigs())

        DataConvertUtil.fillRoomMountInfo(driver)

        // Only an entryMsgMerge value of 1 stores true; any other value stores false.
        ChatMKVUtil.putBoolean("switch_merge_enter_message", if (1 == joinRoomBean.entryMsgMerge) true else false)

        logInfo(this@AlleTorEnterHelper, "alleTor", "加入房间成功 roomId = ${joinRoomBean.roomId}")
    }

    /**
     * Handles transport or HTTP errors, where no driver has been created by this request.
     */
    private fun handleJoinFailure(intent: RoomIntentData, message: String?, joinCallback: ((JoinResult) -> Unit)?, startSuccess: Boolean, eventId: String?) {
        if (!OptimizeEnterHelper.isCharacterA()) {
            LoadingDialog.getInstance().dismiss()
        }

        //滑房不弹窗加入房间失败信息
        if (!intent.isSlideRoom) {
            toast(message.toString())
        }
        SLogHolder.logger.writeClientError(100701018, "加入房间失败，调用退出接口")
        logInfo(this@AlleTorEnterHelper, "alleTor", "加入房间失败，调用退出接口")

        // The driver comes from getAlleTorDriver(). Exit runs first, then quit or leave, then
        // timers, then the room action. Each step resolves the driver again through the registry
        // and is skipped when that resolution returns null.
        val target = getAlleTorDriver()
        val roomId = AlleTorDriverRegistry.resolveDriver(driver = target)?.let { it.roomId }
        val exitModel = ExitParamModel(target, roomId)
        RoomExitManager.exitRoom(exitModel)
        val targetDriver = AlleTorDriverRegistry.resolveDriver(driver = target)
        if (targetDriver != null) {
            // A non-slide driver quits the room, while a slide-room driver only leaves it.
            targetDriver.run { if ((AlleTorDriverRegistry.resolveDriver(driver = target)?.isSlideRoom == true).not()) quitRoom() else leaveRoom() }
        }
        val targetDriver2 = AlleTorDriverRegistry.resolveDriver(driver = target)
        if (targetDriver2 != null) {
            targetDriver2.stopRoomTimers()
        }
        val targetDriver3 = AlleTorDriverRegistry.resolveDriver(driver = target)
        targetDriver3?.updateRoomAction("room_error")

        if (joinCallback != null) {
            val joinResult = JoinResult()
            // The callback receives code -1 with no driver.
            joinResult.code = -1
            joinCallback.invoke(joinResult)
        }

        // 通知
        if (startSuccess) {
            OptimizeEnterHelper.getJoinCallback()?.onJoinFail(eventId)
        }

        JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(intent))
    }

    /**
     * 通过房间ID加入房间
     * @param dataBus DataBus
     * @param roomId 房间ID
     * @param joinMode 作为进房类型传给接口
     * @param recPageId 推荐扩展信息
     * @param joinCode 加入口令
     * @param callback 加入结果回调，携带Driver和错误信息
     */
    fun joinRoomById(dataBus: DataBus?, roomId: String, joinMode: Int?, recPageId: String?, joinCode: String?, callback: AlleTorDriver.RoomJoinCallBack) {
        // Unlike enterRoom, this path shows no loading, does no floating-window check, launches no
        // activity and dispatches no aspect failure. joinMode defaults to 1.
        AlleTorRequests.joinChatRoom(roomId, joinMode = joinMode ?: 1, recPageId = recPageId, joinCode = joinCode).subscribe(HttpSubscriber.create(object : IHttpCallback<JoinRoomBean> {
            override fun onNext(t: JoinRoomBean?) {
                if (t == null) {
                    // A null body reports failure with error code S10001 and no driver.
                    callback.onJoinResult(null, false, ChatRoomError().also { it.msg = "进入房间接口异常";it.code = "S10001"})
                } else {
                    if (t.joinResult) {
                        // A minimal intent carries only the room id and the join mode, stored as
                        // joinType.
                        val tmp = RoomIntentData()
                        tmp.roomId = roomId
                        tmp.joinType = joinMode

                        val driver = startRoomDriver(t, tmp)

                        callback.onJoinResult(driver, true, null)
                    } else {
                        // A server rejection is reported only through this toast, closing a top
                        // AlleTorActivity, and, for code 40, the verification page. The callback
                        // is not called in this branch.
                        toast(t.joinFailedDesc)
                        val activity: Activity? = AppListenerHelper.getTopActivity()
                        // On failure, a AlleTorActivity on top is closed because no room will
                        // back it.
                        if (activity is AlleTorActivity) {
                            activity.finish()
                        }
                        // 根据后台错误码进行进一步处理
                        if (t.joinFailedCode == 40) {
                            openValidatePage()
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                // A transport error reports failure with a null ChatRoomError, then toasts the
                // message.
                callback.onJoinResult(null, false, null)
                toast(message.toString())
            }
        }))
    }


}
