/*
 * Talks to the party-room backend and tears down a room when it is dismissed. The entry-animation
 * methods send or read a per-room switch through AlleTorRequests, keyed by the driver's roomId. On
 * a successful result they hand it to the caller's lambda; on a failed result they toast failedMsg
 * instead. handleRoomDismiss picks one exit path from the extMap contents and each path follows
 * the same order: call RoomExitManager.exitRoom with a follow-up lambda, then quitRoom or
 * leaveRoom depending on isSlideRoom, then clearInstance. updateRoomDressUp edits the dress model
 * held in the driver's join-room block.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import android.annotation.SuppressLint
import cn.syvefen.android.chatroom.bean.RoomDressModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CloseJoinGroupInvitation
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomFinishModel
import cn.syvefen.cpnt_welnelor.callback.ICommonBtnCallBack
import cn.syvefen.cpnt_welnelor.alletor.ISlideContainer
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.buildOnlineUserList
import cn.syvefen.cpnt_welnelor.alletor.asDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.RoomDialogUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.room.exit.ExitParamModel
import app.util2.GsonUtils2
import java.util.HashMap

class RoomAssistant : BaseAssistant() {

    /**
     * Sends the switch to the server as "0" or "1", chosen by select. The callback runs only when
     * the response is non-null and result is true; a null response toasts an empty string.
     */
    fun ctrlEnterAnimSwitch(soulHouseDriver: AlleTorDriver?, switch: Boolean, function: (() -> Unit)?) {
        AlleTorRequests.ctrlEnterAnimSwitch(asDriver(soulHouseDriver)?.roomId, (switch).select("0", "1"))
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                // Only defers to the base handler, so neither the callback nor a toast fires on
                // transport errors.
                override fun onError(errCode: Int, errorMessage: String?) {
                    super.onError(errCode, errorMessage)
                }

                override fun onNext(t: RequestResult<Any>?) {
                    if (t != null && t.result) {
                        function?.invoke()
                    } else {
                        toast(t?.failedMsg ?: "")
                    }
                }

            }))
    }

    /**
     * Reads the room's current entry-animation state. t.data is passed through as-is, so the
     * callback may receive null even on success.
     */
    fun getRoomCurEnterAnimSwitchState(soulHouseDriver: AlleTorDriver?, function: ((Int?) -> Unit)?) {
        AlleTorRequests.getRoomCurEnterAnimSwitchState2(asDriver(soulHouseDriver)?.roomId)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Int>>() {
                override fun onError(errCode: Int, errorMessage: String?) {
                    super.onError(errCode, errorMessage)
                }

                override fun onNext(t: RequestResult<Int>?) {
                    if (t != null && t.result) {
                        function?.invoke(t.data)
                    } else {
                        toast(t?.failedMsg ?: "")
                    }
                }

            }))
    }


    /**
     * Nothing happens when user is null. A null RoomFinishModel also stops here, so the exposure
     * event and the page only appear after a non-null response.
     */
    fun getRoomDismissInfo(roomIdEcpt: String?, user: RoomUser?) {
        user?:return
        WelneLorApi.getCloseGroupData(roomIdEcpt)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RoomFinishModel>() {
                override fun onNext(t: RoomFinishModel?) {
                    t ?: return
                    RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_ExitPop", HashMap<String, Any>())
                    // Waits 1000 ms on the main thread and checks the top activity at that moment,
                    // not at response time. roomIdEcpt goes into the party-over page URL unchanged
                    // as the roomId parameter.
                    LightExecutor.runOnMainDelayed(1000L) {
                        val activity = AppListenerHelper.getTopActivity()
                        if (activity != null) {
                            ChatRoomRouter
                                .openRouteUrl("${Const.appBaseUrl}chatroom-v3/#/party-over?roomId=${roomIdEcpt}&fullScreen=true&viewport=cover")
                        }
                    }
                }
            }))
    }

    /**
     * Branches, checked in this order: extMap null ends with a toast and no settlement page. A
     * slide room inside AlleTorActivity with slide push enabled shows the party-close view.
     * adminDisband "1" shows the violation dialog. A messageNotice key leads to the group
     * invitation. Anything else is a plain exit.
     */
    @SuppressLint("CheckResult")
    fun handleRoomDismiss(soulHouseDriver: AlleTorDriver, extMap: Map<String, String?>?) {
        extMap ?: run {
            ToastPresenter.showString("房主已解散派对")
            logInfo(this@RoomAssistant, "soulHouse", "房主已解散派对，关闭房间,extMap为空 不展示结算页")
            RoomExitManager.exitRoom(ExitParamModel(soulHouseDriver, roomId = soulHouseDriver.roomId))
            // Non-slide rooms call quitRoom and slide rooms call leaveRoom; clearInstance always
            // runs last in every branch.
            soulHouseDriver.run { if (!soulHouseDriver.isSlideRoom) quitRoom() else leaveRoom() }
            soulHouseDriver.clearInstance()
            return
        }

        // A page whose current router path is "/web/web" is finished first, so it does not remain
        // on top of the exit flow.
        val activity = AppListenerHelper.getTopActivity()
        if (activity != null && CommonUtil.isCurrentRouterPath("/web/web")) {
            activity.finish()
        }
        // These values are read before any teardown, because the invitation lambda later uses
        // roomId and roomOwner after clearInstance has run.
        val isOwner = soulHouseDriver.myInfoInRoom.isOwner
        val roomId = soulHouseDriver.roomId
        //房主
        val roomOwner = soulHouseDriver.roomOwner.owner
        // The slide shortcut needs all three: the helper flag, an AlleTorActivity as top activity,
        // and a driver whose isSlideRoom is true.
        val enableSlidePush = ChatRoomHelper.isSlidePushEnabled()
        if (enableSlidePush && activity is AlleTorActivity) {
            val isSlide = asDriver(soulHouseDriver)?.isSlideRoom == true
            if (isSlide) {
                RoomExitManager.exitRoom(ExitParamModel(asDriver(soulHouseDriver), roomId = asDriver(soulHouseDriver)?.roomId), function = {
                    (activity as AlleTorActivity).showPartyClose()
                })
                asDriver(soulHouseDriver)?.leaveRoom()
                asDriver(soulHouseDriver)?.clearInstance()
                return
            }
        }
        //房主违规被系统解散
        if (extMap["adminDisband"] == "1") {
            // The dialog is scheduled 800 ms after the exitRoom follow-up, on whatever activity is
            // on top then; if none is on top, nothing is shown.
            logInfo(this@RoomAssistant, "soulHouse", "被系统解散，需要弹违规弹窗")
            RoomExitManager.exitRoom(ExitParamModel(asDriver(soulHouseDriver), roomId = asDriver(soulHouseDriver)?.roomId), function = {
                LightExecutor.runOnMainDelayed(800) {
                    val topActivity = AppListenerHelper.getTopActivity()

                    topActivity?.let { ac ->
                        val title = ac.getString(R.string.c_vp_voice_party_close_tip)
                        // Owners get one description string and other members get a different one.
                        val des = (isOwner).select(ac.getString(R.string.c_vp_voice_party_close_des), ac.getString(R.string.c_vp_voice_party_close_des_normal))
                        RoomDialogUtil.showConfirmDialog(
                            ac, title, des, ac.getString(R.string.string_cancel), ac.getString(R.string.confirm_only), object : ICommonBtnCallBack {
                                // Both button handlers are empty, so neither choice triggers any
                                // further action from here.
                                override fun sureClick() {
                                }

                                override fun cancelClick() {
                                }
                            })
                        logInfo(this@RoomAssistant, "exit", "弹违规弹窗弹出")
                    }
                }
            })
            asDriver(soulHouseDriver)?.run { if (!(asDriver(soulHouseDriver)?.isSlideRoom == true)) quitRoom() else leaveRoom() }
            asDriver(soulHouseDriver)?.clearInstance()
            return
        } else {
            // The online user list is built while the driver still holds room state; it later
            // becomes the invitation's userList.
            val list = asDriver(soulHouseDriver).buildOnlineUserList()
            if (extMap.containsKey("messageNotice")) { //派对有文字消息创建群组，解散时，引导用户加入文字群组
                logInfo(this@RoomAssistant, "exit", "解散时创建文字群组用,引导用户加入文字群组")
                // A missing or unparsable messageNotice yields null, which makes the delayed
                // lambda return before navigating.
                val messageInvitation = GsonUtils2.fromJson(
                    extMap["messageNotice"],
                    CloseJoinGroupInvitation::class.java
                )
                // Leaves the IM channel before the room exit starts.
                asDriver(soulHouseDriver)?.getImChannel()?.leaveChannel()
                logInfo(this@RoomAssistant, "soulHouse", "解散时创建文字群组用,引导用户加入文字群组")
                RoomExitManager.exitRoom(ExitParamModel(asDriver(soulHouseDriver), roomId = asDriver(soulHouseDriver)?.roomId), function = {
                    LightExecutor.runOnMainDelayed(1000) {
                        messageInvitation ?: return@runOnMainDelayed
                        //1.在线成员，2.房主信息，3.消息数据
                        val postcard = SoulRouter.instance().build("/chat/joinGroupInvitation")
                        // Fills the invitation with the values captured before teardown and sends
                        // it to "/chat/joinGroupInvitation" under the key
                        // "dismissInviteJoinGroup".
                        messageInvitation.roomId = roomId
                        messageInvitation.roomOwner = roomOwner
                        messageInvitation.userList = list
                        postcard.withSerializable("dismissInviteJoinGroup", messageInvitation)
                            .navigate()
                        logInfo(this@RoomAssistant, "exit", "群组引导信息页面显示")
                    }
                })
                asDriver(soulHouseDriver)?.run { if (!(asDriver(soulHouseDriver)?.isSlideRoom == true)) quitRoom() else leaveRoom() }
                asDriver(soulHouseDriver)?.clearInstance()
                return
            } else {
                val topActivity = AppListenerHelper.getTopActivity()
                val chatConfigModel = soulHouseDriver.chatRoomModel
                if (topActivity != null && CommonUtil.isCurrentRouterPath("/web/web")) {
                    topActivity.finish()
                }
                // The slide flag and container are captured before clearInstance, because the
                // exitRoom lambda needs them afterwards.
                val isSlidingPageShowExitCall = soulHouseDriver.isSlideRoom
                // Looked up in the container's dataBus under AlleTorDataKeys.slideContainer. It is
                // null when the container, the dataBus or the entry is absent, and then no close
                // view is shown.
                val slideContainer: ISlideContainer? = soulHouseDriver.getContainer()?.let { cc ->
                    cc.dataBus?.let {
                        it.get(AlleTorDataKeys.slideContainer)
                    }
                }
                RoomExitManager.exitRoom(ExitParamModel(soulHouseDriver, roomId = soulHouseDriver.roomId), function = {
                    if (isSlidingPageShowExitCall) {
                        slideContainer?.showPartyClose()
                    }
                })
                soulHouseDriver.run { if (!isSlidingPageShowExitCall) quitRoom() else leaveRoom() }
                soulHouseDriver.clearInstance()
                return
            }
        }
    }


    /**
     * Only state "open" keeps dressImage; any other value, null included, stores "". For example,
     * state "close" with image "a.png" stores "". Nothing changes when the driver or its join-room
     * block is null.
     */
    fun updateRoomDressUp(soulHouseDriver: AlleTorDriver?, state: String?, dressImage: String?) {
        asDriver(soulHouseDriver)?.let {
            it.getX(RoomBlocks.joinRoomBlock)?.let { jrb ->
                jrb.roomDressModel?.let {
                    if (state != "open") {
                        it.dressImage = ""
                    } else {
                        it.dressImage = dressImage
                    }
                } ?: run {
                    //close or open
                    val model = RoomDressModel()
                    // No model exists yet, so a new RoomDressModel is built with the same
                    // open/other rule and attached to the block.
                    if (state != "open") {
                        model.dressImage = ""
                    } else {
                        model.dressImage = dressImage
                    }
                    jrb.roomDressModel = model
                }
            }
        }
    }

}
