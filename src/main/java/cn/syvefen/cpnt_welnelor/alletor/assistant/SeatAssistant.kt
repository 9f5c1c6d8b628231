/*
 * Changes the current user's mic state in a room through a request and applies the change locally
 * only after the server accepts it. toggleMic sends the room id and the numeric mic state, and
 * MicToggleCallback handles the reply. On success the callback runs the caller's callback,
 * switches the engine mic, rewrites the micStateBlock value through MicStateUpdater, records
 * analytics and pushes a mic-state UI update for the current user. On failure it only shows the
 * server's message.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import app.analytics.ChatRoomAnalytics
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.asDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.profile.UserSession

class SeatAssistant : BaseAssistant() {

    fun toggleMic(driver: AlleTorDriver?, micState: String, callback: (() -> Unit)? = null) {
        // The room id is null when the driver cannot be resolved or is exiting, and the request is
        // still sent; micState must be numeric text, because toInt throws otherwise.
        val roomId = asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.roomId
        AlleTorRequests.toggleMic(roomId, micState.toInt())
            .subscribe(
                HttpSubscriber.create(
                    MicToggleCallback(
                        callback,
                        micState,
                        driver,
                        this
                    )
                )
            )
    }
    private class MicToggleCallback(
        private val callback: (() -> Unit)?,
        private val micState: String,
        private val driver: AlleTorDriver?,
        private val assistant: SeatAssistant
    )  :HttpCallback<RequestResult<Any>>(true) {
        override fun onNext(result: RequestResult<Any>?) {

            // A null result counts as failure, like result == false.
            if (result?.result ?: false) {
                callback?.invoke()
                RoomChatEngineManager.getInstance()
                    .enableMic(micState == "1")
                logInfo(this, "token", "SeatAssistant toggleMic, call enableMic:${micState == "1"}")
                // The driver is checked again when the response arrives, so a room that began
                // exiting after the request gets no block update.
                asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.observeX(RoomBlocks.micStateBlock)?.update(MicStateUpdater(micState))
                ChatRoomAnalytics.trackMicClick(
                    micState,
                    asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.myInfoInRoom?.isOwner() ?: false,
                    asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.getX(RoomBlocks.roomIntentDataBlock)?.recExt
                )
                assistant.updateUI(
                    driver, BlockMessage.MSG_UPDATE_USER_MIC_STATE,
                    RoomUser().apply {
                        this.userId = UserSession.getCurrentUserId()
                        this.microSwitchState = micState
                    })
            } else {
                result?.failedMsg.toString().toast()
            }
        }


        class MicStateUpdater(private val micState: String) : IUpdate<MicState> {
            override fun update(oldValue: MicState?): MicState? {
                // With no previous value it starts from MicState(true, false); otherwise it
                // mutates and returns the old object itself. For example, "2" only sets
                // isMicBanned and leaves isMicClosed as it was, and an unknown state returns the
                // value unchanged.
                val newValue = oldValue ?: MicState(true, false)
                when (micState) {
                    "0" -> {
                        newValue.isMicClosed = true
                    }
                    "1" -> {
                        newValue.isMicClosed = false
                    }
                    "2" -> {
                        newValue.isMicBanned = true
                    }
                }
                return newValue
            }
        }


        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
        }}
}
