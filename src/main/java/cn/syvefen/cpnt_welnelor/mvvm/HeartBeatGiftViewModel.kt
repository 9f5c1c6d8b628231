/*
 * Handles seat actions in a room: applying for a seat, loading the seat gift, and sending that
 * gift to take a seat, then playing its animation. Every request needs a room id read from the
 * driver found through the DataBus, so setDataBus must be called first; until then each request
 * method returns without doing anything. Results reach the UI through two LiveData fields, and
 * both a successful application and a successful gift send set seatApplyResult to true. Errors
 * show up as toasts and client-error logs. After a paid seat, showGiftOnMic builds the display
 * data and posts it to the room container as block messages.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.GiftTransmitInfo
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SendGiftForMicroResult
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.walid.rxretrofit.HttpSubscriber
import web.UrlBuilder

class HeartBeatGiftViewModel(app: Application) : RxViewModel(app) {
    /**
     * Null until setDataBus is called; each request method looks up the driver through it on every
     * call rather than caching it.
     */
    private var dataBus: DataBus? = null
    private val heartBeatGiftInfo = MutableLiveData<HeartBeatGiftInfoBean>()
    private val seatApplyResult = MutableLiveData<Boolean>()

    fun getDataBus(): DataBus? = dataBus
    fun getSeatApplyResult(): MutableLiveData<Boolean> = seatApplyResult
    fun getHeartBeatGiftInfo(): MutableLiveData<HeartBeatGiftInfoBean> = heartBeatGiftInfo

    fun setDataBus(bus: DataBus?) {
        dataBus = bus
    }

    fun applyForSeat(seatId: Int?) {
        // Returns before registering anything when there is no driver or room id, so no LiveData
        // update or toast happens.
        val roomId = getAlleTorDriver(this.dataBus)?.roomId ?: return
        register(
            AlleTorRequests.applyUpSeatToSeatId(roomId, seatId)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>?>() {
                    override fun onNext(t: RequestResult<Any>?) {
                        // A null response and a false result both take the failure branch; with
                        // null, the toast text falls back to an empty string.
                        val result = t?.result == true
                        if (result) {
                            seatApplyResult.value = true
                            // Updates the local room state so the user cannot apply again; this
                            // happens only on success.
                            getAlleTorDriver(dataBus)?.getContainer()?.myInfoInRoom?.canApplySeat = false
                            toast("上麦申请发送成功")
                        } else {
                            toast(t?.failedMsg ?: "")
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }
                }))
        )
    }

    fun fetchHeartBeatGift(type: Int) {
        val driver = getAlleTorDriver(dataBus)
        val roomId = driver?.roomId ?: return

        register(
            AlleTorRequests.getHeartBeatMicroGift(roomId, type)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<HeartBeatGiftInfoBean>>() {
                    override fun onNext(result: RequestResult<HeartBeatGiftInfoBean>?) {
                        // A null response is ignored silently.
                        result ?: return
                        if (result.result) {
                            heartBeatGiftInfo.value = result.data
                        }
                        // A failed result with a blank failedMsg gives neither toast nor log, and
                        // heartBeatGiftInfo keeps its previous value.
                        if (!result.result && !result.failedMsg.isNullOrBlank()) {
                            toast(result.failedMsg)
                            SLogHolder.logger.writeClientError(
                                100704006,
                                "获取心动模式上座礼物失败,code=${result.code},message=${result.failedMsg}"
                            )
                        }
                    }

                    // Only logs here, with no toast and no LiveData update, so observers keep the
                    // old gift info.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        SLogHolder.logger.writeClientError(
                            100704006,
                            "获取心动模式上座礼物失败,code=${code},message=${msg}"
                        )
                    }
                }))
        )
    }

    fun sendGiftOnMic(bean: HeartBeatGiftInfoBean?, count: Int) {
        val roomId = getAlleTorDriver(dataBus)?.roomId ?: return
        // Both the room id and the bean are required. The bean's itemIdentity is sent, and its
        // coinCommodity is the gift animated later.
        val giftInfo = bean ?: return

        register(
            AlleTorRequests.sendGiftForMicro(roomId, giftInfo.itemIdentity, count)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<SendGiftForMicroResult?>() {
                    override fun onNext(t: SendGiftForMicroResult?) {
                        t ?: return
                        when {
                            t.result -> {
                                seatApplyResult.value = true
                                // The open-mic block message is sent only when the response
                                // carries a non-blank audio token; otherwise the seat is taken
                                // without it.
                                t.data?.groupChatMicroChangeResult?.audioAuthInfo?.token?.takeIf { it.isNotBlank() }?.let {
                                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                        BlockMessage.HEART_BEAT_OPEN_MIC,
                                        t.data?.groupChatMicroChangeResult?.audioAuthInfo?.token
                                    )
                                }
                                // A count of exactly 1003 selects the alternative success message;
                                // any other count uses the plain one.
                                if (count == 1003) ToastPresenter.showString("入座嘉宾位成功") else ToastPresenter.showString("入座成功")

                                val purchaseCode = t.data?.purchaseCode
                                // The animation runs only when the server returns a non-blank
                                // purchase code, which is then attached to the gift.
                                if (!purchaseCode.isNullOrBlank()) showGiftOnMic(giftInfo.coinCommodity, t.data?.purchaseCode)
                            }

                            // Response code 70 opens the H5 coin page instead of showing an error.
                            // The page gets a fixed sourceCode and the current app type as
                            // paymentMode.
                            t.code == 70 -> {
                                SoulRouter.instance().build("/H5/H5Activity").withString(
                                    "url",
                                    UrlBuilder.buildUrl(Const.H5URL.aigcCoin, HashMap<String, String>(2).apply {
                                        put("sourceCode", "1802")
                                        put("paymentMode", UserSession.getAppType().toString())
                                    })
                                ).withBoolean("isShare", false).navigate()
                            }

                            else -> {
                                // Any other failure shows failedMsg and logs it under the
                                // send-gift error id.
                                toast(t.failedMsg)
                                SLogHolder.logger.writeClientError(
                                    100704005,
                                    "心动模式送礼上麦失败，code=${t.code},message=${t.failedMsg}"
                                )
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                        SLogHolder.logger.writeClientError(
                            100704005,
                            "心动模式送礼上麦失败，code=${code},message=${msg}"
                        )
                    }
                }))
        )
    }

    private fun showGiftOnMic(info: GiftInfo?, purchaseCode: String?) {
        // Without gift info, or without a room owner in the driver, no animation or message is
        // produced.
        info ?: return

        val gift = info
        val driver = getAlleTorDriver(dataBus)
        // The room owner supplies the sender info and is also the only receiver in the display
        // data, with a count of 1.
        driver?.roomOwner?.owner?.let { owner ->
            gift.receiveGiftUserIds = emptyList()
            gift.purchaseCode = purchaseCode
            val sendInfo = DataConvertUtil.toSendInfo(owner)
            val showInfo = GiftShowInfo(
                sendInfo,
                listOf(owner),
                1,
                DataConvertUtil.applyMultiKnockAnimation(1, gift),
                null
            )

            showInfo.msgFrom = sendInfo.userId
            val receiveGiftUserIds = gift.receiveGiftUserIds ?: emptyList()
            if (receiveGiftUserIds.size > 0) {
                showInfo.roomUserList?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val user = iterator.next()
                        if (!receiveGiftUserIds.contains(user.userId)) iterator.remove()
                    }
                }
            }

            showInfo.comboCount = 1
            buildGiftParams(
                showInfo,
                getAlleTorDriver(this.dataBus)?.myInfoInRoom?.consumeLevel.toString()
            )

            val transmitInfo = GiftTransmitInfo()
            transmitInfo.giftInfo = DataConvertUtil.applyMultiKnockAnimation(1, gift)
            transmitInfo.giftShowInfo = showInfo
            transmitInfo.giftEvent = null
            showInfo.hiddenFlyGiftMsg = 0
            // The tag message goes out before the full-screen animation message, and both use the
            // same showInfo with hiddenFlyGiftMsg already set to 0.
            CommonUtil.sendGiftTagMessage(getAlleTorDriver(this.dataBus), showInfo)
            transmitInfo.giftInfo = DataConvertUtil.applyMultiKnockAnimation(1, gift)
            getAlleTorDriver(this.dataBus)?.getContainer()?.sendBlockMessageWithData(
                BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF,
                transmitInfo
            )
        }
    }

    /**
     * Returns a map holding the show info serialized by Gson, the sender's avatar name and
     * background colour, the sender's signature under the nickName key, the consume level and the
     * current user id.
     */
    private fun buildGiftParams(giftShowInfo: GiftShowInfo, consumeLevel: String): HashMap<String, String> {
        return hashMapOf<String, String>(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to UserSession.getCurrentUserId()
        )
    }
}
