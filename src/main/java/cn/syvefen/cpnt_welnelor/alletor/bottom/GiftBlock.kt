/*
 * Drives the room's gift panel and the gift sends made from it. Block messages and the gift icon
 * click open the panel through openGiftDialog, which builds a GiftDialogConfig and asks the gift
 * manager service to show it. The panel's GiftCallBack routes each purchase by bean type: regular
 * and backpack gifts go to handleGiftEvent, bought props go to handleChatRoomPendantGift, and
 * prop-type items go to prop-specific dialogs and requests. handleGiftEvent either queries the
 * server combo count first or goes straight to sendGiftReward. On success sendGiftReward posts
 * balance or free events, narrows the recipients to those the server confirmed, and sends
 * animation messages to other blocks. giftDialog holds the live panel between its onShow and
 * onDismiss callbacks.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import com.walid.rxretrofit.interfaces.IHttpCallback
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.ChatRoomAnalytics
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_welnelor.bean.GiftTransmitInfo
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.bean.TransmitResult
import cn.syvefen.cpnt_welnelor.fragment.GiftTipPopup
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.alletor.buildMicUserList
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.LimitTimeGiftDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.RoomPropHornDialog
import cn.syvefen.cpnt_welnelor.alletor.ensureSelfInList
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormTipsDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.cpnt_welnelor.widget.GiftKeepHitView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.syvefen.ringgift.service.IGiftManagerService
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import com.syvefen.ringgift.callback.GiftCallBack
import app.party.api.ActivityApi
import app.party.api.GiftApi
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.model2.GiftBalanceEvent
import app.model2.GiftFreeEvent
import app.profile.UserSession
import org.greenrobot.eventbus.Subscribe
import app.util2.CollectionUtils2
import app.util2.ColorResUtils
import app.util2.SharedPrefs
import app.util2.TimeFormatter
import image.ImageLoader
import app.eventbus.EventBusHelper
import transform.RoundedCornersTransform
import app.boxed.LongBox
import android.graphics.drawable.Drawable
import cn.syvefen.android.lib.common.utils.lastClickTime
import app.http.HttpCallback
import app.model2.RefreshGiftEvent
import app.model3.StringPairHolder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.ringgift.dialog.ReceiveGuardGiftChatRoomDialog
import org.greenrobot.eventbus.EventBus

/**
 * 礼物功能模块 Block
 * 负责：点击礼物按钮弹出礼物面板、发送礼物、限时礼物对话框、免费礼物提示等
 */
class GiftBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Set by the panel's onShow callback and cleared by onDismiss and onDestroy. Null means no
     * panel is known to be open, so each dismiss goes through a null check.
     */
    internal var giftDialog: GiftPanelDialog? = null
    /**
     * Gift icon in the bottom bar. It anchors the gift tip popup and is the target of operation
     * icon loads.
     */
    private var ivGift: ShapeableImageView? = null

    // ===== 生命周期 =====

    override fun initView(root: ViewGroup) {
        super.initView(root)
        ivGift = rootView.findViewById(R.id.ivGift)
        // Without the icon, initView returns before registering EventBus and the click listener.
        // The @Subscribe handler below then never fires for this block.
        if (ivGift == null) return
        registerEventBus(this)
        val view = rootView.findViewById<ShapeableImageView>(R.id.ivGift)
        // ThrottledClickListener ignores clicks that come within 500 ms of the previous click.
        view?.setOnClickListener(ThrottledClickListener(view, 500L, this))
    }

    /**
     * The icon's animation and background are cleared and EventBus is unregistered before
     * super.onDestroy. After that the panel is dismissed and all references are dropped, so the
     * destroyed block keeps no views or dialogs.
     */
    override fun onDestroy() {
        ivGift?.let {
            it.clearAnimation()
            it.background = null
        }
        unRegisterEventBus(this)
        super.onDestroy()
        giftDialog?.dismiss()
        giftDialog = null
        ivGift = null
    }

    // ===== 消息订阅 =====

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // Message types outside this list never reach onReceiveMessage.
        return msgType == BlockMessage.MSG_DISMISS_GIFT_DIALOG
                || msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG
                || msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB
                || msgType == BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER
                || msgType == BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW
                || msgType == BlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG
                || msgType == BlockMessage.MSG_LOAD_GIFT_ICON
                || msgType == BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT
                || msgType == BlockMessage.MSG_SHOW_NEW_FOOLISH_POP
                || msgType == BlockMessage.MSG_OPEN_GIFT_EVENT_DIALOG
                || msgType == BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE
    }

    /**
     * Most handlers move to the UI thread because they touch dialogs or views.
     * MSG_SHOW_NEW_FOOLISH_GIFT moves to the UI thread inside showNewFoolishGift. The foolish pop
     * does its preference bookkeeping on the caller's thread and only posts the dialog.
     */
    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_DISMISS_GIFT_DIALOG -> runOnUIThread {
                this.dismissGiftDialog()
            }

            BlockMessage.MSG_FREE_COUNTDOWN_GIFT_TIMER -> {
                // A null gift payload is dropped before anything is scheduled.
                val giftInfo = obj as GiftInfo? ?: return
                runOnUIThread { this.handleFreeCountdownGift(giftInfo) }
            }

            BlockMessage.MSG_FREE_GIFT_TIMER_POP_SHOW -> runOnUIThread {
                this.showFreeGiftTip()
            }

            BlockMessage.MSG_OPEN_GIFT_EVENT_DIALOG -> runOnUIThread {
                // A missing event id becomes 0, and the panel opens on the default page for the
                // recipient that directOpenGiftDialog picks.
                val eventId = obj as Int?
                logInfo(this, "GiftDialog", "收到本地消息MSG_OPEN_GIFT_EVENT_DIALOG，eventId:$eventId")
                this.directOpenGiftDialog("", eventId ?: 0)
            }

            BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE -> runOnUIThread {
                this.openGiftDialogFromBridge(obj)
            }

            BlockMessage.MSG_OPEN_GIFT_DIALOG -> runOnUIThread {
                this.openGiftDialogWithUser(obj)
            }

            BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB -> runOnUIThread {
                this.openGiftDialogToTab(obj)
            }

            BlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG -> runOnUIThread {
                this.showEraseGiftDialog(obj as RoomUser?)
            }

            // A null payload is passed through and ignored inside showNewFoolishGift.
            BlockMessage.MSG_SHOW_NEW_FOOLISH_GIFT -> this.showNewFoolishGift(obj as NewFoolishGiftInfo?)

            BlockMessage.MSG_SHOW_NEW_FOOLISH_POP -> {
                val foolishInfo = obj as NewFoolishGiftInfo? ?: return
                this.handleFoolishPopEvent(foolishInfo)
            }

            BlockMessage.MSG_LOAD_GIFT_ICON -> {
                val iconModel = obj as OperationModel? ?: return
                // The icon load is posted to the UI thread with a 300 ms delay.
                runOnUIThread({ this.showGiftIcon(iconModel) }, 300L)
            }

            else -> {}
        }
    }

    // ===== EventBus 订阅 =====

    @Subscribe
    fun handleChatRoomHeartFeltGiftEvent(eventChatRoomHeartFeltGift: ChatRoomHeartFeltGiftEvent?) {
        // select(4, 0) sets the type to 4 when it is 1 or 4 and to 0 otherwise, so an incoming
        // type 2 is handled as 0. The normalized event then takes the shared handleGiftEvent path.
        eventChatRoomHeartFeltGift?.let {
            it.type = (it.type == 1 || it.type == 4).select(4, 0)
        }
        this.handleGiftEvent(eventChatRoomHeartFeltGift)
    }

    /**
     * A purchase bean without a prop or params is dropped silently; only complete beans are sent
     * through sendBuyPropGift.
     */
    fun handleChatRoomPendantGift(bean: GiftUserBuyBean?) {
        if (bean == null) return
        if (bean.buyProp == null) return
        if (bean.mParams == null) return
        this.sendBuyPropGift(bean)
    }

    // ===== 核心业务方法 =====

    private fun reportSpeedMatchGift(result: GiftHeartfeltResult?) {
        // Reports at most one speed-match code: the first check that matches, tried from 7 down to
        // 1. A recipient set matching both sendGift5 and haveHost is tracked as "5". Nothing is
        // reported without a speed-match model, a result or its recipient id list.
        val speedMatchModel: SpeedMatchModel? = blockContainer.getX(RoomBlocks.speedMatchBlock)
        if (speedMatchModel == null || result == null) return
        val receiveGiftUserIds = result.receiveGiftUserIds ?: return
        when {
            speedMatchModel.dataDTO?.sendGift7(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("7")
            speedMatchModel.dataDTO?.sendGift6(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("6")
            speedMatchModel.dataDTO?.sendGift5(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("5")
            speedMatchModel.dataDTO?.sendGift4(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("4")
            speedMatchModel.dataDTO?.haveGuest(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("3")
            speedMatchModel.dataDTO?.haveHost(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("2")
            speedMatchModel.dataDTO?.haveOwner(receiveGiftUserIds) == true -> ChatRoomAnalytics.trackSpeedMatchGift("1")
        }
    }

    /**
     * 免费倒计时礼物
     */
    private fun handleFreeCountdownGift(giftInfo: GiftInfo) {
        // The generator-done flag is reset first. The driver's gift timer then starts with
        // genValue when dayCanBuyTimes is not 0 and genValue is positive; otherwise the free-gift
        // tip is tried. A missing genConfig counts as genValue 0, so it always takes the tip
        // branch.
        CommonUtil.setGeneratorDone(false)
        val genValue = giftInfo.genConfig?.genValue ?: 0L
        if (giftInfo.dayCanBuyTimes != 0 && genValue > 0L) {
            val alleTorDriver = getAlleTorDriver(blockContainer.dataBus)
            alleTorDriver?.startGiftTimer(genValue, giftInfo)
        } else {
            this.showFreeGiftTip()
        }
    }

    /**
     * Packages a combo send for the animation path. The recipient side comes from
     * mParams.roomUser, msgFrom marks the current user as sender, and the combo count is the value
     * the server returned.
     */
    private fun buildGiftTransmitInfo(
        chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent,
        comboCount: Int
    ): GiftTransmitInfo {
        val transmitInfo = GiftTransmitInfo()
        transmitInfo.setGiftInfo(chatRoomHeartFeltGiftEvent.newGiftInfo)
        val sendInfo = DataConvertUtil.toSendInfo(chatRoomHeartFeltGiftEvent.mParams.roomUser)
        val giftShowInfo = GiftShowInfo(sendInfo, chatRoomHeartFeltGiftEvent.newGiftInfo, null)
        giftShowInfo.msgFrom = UserSession.getCurrentUserId()
        transmitInfo.setGiftShowInfo(giftShowInfo)
        transmitInfo.setGiftEvent(chatRoomHeartFeltGiftEvent)
        transmitInfo.setComboCount(comboCount)
        return transmitInfo
    }

    /**
     * 添加奖励礼物数量
     */
    private fun addRewardGiftCount(count: Int) {
        val myInfo = blockContainer.myInfoInRoom
        // A count below 1 still adds 1, so 0 adds 1 and a combo of 5 adds 5. Once the total
        // reaches sendGiftCountLimit (3 without a config) and the create-room gift was received,
        // MSG_GET_ROOM_SCENE_GIFT is sent with 6003. It is sent again on every later call while
        // both conditions hold.
        myInfo.myRewardGiftCount = myInfo.myRewardGiftCount + if (count < 1) 1 else count
        if (myInfo.myRewardGiftCount >= (myInfo.createGiftConfig?.sendGiftCountLimit
                ?: 3) && myInfo.receivedCreateRoomGift
        ) {
            this.sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
        }
    }

    /**
     * 检查是否允许发送多个人
     */
    private fun checkMultiGiftAllowed(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent): Boolean {
        val newGiftInfo = chatRoomHeartFeltGiftEvent.newGiftInfo
        // Blind-box gifts, generated-commodity gifts and gifts whose first category is "970" may
        // go to only one recipient. With two or more users in currentRoomUserList, a toast is
        // shown and the send is refused. An empty or single-user list passes.
        if (newGiftInfo != null && (newGiftInfo.blindBox || newGiftInfo.genCommodity || "970" == newGiftInfo.firstCategory) && !CollectionUtils2.isEmpty(
                chatRoomHeartFeltGiftEvent.mParams.currentRoomUserList
            ) && chatRoomHeartFeltGiftEvent.mParams.currentRoomUserList.size > 1
        ) {
            toast(context.getString(R.string.cannot_send_multity))
            return false
        }
        return true
    }

    /**
     * 检查服务端连击
     */
    private fun checkServerCombo(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent) {
        // Asks the server for this item's combo count, with 94 and "backpack" for type-4 sends or
        // an empty string otherwise. A non-zero count closes the panel and plays the combo
        // animation with that count. A null or zero count opens the recharge H5 page and sends
        // nothing. The disposable is registered with the block.
        val disposable = GiftApi.getMkNum2(
            chatRoomHeartFeltGiftEvent.newGiftInfo.itemIdentity, 94,
            (chatRoomHeartFeltGiftEvent.type == 4).select("backpack", "")
        ).subscribeWith(
            HttpSubscriber.create(object : SimpleHttpCallback<Int>() {
                override fun onNext(count: Int?) {
                    if (count != null && count != 0) {
                        this@GiftBlock.runOnUIThread { this@GiftBlock.dismissGiftDialog() }
                        chatRoomHeartFeltGiftEvent.comboCount = count
                        val transmitInfo =
                            this@GiftBlock.buildGiftTransmitInfo(chatRoomHeartFeltGiftEvent, count)
                        // Category-970 gifts also play the receiver fly animation. They then
                        // re-post the event with comboCount 1 and timeOutCombo set. When that
                        // event reaches handleChatRoomHeartFeltGiftEvent, handleGiftEvent skips
                        // the combo query and goes straight to sendGiftReward without stopping the
                        // fly animation.
                        if (this@GiftBlock.isGift970(chatRoomHeartFeltGiftEvent)) {
                            this@GiftBlock.sendMessage(
                                BlockMessage.MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM, transmitInfo.getGiftShowInfo()
                            )
                            chatRoomHeartFeltGiftEvent.comboCount = 1
                            chatRoomHeartFeltGiftEvent.timeOutCombo = true
                            chatRoomHeartFeltGiftEvent.notStopFly = true
                            EventBusHelper.post(chatRoomHeartFeltGiftEvent)
                        }
                        this@GiftBlock.showComboAnimation(transmitInfo)
                    } else {
                        this@GiftBlock.openH5Gift("1003")
                    }
                }
            })
        )
        this.register(disposable)
    }

    private fun dismissGiftDialog() {
        if (giftDialog != null) giftDialog!!.dismiss()
    }

    private fun showNewFoolishGift(foolishInfo: NewFoolishGiftInfo?) {
        if (foolishInfo != null) {
            this.runOnUIThread { this.dismissGiftAndShowFoolish(foolishInfo) }
        }
    }

    /**
     * The panel closes first. For from3Min requests the dialog is skipped once the per-user
     * isShowedNewGiftDialog flag is set, and showFoolishDialog sets that flag after showing. Other
     * requests always reach showFoolishDialog.
     */
    private fun dismissGiftAndShowFoolish(foolishInfo: NewFoolishGiftInfo) {
        if (giftDialog != null) giftDialog!!.dismiss()
        if (foolishInfo.from3Min) {
            if (!SharedPrefs.getBoolean(
                    "isShowedNewGiftDialog" + UserSession.getCurrentUserId()
                )
            ) {
                this.showFoolishDialog(foolishInfo)
            }
        } else {
            this.showFoolishDialog(foolishInfo)
        }
    }

    /**
     * Picks the default recipient. An owner gets the first entry of roomUsers.users, or the room
     * owner when that list is null or empty; everyone else gets the room owner. The panel then
     * opens with sendType 1, addressed to the mic user list, and a null recipient aborts without
     * opening anything.
     */
    private fun directOpenGiftDialog(subSource: String, eventId: Int = 0) {
        val roomUser: RoomUser?
        val myInfo = blockContainer.myInfoInRoom
        roomUser = if (myInfo.isOwner) {
            val arrayList = blockContainer.roomUsers.users
            if (arrayList != null && !arrayList.isEmpty()) {
                blockContainer.roomUsers.users[0]
            } else {
                blockContainer.roomOwner.owner
            }
        } else {
            blockContainer.roomOwner.owner
        }
        logInfo(this, "GiftDialog", "GiftBlock directOpenGiftDialog user = $roomUser , |${roomUser?.userId}|")
        if (roomUser == null) return
        RoomChatEventUtilsV2.trackGiftPanelOpen()
        this.openGiftDialog(roomUser, 1, subSource, null, null)
    }

    /**
     * Runs only when the bean carries params. It closes the panel through MSG_DISMISS_GIFT_DIALOG
     * and adds one reward gift count, which can trigger the room scene gift message in
     * addRewardGiftCount.
     */
    internal fun onGiftBought(bean: GiftUserBuyBean, buyProp: BuyProp?) {
        bean.mParams?.let { config ->
            val level = blockContainer.myInfoInRoom.consumeLevel.toString()
            if (CollectionUtils2.isEmpty(bean.mParams?.currentRoomUserList)) {
                val sendInfo = DataConvertUtil.toSendInfo(config.roomUser)
                GiftShowInfo(sendInfo, null, buyProp)
            } else {
                val sendInfo = DataConvertUtil.toSendInfo(config.currentRoomUserList[0])
                val giftShowInfo = GiftShowInfo(sendInfo, config.currentRoomUserList, null, buyProp)
                hashMapOf(
                    "content" to Gson().toJson(giftShowInfo),
                    "consumeLevel" to level,
                    "avatar" to giftShowInfo.sendInfo.avatarName,
                    "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
                    "nickName" to giftShowInfo.sendInfo.signature,
                    "userId" to UserSession.getCurrentUserId()
                )
            }
            this.sendMessage(BlockMessage.MSG_DISMISS_GIFT_DIALOG)
            this.addRewardGiftCount(1)
        }
    }

    /**
     * First step of the erase flow. Cancel closes the dialog and reopens the user card. Confirm
     * opens showEraseRankDialog only for a target with consume level 1 or higher, where a null
     * user counts as 0; otherwise it shows the level toast. Both buttons close this dialog.
     */
    private fun showEraseGiftDialog(userInfo: RoomUser?) {
        val factory = DialogConfigBuilder()
        val showDialogFragment = RingDialogFragment.newInstance(factory)
        factory.addImageResource(R.drawable.c_vp_pic_eraser)
            .addTitle(ColorResUtils.getString(R.string.c_vp_gift_erase))
            .setElementMargins(16, 0)
            .addMessage(ColorResUtils.getString(R.string.c_vp_clean_gift_tips))
            .setElementMargins(12, 0)
            .addButton(
                true, ColorResUtils.getString(R.string.jump_gp_cancel),
                R.style.No_Button_1
            ) { v ->
                showDialogFragment.dismiss()
                this.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, userInfo)
            }
            .addButton(
                true, ColorResUtils.getString(R.string.c_vp_clean_gift),
                R.style.Yes_Button_1
            ) { v ->
                if ((userInfo?.consumeLevel ?: 0) >= 1) {
                    this.showEraseRankDialog(userInfo)
                } else {
                    toast(ColorResUtils.getString(R.string.c_vp_erase_only_for_levels))
                }
                showDialogFragment.dismiss()
            }
            .setElementMargins(28, 24)
            .setClosePos(ClosePos.BOTTOM)
        showDialogFragment.show(this.fragmentManager, "")
        showDialogFragment.isCancelable = false
    }

    /**
     * Events without params are ignored. A gift with supportKnock 1 on its first pass goes to the
     * server combo check. Every other event stops the running combo animation unless notStopFly is
     * set, and this includes the timed-out combo re-post. Together-style gifts then take
     * sendAmount as their combo count, and the send goes through sendGiftReward.
     */
    private fun handleGiftEvent(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent?) {
        if (chatRoomHeartFeltGiftEvent == null || chatRoomHeartFeltGiftEvent.mParams == null) return
        if (chatRoomHeartFeltGiftEvent.supportKnock == 1 && !chatRoomHeartFeltGiftEvent.timeOutCombo) {
            this.checkServerCombo(chatRoomHeartFeltGiftEvent)
        } else {
            if (!chatRoomHeartFeltGiftEvent.notStopFly) {
                this.sendMessage(BlockMessage.MSG_STOP_GIFT_COMBO_ANIM)
            }
            val newGiftInfo = chatRoomHeartFeltGiftEvent.newGiftInfo
            if (newGiftInfo.isTogetherStyle) {
                chatRoomHeartFeltGiftEvent.comboCount = newGiftInfo.sendAmount
            }
            this.sendGiftReward(chatRoomHeartFeltGiftEvent)
        }
    }

    private fun handleFoolishPopEvent(foolishInfo: NewFoolishGiftInfo) {
        // IM-triggered pops always show. Other pops show only when the stored time is unset or
        // falls on another day and fewer than 3 showings have been counted. Each such showing
        // stores the current time and increments the per-user count, which this code never resets.
        // So non-IM pops show at most once a day and at most 3 times in total.
        val prefsTime = SharedPrefs.getLongOr(
            "roomNewFoolishGiftTime" + UserSession.getCurrentUserId(), 0L
        )
        if (foolishInfo.fromIm) {
            this.runOnUIThread { this.showFoolishDialog(foolishInfo) }
        } else if ((prefsTime == 0L || !TimeUtils.isSameData(System.currentTimeMillis(), (prefsTime))) && SharedPrefs.getIntOr(
                "roomNewFoolishGiftCount" + UserSession.getCurrentUserId(),
                0
            ) < 3
        ) {
            SharedPrefs.putLong(
                "roomNewFoolishGiftTime" + UserSession.getCurrentUserId(),
                System.currentTimeMillis()
            )
            SharedPrefs.putInt(
                "roomNewFoolishGiftCount" + UserSession.getCurrentUserId(),
                SharedPrefs.getIntOr(
                    "roomNewFoolishGiftCount" + UserSession.getCurrentUserId(), 0
                ) + 1
            )
            this.runOnUIThread { this.showFoolishDialog(foolishInfo) }
        }
    }

    private fun isGift970(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent?): Boolean {
        // False for a null event or a null gift info, so callers need no checks of their own.
        val newGiftInfo = chatRoomHeartFeltGiftEvent?.newGiftInfo ?: return false
        return "970" == newGiftInfo.firstCategory
    }

    /**
     * A missing driver, room model or createFrom counts as 0, so only an explicit createFrom of 4
     * suppresses the foolish dialog and the free-gift tip.
     */
    private fun isCreateFromRoomType4(): Boolean {
        val alleTorDriver = getAlleTorDriver(blockContainer.dataBus)
        return 4 == (if (alleTorDriver != null) alleTorDriver.chatRoomModel?.createFrom
            ?: 0 else 0)
    }

    private fun showGiftIcon(operationModel: OperationModel) {
        if (GlideUtils.isContextDestroyed(this.rootView.context)) return
        val iconView = ivGift
        if (iconView != null) {
            // Placeholder and error both fall back to the default gift icon, and GiftIconTarget
            // controls animated WebP playback.
            ImageLoader.with(iconView)
                .load(operationModel.showImage)
                .placeholder(R.drawable.c_vp_icon_chat_room_gift)
                .error(R.drawable.c_vp_icon_chat_room_gift)
                .into(GiftIconTarget(iconView, operationModel))
        }
    }

    private fun openGiftDialogFromBridge(obj: Any?) {
        // A payload that is not a map falls back to the default recipient. Otherwise the recipient
        // is rebuilt from the map: userIdEcpt is decrypted, the avatar fields are copied, and
        // source is forwarded only when it is an Int.
        val hashMap = obj as? Map<*, *>
        if (hashMap == null) {
            logInfo(this, "GiftDialog", "收到本地消息 MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE,user is null,call directOpenGiftDialog")
            this.directOpenGiftDialog("", 0)
            return
        }
        val roomUser = RoomUser().apply {
            userId = UserSession.decryptUserId(hashMap["userIdEcpt"].toString())
            avatarName = hashMap["avatarName"] as String?
            avatarColor = hashMap["avatarColor"] as String?
        }
        logInfo(this, "GiftDialog", "收到桥接打开礼物弹框,roomUser:${roomUser.userId}")
        this.openGiftDialog(
            roomUser, 0, "", hashMap["source"] as? Int, hashMap["subSource"].toString()
        )
    }

    private fun openGiftDialogWithUser(obj: Any?) {
        // A null user falls back to directOpenGiftDialog; a given user opens the panel with
        // sendType 0 and that user as the only recipient.
        val roomUser = obj as RoomUser?
        logInfo(this, "GiftDialog", "收到本地消息 MSG_OPEN_GIFT_DIALOG,msg = $obj, userId:${roomUser?.userId}")
        if (roomUser == null) {
            this.directOpenGiftDialog("", 0)
            return
        }
        this.openGiftDialog(roomUser, 0, "", null, null)
    }

    private fun openGiftDialogToTab(o: Any?) {
        logInfo(this, "GiftDialog", "收到本地消息 MSG_OPEN_GIFT_DIALOG_TO_TAB, msg = $o")
        // The payload names the panel's default page; null opens the default page.
        val tab = o as String?
        this.directOpenGiftDialog(tab ?: "", 0)
    }

    /**
     * Second step of the erase flow. Confirm fires eraseGiftRank and closes the dialog. Cancel
     * closes it and reopens the user card, as in the first step.
     */
    private fun showEraseRankDialog(userInfo: RoomUser?) {
        val factory = DialogConfigBuilder()
        val showDialogFragment = RingDialogFragment.newInstance(factory)
        factory.addTitle(ColorResUtils.getString(R.string.c_vp_clean_gift_rank))
            .setElementMargins(24, 0)
            .addMessage(ColorResUtils.getString(R.string.c_vp_clean_gift_confirm_tips))
            .setElementMargins(12, 0)
            .addButton(
                true, ColorResUtils.getString(R.string.jump_gp_cancel),
                R.style.No_Button_1
            ) { v ->
                showDialogFragment.dismiss()
                this.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, userInfo)
            }
            .addButton(
                true, ColorResUtils.getString(R.string.confirm_only),
                R.style.Yes_Button_1
            ) { v ->
                this.eraseGiftRank()
                showDialogFragment.dismiss()
            }
            .setElementMargins(24, 24)
        showDialogFragment.show(this.fragmentManager, "")
        showDialogFragment.isCancelable = false
    }

    /**
     * An empty user id aborts with an error log. sendType 1 targets the mic user list with the
     * current user ensured in it. Any other value targets only the given user and reaches the
     * panel as 0. Nothing opens when the router finds no gift manager service.
     */
    private fun openGiftDialog(
        user: RoomUser, sendType: Int, defaultPage: String,
        bridgeSource: Int? = null, bridgeSubSource: String? = null
    ) {
        logInfo(this, 
            "GiftDialog",
            "GiftBlock openGiftDialog,sendType = $sendType，bridgeSource=$bridgeSource, bridgeSubSource=$bridgeSubSource"
        )
        val container = blockContainer
        if (TextUtils.isEmpty(user.userId)) {
            logError(this, "GiftDialog", "GiftBlock openGiftDialog failed ,userId is empty")
            return
        }

        val roomUserList: ArrayList<RoomUser> = if (sendType == 1) {
            container.ensureSelfInList(container.buildMicUserList())
        } else {
            arrayListOf(user)
        }
        val config = GiftDialogConfig(
            UserSession.encryptUserId(user.userId),
            user.avatarName,
            user.avatarColor,
            6,
            roomUserList,
            user,
            bridgeSubSource
        ).apply {
            this.setDefaultPage(defaultPage)
            this.setRoomId(blockContainer.roomId)
            this.sendType = if (sendType == 1) 1 else 0
            // With no driver or room model, playType becomes the text "null", because toString on
            // a null receiver in Kotlin returns that.
            this.playType = getAlleTorDriver(blockContainer.dataBus)?.let { it.chatRoomModel }?.playType.toString()
            this.setBizType(1)
        }

        val iGiftManagerService = SoulRouter.instance().service(IGiftManagerService::class.java)
        val currentActivity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (iGiftManagerService != null) {
            // The panel uses the top activity's fragment manager when that activity is a
            // FragmentActivity, and the block's own manager otherwise.
            val fragmentManager = currentActivity?.supportFragmentManager
                ?: this.fragmentManager

            iGiftManagerService.showGiftDialog(config, fragmentManager, object : GiftCallBack {
                override fun onDealEggGift() {
                    RoomChatEventUtilsV2.trackEggGiftClick()
                    this@GiftBlock.requestEggInfo()
                }

                override fun onDealNewFoolishGift(foolishInfo: NewFoolishGiftInfo?) {
                    this@GiftBlock.showNewFoolishGift(foolishInfo)
                }

                override fun onDismiss() {
                    // Together with onShow, this keeps giftDialog pointing only at a panel that is
                    // still showing.
                    giftDialog = null
                }

                override fun onGiftBuyCallBack(bean: GiftUserBuyBean?) {
                    bean?.let { giftBean ->
                        val giftType = when (giftBean.type) {
                            0, 4 -> {
                                // Regular and backpack purchases become a heart-felt event that
                                // carries the bean's balance, for the backpack balance update, and
                                // then take handleGiftEvent. Nothing is sent when giftInfo is
                                // null.
                                giftBean.giftInfo?.let { giftInfo ->
                                    this@GiftBlock.handleGiftEvent(
                                        ChatRoomHeartFeltGiftEvent(
                                            giftInfo.itemIdentity, giftInfo.supportKnock,
                                            giftBean.mParams, giftInfo, giftBean.type, giftBean.balance
                                        )
                                    )
                                }
                                1
                            }

                            1, 3 -> {
                                this@GiftBlock.handleChatRoomPendantGift(giftBean)
                                0
                            }

                            2 -> {
                                giftBean.giftInfo?.let { giftInfo ->
                                    logError(this@GiftBlock, "GiftDialog", "GiftBlock GiftCallBack GIFT_TYPE_PROP type = " + giftInfo.type)
                                    // Prop items branch on giftInfo.type. "1" closes the panel and
                                    // sends a red envelope, "2" and "4" close it and open the horn
                                    // dialog, and "7" uses the transmit red packet. Any other type
                                    // shows a toast saying the version does not support it.
                                    when (giftInfo.type) {
                                        "1" -> {
                                            this@GiftBlock.giftDialog?.dismiss()
                                            this@GiftBlock.sendRedEnvelopeProp(giftInfo.itemIdentity)
                                        }

                                        "3" -> {
                                            // Gift storm props open their tips dialog only when
                                            // the AlleTorFragment is on the data bus. The gift
                                            // panel stays open until that dialog's callback
                                            // dismisses it.
                                            val fragment = this@GiftBlock.blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)
                                            if (fragment != null) {
                                                val giftStormDialog = GiftStormTipsDialog.newInstance(giftInfo)
                                                giftStormDialog.setListener { this@GiftBlock.giftDialog?.dismiss() }
                                                val childFragmentManager = fragment.getChildFragmentManager()
                                                giftStormDialog.show(childFragmentManager, "GiftStormTipsDialog")
                                            }
                                        }

                                        "2", "4" -> {
                                            this@GiftBlock.giftDialog?.dismiss()
                                            // The horn dialog is shown on the block's fragment
                                            // manager, not on the top activity's.
                                            RoomPropHornDialog.newInstance(this@GiftBlock.blockContainer.dataBus, giftInfo).show(this@GiftBlock.fragmentManager)
                                        }

                                        "7" -> this@GiftBlock.transmitRedPacket(
                                            giftInfo, ChatRoomHeartFeltGiftEvent(
                                                giftInfo.itemIdentity, giftInfo.supportKnock,
                                                giftBean.mParams, giftInfo, giftBean.type, giftBean.balance
                                            )
                                        )

                                        else -> ToastPresenter.showText("该版本不支持，请升级后使用")
                                    }
                                }
                                3
                            }

                            else -> 0
                        }

                        // Every bean is tracked as a send click with the room's recExt. Paid
                        // purchases, with isPurchased set and a price above 0, are also tracked as
                        // coin spend with the join type.
                        val roomIntentData: RoomIntentData? = this@GiftBlock.getX(RoomBlocks.roomIntentDataBlock)
                        ChatRoomAnalytics.trackSendGiftClick(giftType, giftBean.giftInfo?.itemIdentity, roomIntentData?.recExt)
                        if (giftBean.isPurchased && giftBean.price > 0.0) {
                            ChatRoomAnalytics.trackCostCoinClick(roomIntentData?.joinType)
                        }
                    }
                }

                override fun onShow(giftPanelDialog: GiftPanelDialog) {
                    giftDialog = giftPanelDialog
                }
            })
        }
    }

    internal fun openH5Gift(source: String) {
        // Uses the recharge URL in production and the other recharge URL elsewhere, and opens it
        // in the H5 activity with sharing off.
        val h5Url = UrlBuilder.buildUrl(if (ApiEnv.isProd()) Const.H5URL.recharge else Const.H5URL.rechargeDreamyland, null)
        SoulRouter.instance().build("/H5/H5Activity").withString("url", h5Url).withBoolean("isShare", false).navigate()
    }

    private fun requestPackageReceive(packageId: String) {
        // On success RefreshEventSubscriber posts RefreshGiftEvent on the default EventBus; the
        // disposable is registered with the block.
        val disposable = WelneLorApi.receivePackage(packageId)
            .subscribeWith(HttpSubscriber.create(RefreshEventSubscriber()))
        this.register(disposable)
    }

    private fun requestEggInfo() {
        // Fired when the panel reports an egg-gift tap. Only a qualified user gets the
        // limited-time gift dialog, which is shown on the UI thread.
        val disposable = ActivityApi.giftPurchaseRechargeSuccess2()
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftPurchaseRechargeModel>() {
                override fun onNext(giftPurchaseRechargeModel: GiftPurchaseRechargeModel?) {
                    if (giftPurchaseRechargeModel != null && giftPurchaseRechargeModel.isQualifiedUser) {
                        this@GiftBlock.runOnUIThread {
                            LimitTimeGiftDialog.newInstance(
                                this@GiftBlock.blockContainer.dataBus, giftPurchaseRechargeModel
                            ).show(this@GiftBlock.fragmentManager, "GiftBlock")
                        }
                    }
                }
            }))
        this.register(disposable)
    }

    private fun eraseGiftRank() {
        // The current time, formatted by TimeFormatter.formatDateTime with an empty pattern, is
        // the only request argument; errors are toasted by BooleanResultSubscriber.
        val millisToString = TimeFormatter.formatDateTime(System.currentTimeMillis(), "")
        // The request is bound to the AlleTorFragment from the data bus via AutoDisposeProxy,
        // rather than registered on this block.
        WelneLorApi.eraseGiftRank2(millisToString).toAutoDispose(blockContainer.dataBus.get(AlleTorDataKeys.houseFragment)).subscribe(HttpSubscriber.create(BooleanResultSubscriber()))
    }

    private fun transmitRedPacket(giftInfo: GiftInfo, gift: ChatRoomHeartFeltGiftEvent) {
        // The panel closes whether the transmit succeeds, reports failure or errors. Only a
        // reported failure shows the server's desc as a toast; network errors are only logged.
        val disposable = ActivityApi.useTransmit2(giftInfo.itemIdentity)
            .subscribeWith(object : HttpSubscriber<TransmitResult>() {
                override fun success(transmitResult: TransmitResult?) {
                    if (giftDialog != null) giftDialog!!.dismiss()
                    if (transmitResult?.success == true) {
                        alleTorInfo(
                            "Transmit", "使用超时空传送红包成功,: " + transmitResult.redId
                        )
                    } else {
                        ToastPresenter.showText(transmitResult?.desc)
                        alleTorInfo("Transmit", "使用超时空传送红包成功失败,: " + transmitResult?.desc)
                    }
                }

                override fun error(code: Int, message: String?) {
                    alleTorInfo(
                        "Transmit",
                        "使用超时空传送红包成功失败,code = $code,message=$message"
                    )
                    if (giftDialog != null) giftDialog!!.dismiss()
                }
            })
        this.register(disposable)
    }

    /**
     * Builds and sends the gift request from the event. After the guards, a
     * more-than-one-recipient send uses targetUserIdEcpts, and a single or empty recipient list
     * uses targetUserIdEcpt; both are filled by joinUserIds. giftAmount is the combo count and
     * batch is 1 only for together-style gifts.
     */
    private fun sendGiftReward(chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent) {
        if (chatRoomHeartFeltGiftEvent.mParams == null) return
        if (TextUtils.isEmpty(chatRoomHeartFeltGiftEvent.itemIdentity)) return
        if (!this.checkMultiGiftAllowed(chatRoomHeartFeltGiftEvent)) return
        // realCurrentRoomUserList is rebuilt on every send, so it holds exactly this request's
        // recipients. postGiftEvents and the success callback read it.
        chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList.clear()
        chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList.addAll(chatRoomHeartFeltGiftEvent.mParams.currentRoomUserList)
        val listSize = chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList.size
        val isMulti = listSize > 1
        val params: MutableMap<String, Any?> = HashMap()
        params["roomId"] = blockContainer.roomId
        if (isMulti) {
            params["targetUserIdEcpts"] =
                DataConvertUtil.joinUserIds(chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList)
        } else {
            params["targetUserIdEcpt"] =
                DataConvertUtil.joinUserIds(chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList)
        }
        params["giftId"] = chatRoomHeartFeltGiftEvent.itemIdentity
        params["source"] = chatRoomHeartFeltGiftEvent.mParams.source
        params["giftAmount"] = chatRoomHeartFeltGiftEvent.comboCount
        params["secondScene"] = chatRoomHeartFeltGiftEvent.mParams.playType
        // backpackId is added only for type-4 sends whose gift id is non-empty.
        if (chatRoomHeartFeltGiftEvent.type == 4) {
            val id = chatRoomHeartFeltGiftEvent.newGiftInfo?.id
            if (!TextUtils.isEmpty(id)) {
                params["backpackId"] = chatRoomHeartFeltGiftEvent.newGiftInfo?.id
            }
        }
        if (chatRoomHeartFeltGiftEvent.newGiftInfo != null) {
            val effectTag = chatRoomHeartFeltGiftEvent.newGiftInfo.effectTag
            if (effectTag != null) {
                params["effectTag"] = effectTag
            }
        }
        params["batch"] = if (chatRoomHeartFeltGiftEvent.newGiftInfo != null && chatRoomHeartFeltGiftEvent.newGiftInfo.isTogetherStyle) 1 else 0
        val roomInfo: RoomInfo? = this.getX(RoomBlocks.roomInfoBlock)
        // An open H5 game mode tags the send with the game id as JSON; curGameId 12 gives
        // {"gameId": "12"}.
        if (roomInfo != null && roomInfo.isH5GameMode() && roomInfo.curModeOpen) {
            params["sourceDetail"] = "{\"gameId\": \"${roomInfo.curGameId}\"}"
        }
        val extra = chatRoomHeartFeltGiftEvent.mParams.bridgeSubSource
        if (!TextUtils.isEmpty(extra)) {
            params["secondSourceCode"] = extra
        }
        GiftApi.sendGiftWithCallback(
            chatRoomHeartFeltGiftEvent.type, params.filterValues { it != null }.mapValues { it.value!! }, isMulti,
            object : SimpleHttpCallback<GiftHeartfeltResult>() {
                override fun onNext(giftHeartfeltResult: GiftHeartfeltResult?) {
                    // An empty success body only logs a warning, and the panel stays open.
                    if (giftHeartfeltResult == null) {
                        SWarner.warnForNet(0, 100702001, "接口成功，但是数据为空")
                        return
                    }
                    this@GiftBlock.reportSpeedMatchGift(giftHeartfeltResult)
                    // For type-0 sends, the purchaseTag entry of the returned gift's ext map is
                    // copied under the key PURCHASETAG.
                    if (chatRoomHeartFeltGiftEvent.type == 0) {
                        val xdGift: GiftInfo? = giftHeartfeltResult.xdGift
                        val extMap = xdGift?.extMap
                        if (extMap != null) {
                            extMap.put("PURCHASETAG", extMap["purchaseTag"])
                        }
                    }
                    // The server toast is shown only for multi-recipient sends, and never when it
                    // is empty or the literal text "null".
                    if (!TextUtils.isEmpty(giftHeartfeltResult.toast) && !TextUtils.equals("null", giftHeartfeltResult.toast)) {
                        val currentRoomUserList = chatRoomHeartFeltGiftEvent.mParams.currentRoomUserList
                        if (currentRoomUserList != null && currentRoomUserList.size > 1) {
                            toast(giftHeartfeltResult.toast)
                        }
                    }
                    this@GiftBlock.runOnUIThread { this@GiftBlock.dismissGiftDialog() }
                    val giftInfo: GiftInfo = giftHeartfeltResult.xdGift
                    giftInfo.receiveGiftUserIds = giftHeartfeltResult.receiveGiftUserIds
                    // Gifts whose secondCategory is "910800" send a reward notice IM, unless
                    // switch 77 is open.
                    if (!SwitchUtil.isOpen(77) && TextUtils.equals("910800", giftInfo.secondCategory)) {
                        RoomImUtil.sendRewardNotice(
                            getAlleTorDriver(this@GiftBlock.blockContainer.dataBus),
                            giftHeartfeltResult.receiveGiftUserIds,
                            chatRoomHeartFeltGiftEvent.mParams.currentRoomUserList,
                            chatRoomHeartFeltGiftEvent.newGiftInfo.description
                        )
                    }
                    this@GiftBlock.postGiftEvents(giftHeartfeltResult, chatRoomHeartFeltGiftEvent)
                    // realList keeps only the users the server confirmed as receivers, and its
                    // first entry becomes the shown recipient. When the server returns no receiver
                    // ids, the requested list is kept whole. For example, requested [A, B, C] with
                    // receivers [A, C] shows A.
                    val realList = chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList.toMutableList()
                    if (giftHeartfeltResult.receiveGiftUserIds != null && giftHeartfeltResult.receiveGiftUserIds.size > 0) {
                        val iterator = realList.iterator()
                        while (iterator.hasNext()) {
                            val roomUser = iterator.next()
                            if (!giftHeartfeltResult.receiveGiftUserIds.contains(roomUser.userId)) {
                                iterator.remove()
                            }
                        }
                    }
                    val sendInfo = DataConvertUtil.toSendInfo(
                        if (CollectionUtils2.isEmpty(chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList)) chatRoomHeartFeltGiftEvent.mParams.roomUser else realList[0]
                    )
                    val showInfo = GiftShowInfo(
                        sendInfo, chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList,
                        chatRoomHeartFeltGiftEvent.comboCount,
                        DataConvertUtil.applyMultiKnockAnimation(
                            chatRoomHeartFeltGiftEvent.comboCount, giftInfo
                        ), null
                    )
                    showInfo.msgFrom = UserSession.getCurrentUserId()
                    // The shown recipient list is trimmed the same way, using the receiver ids
                    // copied onto giftInfo above.
                    if (giftInfo.receiveGiftUserIds != null && giftInfo.receiveGiftUserIds.size > 0 && showInfo.roomUserList != null) {
                        val iterator = showInfo.roomUserList.iterator()
                        while (iterator.hasNext()) {
                            val userTemp = iterator.next()
                            if (!giftInfo.receiveGiftUserIds.contains(userTemp.userId)) {
                                iterator.remove()
                            }
                        }
                    }
                    showInfo.comboCount = chatRoomHeartFeltGiftEvent.comboCount
                    this@GiftBlock.getExtMap(showInfo, this@GiftBlock.blockContainer.myInfoInRoom.consumeLevel.toString())
                    val transmitInfo = GiftTransmitInfo()
                    transmitInfo.setGiftInfo(
                        DataConvertUtil.applyMultiKnockAnimation(
                            chatRoomHeartFeltGiftEvent.comboCount, giftInfo
                        )
                    )
                    transmitInfo.setGiftShowInfo(showInfo)
                    transmitInfo.setGiftEvent(chatRoomHeartFeltGiftEvent)
                    if (!this@GiftBlock.isGift970(chatRoomHeartFeltGiftEvent) && giftInfo.price > 0.0) {
                        val fullScreen = chatRoomHeartFeltGiftEvent.fullScreen
                    }
                    // A single send (combo 1) of category 970 hides the fly gift message, and
                    // calls replaceAttr when the room user list is non-empty. Any other single
                    // send posts a gift tag message. Category-970 combos above 1 play the fly
                    // animation with their combo count instead.
                    if (chatRoomHeartFeltGiftEvent.comboCount == 1) {
                        val gift970 =
                            this@GiftBlock.isGift970(chatRoomHeartFeltGiftEvent)
                        if (gift970) {
                            val roomUserListModel: RoomUsers? = this@GiftBlock.getX(RoomBlocks.roomUsersStateBlock)
                            val users = roomUserListModel?.users
                            if (users != null && !users.isEmpty()) {
                                showInfo.xdGift.replaceAttr()
                            }
                        }
                        showInfo.hiddenFlyGiftMsg = if (gift970) 1 else 0
                        if (!gift970) {
                            CommonUtil.sendGiftTagMessage(getAlleTorDriver(this@GiftBlock.blockContainer.dataBus), showInfo)
                        }
                    } else if (this@GiftBlock.isGift970(chatRoomHeartFeltGiftEvent)) {
                        transmitInfo.setComboCount(chatRoomHeartFeltGiftEvent.comboCount)
                        this@GiftBlock.sendMessage(BlockMessage.MSG_PLAY_FLY_GIFT_ANIM, transmitInfo)
                    }
                    // Reward progress grows by the combo count, so a combo of 5 adds 5 toward the
                    // scene gift limit.
                    this@GiftBlock.addRewardGiftCount(showInfo.comboCount)
                    // Gifts without knock support and with a price above 0 also play the sender's
                    // full-screen animation; knock-supporting gifts are left out here.
                    if (chatRoomHeartFeltGiftEvent.supportKnock != 1 && giftInfo.price > 0.0) {
                        transmitInfo.setGiftInfo(
                            DataConvertUtil.applyMultiKnockAnimation(
                                chatRoomHeartFeltGiftEvent.comboCount, giftInfo
                            )
                        )
                        this@GiftBlock.sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, transmitInfo)
                    }
                }

                override fun onError(code: Int, obj: String) {
                    super.onError(code, obj)
                    SWarner.warnForNet(code, 100702001, "onError,reward failed:$code,$obj")
                    // Code 80000 also opens the recharge page. Each error ends with a toast of the
                    // server message.
                    if (code == 80000) {
                        this@GiftBlock.openH5Gift("1003")
                    }
                    toast(obj)
                }
            })
    }

    /**
     * Sends a purchased prop with giveGiftByType to the first user in currentRoomUserList, or with
     * no target when that list is empty. Together-style props send batch 1 and their sendAmount;
     * others send batch 0 and no amount. Success runs onGiftBought. Failure closes the panel, then
     * opens the recharge page for code 80000 or shows a toast of the message.
     */
    internal fun sendBuyPropGift(bean: GiftUserBuyBean) {
        val params = bean.mParams
        if (params != null) {
            val map: MutableMap<String, Any?> = HashMap()
            map["roomId"] = blockContainer.roomId
            val users = params.currentRoomUserList
            val empty = users.isEmpty()
            if (!empty) {
                map["targetUserIdEcpt"] = UserSession.encryptUserId(
                    users.get(0).userId
                )
            }
            map["giftId"] = bean.buyProp?.itemIdentity
            map["source"] = params.source
            val roomInfoBlock: RoomInfo? = this.getX(RoomBlocks.roomInfoBlock)
            if (roomInfoBlock != null && roomInfoBlock.isH5GameMode() && roomInfoBlock.curModeOpen) {
                map["sourceDetail"] = "{\"gameId\": \"${roomInfoBlock.curGameId}\"}"
            }
            if (bean.buyProp != null && bean.buyProp?.isTogetherStyle == true) {
                map["batch"] = 1
                map["giftAmount"] = bean.buyProp?.sendAmount
            } else {
                map["batch"] = 0
            }
            val extra = bean.mParams?.bridgeSubSource
            if (!extra.isNullOrEmpty()) {
                map["secondSourceCode"] = bean.mParams?.bridgeSubSource
            }
            GiftApi.giveGiftByType(
                bean.type,
                map.filterValues { it != null }.mapValues { it.value!! },
                object : IHttpCallback<BuyProp> {
                    override fun onNext(result: BuyProp?) {
                        this@GiftBlock.onGiftBought(bean, bean.buyProp)
                    }

                    override fun onError(code: Int, message: String?) {
                        if (this@GiftBlock.giftDialog != null) this@GiftBlock.giftDialog!!.dismiss()
                        if (code == 80000) {
                            this@GiftBlock.openH5Gift("1003")
                            return
                        }
                        toast(message ?: "")
                    }
                })
        }
    }

    private fun sendRedEnvelopeProp(propId: String) {
        val disposable = AlleTorRequests.sendRedEnvelope(propId, blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(RedPacketSubscriber()))
        // The red envelope request's disposable is registered with the block; RedPacketSubscriber
        // only reacts to errors.
        this.register(disposable)
    }

    private fun postGiftEvents(
        giftHeartfeltResult: GiftHeartfeltResult, chatRoomHeartFeltGiftEvent: ChatRoomHeartFeltGiftEvent
    ) {
        // The post id is posted boxed as a LongBox before any balance or free event.
        EventBusHelper.post(LongBox(chatRoomHeartFeltGiftEvent.mParams.postId))
        // Backpack sends (type 4) post the new local balance: the balance minus comboCount times
        // the number of requested recipients, or minus 1 when the list is empty. For example,
        // balance 10 sent once to 3 users posts 7.
        if (chatRoomHeartFeltGiftEvent.type == 4) {
            if (CollectionUtils2.isEmpty(
                    chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList
                )
            ) {
                EventBusHelper.post(
                    GiftBalanceEvent(
                        giftHeartfeltResult.xdGift.itemIdentity,
                        chatRoomHeartFeltGiftEvent.balance - 1L
                    )
                )
            } else {
                EventBusHelper.post(
                    GiftBalanceEvent(
                        giftHeartfeltResult.xdGift.itemIdentity,
                        (chatRoomHeartFeltGiftEvent.balance
                                - chatRoomHeartFeltGiftEvent.comboCount * chatRoomHeartFeltGiftEvent.mParams.realCurrentRoomUserList.size)
                    )
                )
            }
        } else {
            val giftInfo = giftHeartfeltResult.xdGift
            // Other send types: generated-commodity gifts restart the free countdown flow on the
            // UI thread. Failing that, gifts with free times above 0, or blind boxes, post
            // GiftFreeEvent for the item id.
            if (giftInfo.genCommodity) {
                this.runOnUIThread { this.handleFreeCountdownGift(giftHeartfeltResult.xdGift) }
            } else if (giftInfo.freeTimes > 0 || giftInfo.blindBox) {
                EventBusHelper.post(GiftFreeEvent(chatRoomHeartFeltGiftEvent.itemIdentity))
            }
        }
    }

    /**
     * Pushes the combo count and the event into comboActionView when it exists. Category-970 gifts
     * only fill its fly-gift data. Other gifts fill the combo view, start the combo animation and
     * request a looping full-screen animation for the sender. Nothing runs when the transmit info
     * or its gift info is null.
     */
    private fun showComboAnimation(thisRun: GiftTransmitInfo?) {
        if (thisRun != null) {
            val newGiftInfo = thisRun.getGiftInfo()
            if (newGiftInfo != null) {
                this.runOnUIThread {
                    val giftKeepHitView: GiftKeepHitView? =
                        rootView.findViewById(R.id.comboActionView)
                    if (giftKeepHitView != null) {
                        giftKeepHitView.hitNum = thisRun.getComboCount()
                    }
                    if (thisRun.getGiftEvent() != null) {
                        val giftKeepHitViewEvent: GiftKeepHitView? =
                            rootView.findViewById(R.id.comboActionView)
                        if (giftKeepHitViewEvent != null) {
                            giftKeepHitViewEvent.chatRoomHeartFeltGiftEvent = thisRun.getGiftEvent()!!
                        }
                    }
                    if ("970" == newGiftInfo.firstCategory) {
                        val giftKeepHitView3: GiftKeepHitView? =
                            rootView.findViewById(R.id.comboActionView)
                        if (giftKeepHitView3 != null) {
                            giftKeepHitView3.putDataToViewByFlyGift(newGiftInfo)
                        }
                    } else {
                        val giftKeepHitView2: GiftKeepHitView? =
                            rootView.findViewById(R.id.comboActionView)
                        if (giftKeepHitView2 != null) {
                            giftKeepHitView2.putDataToView(newGiftInfo)
                        }
                        this.sendMessage(BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM, thisRun.getGiftEvent())
                        thisRun.setNeedLoop(true)
                        this.sendMessage(BlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, thisRun)
                    }
                }
            }
        }
    }

    private fun showGiftTip(tip: String) {
        // Skipped when the icon anchor is missing, when dialogs cannot be shown, or when
        // isHFuncModeOpen is true for the driver.
        val anchor = ivGift ?: return
        if (cannotShowDialog()) return
        if (CommonUtil.isHFuncModeOpen(getAlleTorDriver(blockContainer.dataBus))) return
        // The per-user reminder time and shown flag are stored before the popup appears.
        // Dismissing the popup sends MSG_REQUEST_QUICK_GIFT, and tapping it only dismisses it.
        SharedPrefs.putLong("roomGiftReminderTime" + UserSession.getCurrentUserId(), System.currentTimeMillis())
        SharedPrefs.putBoolean("roomGiftReminderShow" + UserSession.getCurrentUserId(), true)
        val giftTipPopup = GiftTipPopup(getActivity())
        giftTipPopup.setOnDismissListener {
            sendMessage(BlockMessage.MSG_REQUEST_QUICK_GIFT)
        }
        giftTipPopup.setClickListener { v ->
            giftTipPopup.dismiss()
        }
        giftTipPopup.setTipText(tip)
        giftTipPopup.showWithAutoDismiss(anchor)
    }

    /**
     * 展示礼物弹框
     */
    private fun showFoolishDialog(foolishInfo: NewFoolishGiftInfo) {
        // Nothing shows when dialogs are blocked, when the room fragment's parent is a
        // ChatRoomListFragment, or when createFrom is 4.
        val fragment =
            blockContainer.dataBus.get(AlleTorDataKeys.houseFragment) as AlleTorFragment?
        if (!cannotShowDialog()) {
            if (fragment != null) {
                val parent = fragment.getParentFragment()
                if (parent is ChatRoomListFragment) {
                    return
                }
            }
            if (isCreateFromRoomType4()) return
            val dialog = CommonGuideDialog(
                context, R.layout.c_vp_dialog_gift_new_foolish
            )
            dialog.setBgTransparent()
            dialog.setConfig({ dialog ->
                Glide.with(this.context)
                    .load(foolishInfo.image)
                    .transform(
                        RoundedCornersTransform(
                            12, true, true, false, false
                        )
                    )
                    .into(dialog.findViewById<ImageView>(R.id.lottie_img))
                dialog.findViewById<TextView>(R.id.tv_title).setText(foolishInfo.title)
                dialog.findViewById<TextView>(R.id.tv_content).setText(foolishInfo.text)
                // The button label and action depend on the source. IM pops open the level H5
                // page, action 100 claims packageId, and action 800 opens recharge. Any other
                // action only closes the dialog.
                dialog.findViewById<TextView>(R.id.tv_receive_now).setText(
                    if (foolishInfo.fromIm) "领取礼包" else if (foolishInfo.action == 800) "马上参与" else "免费领取"
                )
                dialog.findViewById<View>(R.id.img_close)
                    .setOnClickListener { v ->
                        dialog.dismiss()
                    }
                dialog.findViewById<View>(R.id.tv_receive_now)
                    .setOnClickListener { v ->
                        if (foolishInfo.fromIm) {
                            val s = UrlBuilder.buildUrl(Const.H5URL.level, null)
                            ChatRoomRouter.openH5Page(s)
                        } else if (foolishInfo.action == 100) {
                            this.requestPackageReceive(foolishInfo.packageId)
                        } else if (foolishInfo.action == 800) {
                            this.openH5Gift("1003")
                        }
                        dialog.dismiss()
                    }
            }, false)
            dialog.show()
            // Setting this flag after showing is what later stops from3Min requests in
            // dismissGiftAndShowFoolish.
            SharedPrefs.putBoolean("isShowedNewGiftDialog" + UserSession.getCurrentUserId(), true)
        }
    }

    /**
     * 展示免费礼物提示
     */
    private fun showFreeGiftTip() {
        // The tip shows at most once per user. The done-show flag is set on the first showing and
        // never cleared here, so the same-day check on the stored time only matters while that
        // flag is unset.
        if (cannotShowDialog()) return
        if (CommonUtil.isHFuncModeOpen(getAlleTorDriver(blockContainer.dataBus))) return
        if (isCreateFromRoomType4()) return
        val prefsTime = SharedPrefs.getLongOr(
            "roomTimeGiftDoneTime" + UserSession.getCurrentUserId(),
            0L
        )
        if ((prefsTime == 0L || !TimeUtils.isSameData(
                System.currentTimeMillis(), prefsTime
            )) && !SharedPrefs.getBooleanOr("roomTimeGiftDoneShow" + UserSession.getCurrentUserId(), false)
        ) {
            SharedPrefs.putLong(
                "roomTimeGiftDoneTime" + UserSession.getCurrentUserId(),
                System.currentTimeMillis()
            )
            SharedPrefs.putBoolean("roomTimeGiftDoneShow" + UserSession.getCurrentUserId(), true)
            showGiftTip(context.getString(R.string.c_vp_you_have_free_gift))
        }
    }

    // ===== 辅助方法 =====

    fun getExtMap(giftShowInfo: GiftShowInfo, consumeLevel: String): HashMap<String, String> {
        // Builds the IM ext map for a gift: the show info as Gson JSON, the consume level,
        // sendInfo's avatar, background colour and signature (under nickName), and the current
        // user id.
        return hashMapOf(
            "content" to Gson().toJson(giftShowInfo),
            "consumeLevel" to consumeLevel,
            "avatar" to giftShowInfo.sendInfo.avatarName,
            "bgColor" to giftShowInfo.sendInfo.avatarBgColor,
            "nickName" to giftShowInfo.sendInfo.signature,
            "userId" to UserSession.getCurrentUserId()
        )
    }


    /**
     * The last click time lives on the target view through the lastClickTime extension and is
     * updated on every click, including ignored ones. With a 500 ms interval, clicks at 300 ms and
     * 700 ms after an accepted one are both ignored, because 700 − 300 is less than 500.
     */
    class ThrottledClickListener(private val target: View, private val clickInterval: Long, giftBlock: GiftBlock) : View.OnClickListener {
        private val giftBlock: GiftBlock?

        init {
            this.giftBlock = giftBlock
        }

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            if (now - lastClickTime >= clickInterval) {
                giftBlock!!.directOpenGiftDialog("")
            }
            target.lastClickTime = now
        }
    }

    /**
     * Animated WebP icons loop playCount times, or once when playCount is null. A playCount of 0
     * leaves the animation unstarted. Other drawables are just set on the view.
     */
    internal class GiftIconTarget(private val imageView: ShapeableImageView, private val model: OperationModel) : CustomViewTarget<ShapeableImageView, Drawable>(imageView) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            logInfo(this, "gift_icon", "onResourceReady,playCount:" + model.playCount)
            imageView.setImageDrawable(resource)
            if (resource is WebpDrawable) {
                if (model.playCount == null || model.playCount != 0) {
                    resource.setLoopCount(if (model.playCount == null) 1 else model.playCount!!)
                    resource.start()
                }
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A failed load only logs the image URL, so the placeholder or error drawable stays.
            logError(this, "gift_icon", "onLoadFailed:" + model.showImage)
        }

        override fun onResourceCleared(placeholder: Drawable?) {}
    }

    class RefreshEventSubscriber : HttpCallback<Any?>() {
        override fun onNext(data: Any?) {
            EventBus.getDefault().post(RefreshGiftEvent())
        }
    }

    /**
     * Errors show a toast of the server message.
     */
    class BooleanResultSubscriber : HttpCallback<Boolean>() {
        override fun onNext(data: Boolean?) {
            if (data == true) {
            }
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            toast(message.toString())
        }
    }

    /**
     * Handles a successful prop purchase. It toasts any notice and posts the recipient's encrypted
     * id with the commodity URL. For bean type 3 it posts the balance minus one. It then refreshes
     * the open panel, runs onGiftBought, and shows the receive dialog for 2000 ms.
     */
    class BuyPropSubscriber(private val config: GiftDialogConfig, private val bean: GiftUserBuyBean, private val giftBlock: GiftBlock) : HttpCallback<BuyProp>() {

        override fun onNext(data: BuyProp?) {
            if (data == null) {
                return
            }
            if (data.notice != null && data.notice!!.isNotEmpty()) {
                toast(data.notice!!)
            }
            EventBus.getDefault().post(StringPairHolder(UserSession.encryptUserIdValue(config.roomUser.userId), data.commodityUrl))
            if (bean.type == 3) {
                EventBus.getDefault().post(GiftBalanceEvent(data.itemIdentity, bean.balance - 1))
            }
            if (giftBlock!!.giftDialog != null) {
                giftBlock.giftDialog!!.refreshAfterPurchase()
            }

            giftBlock.onGiftBought(bean, data)
            val dialog = ReceiveGuardGiftChatRoomDialog(giftBlock.context)
            dialog.setChatRoom(true)
            dialog.setBuyProp(data)
            dialog.setGiftUserBuyBean(true, bean)
            val mParams = bean.mParams
            if (mParams != null) {
                dialog.setReceiverAvatar(mParams.roomUser.avatarName, mParams.roomUser.avatarColor)
            }
            dialog.show()
            // The receive dialog closes itself through a Runnable posted on the UI thread 2
            // seconds later.
            giftBlock.runOnUIThread(Runnable { dismissDialog(dialog) }, 2000)
        }

        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            logError(this, "GiftDialog", "GiftBlock sendPendantGift fail code = $code message = $message")
            // Code 80000 closes the panel and opens recharge with source "0503"; every error ends
            // with a toast.
            if (code == 80000) {
                giftBlock.sendMessage(BlockMessage.MSG_DISMISS_GIFT_DIALOG)
                giftBlock.openH5Gift("0503")
            }
            toast(message)
        }

        companion object {
            private fun dismissDialog(liftDialog: ReceiveGuardGiftChatRoomDialog) {
                liftDialog.dismiss()
            }
        }
    }

    /**
     * Success needs no handling. Failures show a toast of the server message (empty when null) and
     * write an error log.
     */
    class RedPacketSubscriber : HttpCallback<Any?>() {
        override fun onNext(data: Any?) {}
        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            toast(message ?: "")
            logError(this, "GiftDialog", "GiftBlock 发送红包雨接口失败")
        }
    }
}
