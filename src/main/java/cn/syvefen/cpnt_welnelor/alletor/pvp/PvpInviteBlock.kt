/*
 * Turns invite and PK-seat messages into actions on the PVP mode view and into replies to the
 * server. An invite message with actionType "1" opens a two-button dialog whose confirm button
 * replies through sendInviteResponse, which DialogApplyAgreeListener also calls. Seat take and
 * leave messages, and role changes of the current user, are forwarded to the view on the UI
 * thread. The view is looked up again on every access, preferring an already loaded proxy and
 * loading one otherwise. Replies from the server are shown only as toasts.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import app.profile.UserSession
import android.annotation.SuppressLint
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import com.walid.rxretrofit.HttpSubscriber
import playmode.view.PvpModeProxy
import alletor.slice.SliceRegistry

/**
 * 邀请Blcok：邀请用户上麦位、发送麦位等
 */
class PvpInviteBlock(internal val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * A getter, so every read repeats the lookup: getProxy first, then loadModeView when that
     * gives no view. Reading it can therefore load the PVP mode view as a side effect.
     */
    val  pvpView : PvpView?  get() = (blockContainer.getAlleTorRtc()?.
            getProxy(PlayMode.PVP) as PvpModeProxy?)?.getPvpView() ?:
            (blockContainer.getAlleTorRtc()?.
            loadModeView(PlayMode.PVP) as PvpModeProxy?)?.getPvpView()




    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.PVP_SEAT_UP_RECEIVE ||
                msgType == BlockMessage.PVP_TAKE_SEAT||
                msgType == BlockMessage.PVP_LEAVE_SEAT ||
                msgType == BlockMessage.MSG_UPDATE_USER_ROLE
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {

        when(msgType) {
            BlockMessage.PVP_SEAT_UP_RECEIVE -> {
                //收到上麦消息，开始弹出邀请上麦窗口
                runOnUIThread {
                    // A payload that is not a map, or a missing key, yields null, and no dialog
                    // follows.
                    val map = data as? Map<*, *>
                    val actionType = map?.get("actionType") as String?
                    val content = map?.get("content") as String?
                    if (actionType == "1") {
                        val userIdEcpt = map?.get("userIdEcpt") as String?
                        showInviteDialog(content,userIdEcpt)
                    }
                }
            }
            BlockMessage.PVP_TAKE_SEAT -> {
                //上PK位置
                val seatInfo = data as? SeatInfo
                runOnUIThread {
                    if (seatInfo != null) {
                        pvpView?.takeSeat(seatInfo)
                    } else {
                        logError(this,TAG,"上PK位数据解析异常，seatInfo is null")
                    }
                }
            }
            BlockMessage.PVP_LEAVE_SEAT -> {
                //下PK位置
                runOnUIThread {
                    // Unlike the take-seat branch, parsing happens inside the UI task, and a null
                    // seatInfo or seatNo is logged.
                    val seatInfo = data as? SeatInfo
                    val seatNo = seatInfo?.seatNo
                    if (seatNo != null) {
                        pvpView?.leaveSeat(seatNo)
                    } else {
                        logError(this,TAG,"下PK位数据解析异常，seatNo is null")
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                val roomUser = data as? RoomUser ?: return
                // Role changes of other users return before any UI work is posted.
                if (roomUser.userId != UserSession.getCurrentUserId()) {
                    return
                }
                runOnUIThread {
                    pvpView?.updateUIForRoleChanged(roomUser.role)
                }
            }

            else -> {

            }
        }
}


    /**
     *邀请上麦弹窗
     */
    private fun showInviteDialog(content: String?, userIdEcpt: String?) {
        if (cannotShowDialog()) {
            return
        }
        // Without a roundId from the pvp service there is nothing to answer, so no dialog is shown
        // and no exposure is tracked.
        val roundId = blockContainer.getService(SliceRegistry.pvpKey)?.roundId ?: return
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = "参赛邀请"
            // Null content is shown as empty text.
            this.content = content.orEmpty()
            cancelText = "忽略请求"
            confirmText = "同意"
            // Confirm replies with respondType 1 and respond 1; DialogApplyAgreeListener sends
            // respondType 2 with the same respond value.
            confirmListener = {
                // 同意参赛，上麦
                sendInviteResponse(roundId,1,1,userIdEcpt)
                PvpAnalytics.trackClick(blockContainer.dataBus, "yaoqingtanchuang_queren")
            }
            cancelListener = {
                // 忽略邀请
                PvpAnalytics.trackClick(blockContainer.dataBus, "yaoqingtanchuang_quxiao")
            }
        }).showDialog(fragmentManager)
        // Exposure is tracked as soon as showDialog is called, before the user picks a button.
        PvpAnalytics.trackPageExposure(blockContainer.dataBus, "cansaicaoqingtanchuang")
    }

    /**
     * 发送对上麦邀请的回复，并提示接口返回的信息
     */
    @SuppressLint("CheckResult")
    fun sendInviteResponse(roundId: String, respondType: Int?, respond: Int?, targetUserIdEcpt: String?) {
        // respondType and respond may be null and are passed through unchanged. The returned
        // subscription is discarded, so the request cannot be cancelled from here.
        AlleTorRequests
            .pvpSeatUpRespond(respondType,respond,targetUserIdEcpt, blockContainer.roomId,roundId)
            .subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
                override fun success(result: RequestResult<Any>?) {
                    // A null result or resMsg shows an empty toast.
                    toast(result?.resMsg.orEmpty())
                }

                override fun error(code: Int, message: String?) {
                    // Only the message text is shown; the error code is not displayed.
                    toast(message.orEmpty())
                }
            })
    }

    companion object {
        const val TAG = "PvpInviteBlock"
    }
}
