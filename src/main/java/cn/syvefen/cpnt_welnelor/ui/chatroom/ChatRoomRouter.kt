/*
 * Routes requests to join chat rooms and opens H5 or router pages. Every public join method builds
 * or forwards a RoomIntentData into joinRoom. joinRoom checks the ids, prepares room resources
 * when no room is active, then calls checkCanEnterRoom. That method first asks
 * needReturnAbnormalExitRoom whether the server still holds the user in some room. It then enters
 * fresh, reopens the current room, refuses the join, or runs checkTargetRoomStatus → joinPreCheck.
 * joinPreCheck's server verdict either hands the switch to the open room, or exits the current
 * room and enters the new one. The current room comes from getAlleTorDriver resolved through
 * AlleTorDriverRegistry, and most refusals clear the saved last room id.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_welnelor.dialog.UserInLastRoomDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.AlleTorEnterHelper
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.data.PreJoinCheckModel
import cn.syvefen.cpnt_welnelor.alletor.data.SoulLiveHouseEntranceModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import chatroom.join.JoinRoomAspectDispatcher
import app.analytics.ChatRoomAnalytics
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.room.exit.ExitParamModel
import app.thumbnail.ObjectCache
import com.walid.rxretrofit.HttpSubscriber

/**
 * 聊天室路由中心
 * 统一管理聊天室的所有路由和跳转逻辑
 */
object ChatRoomRouter {

    /**
     * 检查目标房间状态
     */
    private fun checkTargetRoomStatus(data: RoomIntentData, callBack: ((PreJoinCheckModel) -> Unit)? = null) {
        alleTorInfo("ChatRoomRouter", "checkTargetRoomStatus")

        // 检查拍卖状态
        if (CommonUtil.isAuctionWinnerOrOwner(getAlleTorDriver())) {
            // The dialog is looked up 800 ms later on the main thread. If no FragmentActivity is
            // on top at that moment, no dialog is shown and the join goes no further.
            LightExecutor.runOnMainDelayed(800L) {
                val context = AppListenerHelper.getTopActivity() as? FragmentActivity
                if (context != null) {
                    CommonUtil.showAuctionWarningDialog(getAlleTorDriver(), false, context.supportFragmentManager, block = {
                        alleTorInfo("ChatRoomRouter", "checkTargetRoomStatus showAuctionWarningDialog")
                        joinPreCheck(data, callBack)
                    })
                }
            }
            return
        }

        joinPreCheck(data, callBack)
    }

    /**
     * 检查房间并进入
     */
    private fun checkCanEnterRoom(driver: AlleTorDriver?, data: RoomIntentData) {
        // The driver is resolved once, before the server lookup, so the branches below compare
        // against the room that was active when the join started.
        val actualDriver = AlleTorDriverRegistry.resolveDriver(driver = driver)
        // The callback receives either the server-reported room id (the user chose to return to
        // it) or an empty string, which keeps the requested id.
        needReturnAbnormalExitRoom(data.roomId) { lastRoomIdInServer ->
            val targetRoomId = if (lastRoomIdInServer.isNotEmpty()) lastRoomIdInServer else data.roomId
            // Writing the id back into data means enterRoom, checkTargetRoomStatus and any failure
            // dispatch all use the redirected room.
            data.roomId = targetRoomId
            if (actualDriver == null) {
                // With no active room, entry only happens when
                // AudioPlayUtil.hasConflictingHolder(true, HolderType.ChatRoom) is false;
                // otherwise nothing happens.
                if (!AudioPlayUtil.hasConflictingHolder(true, HolderType.ChatRoom)) {
                    AlleTorEnterHelper().enterRoom(data)
                }
            } else if (actualDriver.roomId == targetRoomId) {  // 服务端返回的roomId和当前房间一致时不重新进房
                // joinMode 1, the default in joinRoomByParams, clears showBigRoom on the existing
                // driver.
                if (data.joinMode == 1) {
                    actualDriver.showBigRoom = false
                }
                // Room already in the foreground: no activity is started; a user homepage on top
                // is finished instead.
                val bool = CommonUtil.isRoomActiveInForeground()
                if (bool) {
                    alleTorInfo("ChatRoomRouter", "checkCanEnterRoom isRecommendRealInRoomNoLevitate")

                    val activity = AppListenerHelper.getTopActivity()
                    if (activity != null && CommonUtil.isCurrentRouterPath("/account/userHomepage")) {
                        activity.finish()
                    }
                } else {
                    // Otherwise the room activity is started again with the request's extras.
                    // driverKey is added only when non-empty.
                    actualDriver.setBlindGift(data.openGiftBoard)
                    alleTorInfo("ChatRoomRouter", "checkCanEnterRoom AlleTorActivity.start")
                    val intent =
                        Intent(ChatRoomModule.getApplication(), AlleTorActivity::class.java).apply {
                            putExtra("roomId", targetRoomId)
                            putExtra("joinType", data.joinType)
                            putExtra("sourceCode", data.sourceCode)
                            putExtra("sourceType", data.sourceType)
                            putExtra("algExt", data.recExt)
                            putExtra("isSlideRoom", data.isSlideRoom)
                            putExtra("joinMode", data.joinMode)
                            putExtra("fromRecommend", data.fromRecommend)
                            if (!TextUtils.isEmpty(actualDriver.driverKey)) {
                                putExtra("driverKey", actualDriver.driverKey)
                            }
                            // FLAG_ACTIVITY_NEW_TASK is required because the intent is launched
                            // from the application context rather than from an activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    AlleTorActivity.start(ChatRoomModule.getApplication(), intent)
                }
                // joinType 5 gets the already-in-this-party toast whether or not the room was in
                // the foreground.
                if (data.joinType == 5) {
                    toast("你已在这个派对中")
                }
            } else {
                // 用户为房主, 提示不能进入
                if (actualDriver.myInfoInRoom.isOwner) {
                    toast("你正在聊天室哦,暂不能进入")
                    CommonUtil.saveLastRoomId("")
                    JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(data))
                } else {
                    checkTargetRoomStatus(data)
                }
            }
        }
    }

    /**
     * 检查LiveHouse票券
     */
    private fun checkLiveHouseTickets(roomId: String?) {
        // A null or empty room id is logged and no request is sent.
        if (roomId == null || roomId.isEmpty()) {
            logError(this, "NovaLiveHouse", "checkNovaLiveHouseTickets failed，roomId is empty")
            return
        }
        // The popup info is handled by LiveHouseCheckSubscriber, which shows the ticket dialog.
        AlleTorRequests.getLiveHousePopInfo(roomId).subscribe(LiveHouseCheckSubscriber())
    }

    /**
     * Asks the server whether data.roomId may be joined and acts on the answer. It is reached only
     * through checkTargetRoomStatus.
     */
    private fun joinPreCheck(data: RoomIntentData, callback: ((PreJoinCheckModel) -> Unit)?) {
        alleTorInfo("ChatRoomRouter", "joinPreCheck roomId:${data.roomId}")
        AlleTorRequests.joinPreCheck(data.roomId)
            .subscribe(
                HttpSubscriber.create(
                    object : HttpCallback<PreJoinCheckModel?>() {
                        override fun onNext(t: PreJoinCheckModel?) {
                            // A null body ends here with no toast, failure dispatch or cleared
                            // room id.
                            if (t == null) return

                            if (t.canJoin == true) {
                                // When a callback is supplied, the caller decides what to do with
                                // an allowed join, and nothing else runs here. The call from
                                // checkCanEnterRoom passes none.
                                if (callback != null) {
                                    callback.invoke(t)
                                    return
                                }

                                val driver = getAlleTorDriver()
                                // With no floating mini window and the room detail page as the
                                // current route, the open room handles the switch itself. This
                                // branch posts a "join_other_room" RoomAction into its
                                // roomActionBlock.
                                if (!ZoomOutManager.isLevitateShown() && CommonUtil.isCurrentRouterPath("/chat/chatRoomDetail")) {
                                    alleTorInfo("ChatRoomRouter", "joinPreCheck update KEY_ROOM_ACTION")
                                    AlleTorDriverRegistry.resolveDriver(driver = driver)?.observeX(RoomBlocks.roomActionBlock)?.update {
                                        RoomAction("join_other_room", data)
                                    }
                                } else {
                                    alleTorInfo("ChatRoomRouter", "joinPreCheck 当前是小球状态或者其他界面遮挡聊天室，先退房再进新房间")
                                    // The minimised or covered room is reported as left before it
                                    // is exited.
                                    reportEnterRoomStatus(driver)
                                    // curId is read before the exit so the saved last room id is
                                    // the room being left. The new room is entered only in
                                    // exitRoom's completion block.
                                    val curId = AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomId
                                    val exitParam = ExitParamModel(driver, AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomId)
                                    RoomExitManager.exitRoom(exitParam) {
                                        CommonUtil.saveLastRoomId(curId)
                                        AlleTorEnterHelper().enterRoom(data)
                                    }
                                    // shouldNotUpdate is true only when both the current room and
                                    // the request are slide rooms. Example: current true, request
                                    // false → false → finishActivity = true. Both true → the
                                    // activity is kept.
                                    val shouldNotUpdate = AlleTorDriverRegistry.resolveDriver(driver = driver)?.isSlideRoom == data.isSlideRoom &&
                                            AlleTorDriverRegistry.resolveDriver(driver = driver)?.isSlideRoom == true
                                    // clearRoomUi is called right after exitRoom, not inside its
                                    // completion block.
                                    AlleTorDriverRegistry.resolveDriver(driver = driver)?.clearRoomUi(finishActivity = !shouldNotUpdate)
                                }
                            } else {
                                alleTorInfo("ChatRoomRouter", "joinPreCheck t.forbiddenReason:${t.forbiddenReason}")
                                // Reason 49 leads to the LiveHouse ticket dialog instead of a
                                // toast. This branch neither clears the saved room id nor
                                // dispatches a join failure.
                                if (t.forbiddenReason == 49) {
                                    checkLiveHouseTickets(data.roomId)
                                } else {
                                    // Any other refusal shows the server's description, clears the
                                    // saved room id and dispatches a join failure.
                                    toast(t.forbiddenReasonDesc.toString())
                                    CommonUtil.saveLastRoomId("")
                                    JoinRoomAspectDispatcher.dispatchJoinFailed(JoinRoomAspectParams(data))
                                }
                            }
                        }

                        // A request error toasts the message and clears the saved room id, but
                        // dispatches no join failure.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            logError(this, "ChatRoomRouter", "joinPreCheck onError:$code, $message")
                            toast(message ?: "")
                            CommonUtil.saveLastRoomId("")
                        }
                    },
                ),
            )
    }

    // ========== LiveHouse相关逻辑 ==========

    /**
     * LiveHouse检查订阅者
     */
    internal class LiveHouseCheckSubscriber : HttpSubscriber<RequestResult<SoulLiveHouseEntranceModel>>() {
        /**
         * The dialog needs a non-null result with result true, non-null data and a
         * FragmentActivity on top. Each missing piece is only logged.
         */
        override fun success(tRequestResult: RequestResult<SoulLiveHouseEntranceModel>?) {
            if (tRequestResult == null || !tRequestResult.result) {
                logError(this, "NovaLiveHouse", "preCheck 获取NovaLiveHouse弹框信息失败，result is false")
                return
            }
            val myEntranceModel = tRequestResult.data
            if (myEntranceModel == null) {
                logError(this, "NovaLiveHouse", "preCheck 获取NovaLiveHouse弹框信息失败，data is null")
                return
            }
            val context = AppListenerHelper.getTopActivity() as? FragmentActivity
            if (context != null) {
                RingLiveHouseDialog.newInstance(myEntranceModel).show(context.supportFragmentManager)
            } else {
                logError(this, "NovaLiveHouse", "preCheck NovaLiveHouse弹框失败，topActivity is null")
            }
        }

        /**
         * Errors are only logged; the user sees nothing.
         */
        override fun error(code: Int, message: String?) {
            logError(this, "NovaLiveHouse", "preCheck 获取NovaLiveHouse弹框信息失败，code=$code,message=$message")
        }
    }


    /**
     * 加入房间
     */
    fun joinRoom(data: RoomIntentData) {
        logError(this, "ChatRoomRouter", "start join room...")
        // At least one of roomId and ownerIdEcpt must be non-empty. When both are empty, a join
        // failure is dispatched and client error 100701001 is written with the joinType.
        if (TextUtils.isEmpty(data.roomId) && TextUtils.isEmpty(data.ownerIdEcpt)) {
            val param = JoinRoomAspectParams(data)
            JoinRoomAspectDispatcher.dispatchJoinFailed(param)
            SLogHolder.logger.writeClientError(100701001, "roomId为null，joinType:${data.joinType}")
            return
        }
        val driver = getAlleTorDriver()
        // With no driver, or a driver without a room id, room resources are checked first. Null
        // ids are passed as empty strings, so an owner id alone is enough.
        if (driver == null || TextUtils.isEmpty(driver.roomId)) {
            RoomResUtil.checkAndPrepare(data.roomId ?: "", data.ownerIdEcpt ?: "",
                object : RoomSoReadyCallBack {
                    override fun soLibReady(isSoLibReady: Boolean) {
                        // The resource callback may arrive off the main thread. It is posted to
                        // the main handler because checkCanEnterRoom shows toasts, dialogs and
                        // activities.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getMainHandler().post {
                                logError(this, "ChatRoomRouter", "checkNecessaryRes ok")
                                checkCanEnterRoom(driver, data)
                            }
                        } else {
                            logError(this, "ChatRoomRouter", "checkNecessaryRes ok")
                            checkCanEnterRoom(driver, data)
                        }
                    }
                },
            )
        } else {
            // An active room skips the resource check.
            alleTorInfo("ChatRoomRouter", "start join room driver.roomId:" + driver.roomId)
            checkCanEnterRoom(driver, data)
        }
    }

    /**
     * 通过参数加入房间的便捷方法
     */
    fun joinRoomByParams(
            roomId: String?,
            joinType: Int,
            sourceCode: String = "-100",
            sourceType: Int? = 0,
            recExt: String? = "",
            isSlideRoom: Boolean = false,
            fromRecommend: Boolean = false,
            joinMode: Int = 1,
            jumpUrl: String? = null,
            roomSource: Int = 0,
            ownerIdEcpt: String? = "",
            scene: String? = "",
            ext: String? = null,
            openGiftBoard: Boolean = false,
            joinCode: String? = null,
    ) {
        // sourceCode defaults to "-100", sourceType to 0 and joinMode to 1 unless the caller
        // overrides them.
        val data = RoomIntentData()
        data.roomId = roomId
        data.joinType = joinType
        data.sourceCode = sourceCode
        data.sourceType = sourceType
        data.recExt = recExt
        data.isSlideRoom = isSlideRoom
        data.jumpUrl = jumpUrl
        data.joinMode = joinMode
        data.roomSource = roomSource
        data.fromRecommend = fromRecommend // 是否从推荐流进入的
        data.ownerIdEcpt = ownerIdEcpt
        data.scene = scene
        data.ext = ext
        data.openGiftBoard = openGiftBoard
        data.joinCode = joinCode

        joinRoom(data)
    }

    /**
     * 简化的房间加入方法 - 用最常见的参数调用，sourceCode 固定为 "-100"
     */
    fun joinRoomSimple(
            roomId: String?,
            joinType: Int,
            recExt: String?,
            isSlideRoom: Boolean = false,
            roomSource: Int = 0,
            scene: String? = "",
            ext: String? = null,
            openGiftBoard: Boolean = false,
            joinCode: String? = null,
    ) {
        // Leaves joinMode, fromRecommend, jumpUrl and ownerIdEcpt at joinRoomByParams defaults, so
        // joinMode is 1.
        joinRoomByParams(
                roomId = roomId,
                joinType = joinType,
                sourceCode = "-100",
                sourceType = 0,
                recExt = recExt,
                isSlideRoom = isSlideRoom,
                roomSource = roomSource,
                scene = scene,
                ext = ext,
                openGiftBoard = openGiftBoard,
                joinCode = joinCode,
        )
    }

    /**
     * 带房主信息的房间加入方法 - 专用于有 ownerId 的场景
     */
    fun joinRoomByOwner(
            roomId: String?,
            joinType: Int,
            isSlideRoom: Boolean = false,
            ownerIdEcpt: String? = "",
            scene: String? = "",
            ext: String? = null,
            joinCode: String? = null,
    ) {
        // Passes an empty recExt and keeps roomSource 0, openGiftBoard false and joinMode 1 from
        // the defaults.
        joinRoomByParams(
                roomId = roomId,
                joinType = joinType,
                sourceCode = "-100",
                sourceType = 0,
                recExt = "",
                isSlideRoom = isSlideRoom,
                ownerIdEcpt = ownerIdEcpt,
                scene = scene,
                ext = ext,
                joinCode = joinCode,
        )
    }

    /**
     * 基础房间加入方法 - 最简单的参数
     */
    fun joinRoomBasic(roomId: String?, ownerIdEcpt: String? = "") {
        // joinType is 0 and everything else comes from the defaults of joinRoomByOwner and
        // joinRoomByParams.
        joinRoomByOwner(
                roomId = roomId,
                joinType = 0,
                ownerIdEcpt = ownerIdEcpt,
        )
    }

    /**
     * 根据房间ID加入房间 - 适用于只有房间ID的场景
     */
    fun fetchRoomAndJoin(roomId: String?, joinType: Int, sourceCode: String) {
        // Looks up a room model by the given id and joins with the model's own id. Only joinType
        // and sourceCode are forwarded, so all other fields take the joinRoomByParams defaults.
        AlleTorRequests.getRoomModelByMaster(roomId)
            .subscribe(
                HttpSubscriber.create(
                    object : HttpCallback<RoomModel?>() {
                        override fun onNext(t: RoomModel?) {
                            // A null model ends the flow without a toast or failure dispatch.
                            t?.let {
                                joinRoomByParams(it.id, joinType, sourceCode)
                            }
                        }

                        // Errors only toast the message; no join is attempted.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            toast(message ?: "")
                        }
                    },
                ),
            )
    }


    /**
     * 检查服务器上的上一个房间
     */
    private fun needReturnAbnormalExitRoom(roomId: String?, callBack: ((String) -> Unit)?) {
        // The server is asked only when the "is_request_server" cache flag is not true and no room
        // is active. Otherwise the callback receives "" at once.
        val requestServer = ObjectCache.shared.getValue("is_request_server", Boolean::class.java)
        if (requestServer != true && getAlleTorDriver() == null) {
            AlleTorRequests.getUserUsage()
                .subscribe(
                    HttpSubscriber.create(
                        object : HttpCallback<UserUsageBean?>() {
                            override fun onNext(t: UserUsageBean?) {
                                // The server's roomId is compared as text. Example: requested
                                // "123" and server roomId 123 give "123" == "123", so "" is
                                // returned and the requested room is kept.
                                if (roomId == t?.roomId.toString()) {
                                    if (callBack != null) {
                                        callBack.invoke("")
                                    }
                                    return
                                }
                                // When the server says the user is still in a room, a dialog lets
                                // the user choose. The join then waits for the click, since the
                                // callback only runs from it.
                                if (t != null && t.stillInRoom) {
                                    UserInLastRoomDialog.create(t, roomId?.toLong()).apply {
                                        setOnClickCallback { isNewRoom ->
                                            if (isNewRoom) {
                                                if (callBack != null) {
                                                    callBack.invoke(t.roomId.toString())
                                                }
                                            } else {
                                                if (callBack != null) {
                                                    callBack.invoke("")
                                                }
                                            }
                                        }
                                        val context = AppListenerHelper.getTopActivity() as? FragmentActivity
                                        show(context?.supportFragmentManager)
                                    }
                                } else {
                                    // Not in any room: the requested room is kept.
                                    if (callBack != null) {
                                        callBack.invoke("")
                                    }
                                }
                            }

                            // A failed lookup hands back "", so the join continues with the
                            // requested id.
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                if (callBack != null) {
                                    callBack.invoke("")
                                }
                            }
                        },
                    ),
                )
        } else {
            if (callBack != null) {
                callBack.invoke("")
            }
        }
    }

    /**
     * 上报进房状态信息
     */
    private fun reportEnterRoomStatus(driver: AlleTorDriver?) {
        // Tracks the leave exposure of the room about to be exited. Missing values fall back to
        // "0" or 0, and type is "1" for the owner and "0" otherwise. joinPreCheck calls this just
        // before exitRoom.
        ChatRoomAnalytics.trackLeaveChatRoomExposure(
                room_id = AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomId,
                start_ts = AlleTorDriverRegistry.resolveDriver(driver = driver)?.myInfoInRoom?.joinRoomTime?.toString() ?: "0",
                type = (AlleTorDriverRegistry.resolveDriver(driver = driver)?.myInfoInRoom?.isOwner == true).select("1", "0"),
                roommate_num = AlleTorDriverRegistry.resolveDriver(driver = driver)?.roomUsers?.users?.size?.toString()
                    ?: "0",
                room_type = AlleTorDriverRegistry.resolveDriver(driver = driver)?.joinRoomBean?.chatRoomModel?.classifyCode
                    ?: 0,
                algExt = AlleTorDriverRegistry.resolveDriver(driver = driver)?.getX(RoomBlocks.roomIntentDataBlock)?.recExt,
            )

    }

    /**
     * 打开H5页面
     */
    @Deprecated("尽快使用openH5Router")
    fun openH5Page(url: String) {
        // Opens the H5 activity route with the url and isShare set to false.
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }


    /**
     * 打开路由URL
     */
    fun openRouteUrl(url: String) {
        // Navigates to any route string as given, with no extras.
        SoulRouter.instance().build(url)
            .navigate()
    }

    /**
     * 打开H5页面并带上支付状态
     */
    fun openH5PageWithPayStatus(url: String, payStatus: Int) {
        // Same H5 route as openH5Page, with payStatus added as an int extra.
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", url)
            .withInt("payStatus", payStatus)
            .withBoolean("isShare", false)
            .navigate()
    }
}
