/*
 * Shows a dialog for a room red packet in one of four visual states: a transmit button, a
 * countdown, an open button, and then an opened result. newInstance puts the transmit flag and the
 * packet into the arguments bundle and keeps the DataBus on the instance. initViews reads them,
 * dismisses itself when the bus already marks the same packet id as showing, wires the click
 * handlers and finally calls initState. Tapping open calls the open-red-envelope API, and either
 * outcome marks the packet opened and plays a Lottie animation whose start and end callbacks first
 * fill and then reveal the prize or failure layout.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OpenRedEnvelopeResult
import cn.syvefen.cpnt_welnelor.bean.PrizeModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.data.RedPacketModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.party.api.ActivityApi
import app.party.api.WelneLorApi
import app.profile.UserSession
import alletor.slice.SliceRegistry

class TransferRedPacketDialog : BaseDialogFragment() {
    private var contentView: View? = null
    private var openAnimationView: LottieAnimationView? = null
    private var closeView: View? = null
    private var unOpenLayout: ConstraintLayout? = null
    private var openedLayout: ConstraintLayout? = null
    private var failedLayout: ConstraintLayout? = null

    private var followHeView: TextView?=null
    private var avatarView: RingAvatarView?=null
    private var upUserNameView: TextView?=null
    /**
     * Set only from the open API's data when its success field is true, and read by
     * showPrizeResult and the receive button, so after a failed open it stays null.
     */
    private var prize: PrizeModel?=null
    /**
     * True only when the prize's winning field equals 1, and forced to false on a network error;
     * it decides whether the opened or the failed layout is revealed.
     */
    private var winning = false

    private var receivedFollowView:TextView? = null
    private var openPromptView: TextView?=null
    private var countDownLayout: LinearLayout?=null
    private var countDownTimeView: TextView?=null
    private var openIcon: ImageView?=null
    private var transmitView: AppCompatTextView?=null

    /**
     * When true, initState shows the transmit button and ignores any countdown on the packet.
     */
    private var isTransmit = false
    private var redPacket : RedPacketModel?= null

    private var state = RedState.TOOPEN
    /**
     * Assigned only by startCountDown and released by cancelCountDown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Shared store passed in through newInstance, not through arguments; it carries the showing
     * flag and the last packet id across dialog instances. With a null bus, every call on it is
     * skipped, so the duplicate check never dismisses.
     */
    private var dataBus: DataBus? = null
    /**
     * Becomes true only after this instance sets the showing flag, so a dialog that dismissed
     * itself as a duplicate leaves alone the flag that the visible dialog owns.
     */
    private var ownsShowingFlag = false

    /**
     * Nulls the reference after cancelling, so repeated calls, such as one from onDestroyView, do
     * nothing.
     */
    private fun cancelCountDown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Transmit takes priority. Otherwise a null or non-positive countdown goes straight to TOOPEN:
     * 0 shows the open icon at once, while 30 enters COUNTDOWN and starts a 30-second timer.
     */
    private fun initState() {
        if (isTransmit) {
            updateState(RedState.TRANSMIT)
        } else {
            val time = redPacket?.countDownSeconds ?: 0
            if (time <= 0) {
                updateState(RedState.TOOPEN)
            } else {
                updateState(RedState.COUNTDOWN)
            }
        }
    }

    /**
     * A null, empty or own encrypted id is only logged. Any other id is followed through the API
     * with a toast on success, and the request is scoped to the activity, not to this dialog,
     * which the caller dismisses right afterwards.
     */
    private fun followUser(userIdEcpt: String?) {
        if (userIdEcpt.isNullOrEmpty() || userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
            SLogHolder.logger.e("WelneLor_RedEnvelope", "userIdEcpt = ${userIdEcpt}")
            return
        }
        WelneLorApi.followUser5(userIdEcpt).toAutoDispose(activity)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onNext(data: Any?) {
                    toast("关注成功")
                }
            }))
    }

    /**
     * Keys match those written by newInstance; a missing or differently typed packet leaves
     * redPacket null through the safe cast.
     */
    private fun readArguments() {
        arguments?.let {
            isTransmit = it.getBoolean("isTransmit", false)
            redPacket = it.getSerializable("redPacket") as? RedPacketModel
        }
    }

    /**
     * Runs from the animation start callback with the current winning value. It keeps the target
     * layout invisible while filling it, and switchOpenedFailed makes it visible when the
     * animation ends. If prize is null, nothing is filled.
     */
    private fun showPrizeResult(isOpenedSuccess: Boolean) {
        if (isOpenedSuccess) {
            openedLayout.ensureInvisible()
            prize?.let {
                view?.findViewById<TextView>(R.id.tvOpenedPrompt)?.text =
                    getString(
                        R.string.c_vp_transmit_red_envelope_congratulation,
                        CommonUtil.truncateWithEllipsis(
                            it.redEnvelopeSenderName,
                            9
                        )
                    )
                view?.findViewById<ImageView>(R.id.ivPrizeIcon)?.let { image ->
                    Glide.with(this).load(it.drawItemPic).into(image)
                }
                view?.findViewById<TextView>(R.id.tvPrizeName)?.text = it.drawItemName
                view?.findViewById<TextView>(R.id.tvMoney)?.text =
                    getString(R.string.c_vp_prize_coin, it.drawItemPrice ?: 0)
                // Picks the receive button label. If the sender is the current user, the button is
                // enabled and only accepts. If forceRedEnvelopeSender is exactly 1, it is disabled
                // and reads as already followed. Otherwise it is enabled and offers to accept and
                // follow.
                if (it.redEnvelopeSenderIdEncrypt == UserSession.getCurrentUserIdEcpt()) {
                    receivedFollowView?.isEnabled = true
                    receivedFollowView?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                    receivedFollowView?.text = "开心收下"
                } else if (it.forceRedEnvelopeSender != null && it.forceRedEnvelopeSender == 1) {
                    receivedFollowView?.isEnabled = false
                    receivedFollowView?.text = "已关注"
                    receivedFollowView?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                } else {
                    receivedFollowView?.isEnabled = true
                    receivedFollowView?.text = "开心收下并关注对方"
                    receivedFollowView?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                }
                // An empty sender id overrides whichever branch ran above with the enabled
                // accept-only label, since there is no one to follow.
                if (prize?.redEnvelopeSenderIdEncrypt.isNullOrEmpty()) {
                    receivedFollowView?.text = "开心收下"
                    receivedFollowView?.isEnabled = true
                    receivedFollowView?.setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                }
            }
        } else {
            failedLayout.ensureInvisible()
        }
    }

    /**
     * Called when the animation ends; exactly one of the two result layouts becomes visible and
     * the other is removed from layout.
     */
    private fun switchOpenedFailed() {
        if (winning) {
            openedLayout.ensureVisible()
            failedLayout.ensureGone()
        } else {
            openedLayout.ensureGone()
            failedLayout.ensureVisible()
        }
    }

    /**
     * Called by both API callbacks after winning has been set. It makes the animation visible and
     * starts it, which triggers showPrizeResult, and then hides the unopened layout through the
     * OPENED state.
     */
    private fun onOpenAnimationEnd() {
        openAnimationView?.let {
            it.ensureVisible()
        }
        openAnimationView?.playAnimation()
        updateState(RedState.OPENED)
    }

    private fun startCountDown() {
        // Seconds become milliseconds: 90 seconds gives 90000 ms, ticking every 1000 ms.
        val totalMillis = (redPacket?.countDownSeconds ?: 0) * 1000L
        // A non-positive total skips the timer and shows the open icon directly.
        if (totalMillis <= 0L) {
            logInfo(this, "Transmit", "超时空红包倒计时完毕，startTime=$totalMillis, 直接显示 拆 ")
            updateState(RedState.TOOPEN)
            return
        }
        // Sets the text before the timer starts, so the full time shows without waiting for the
        // first tick.
        countDownTimeView?.text = CommonUtil.formatMinutesSeconds(totalMillis)
        // Kept in a field so that onDestroyView can cancel it; onFinish switches the dialog to
        // TOOPEN.
        countDownTimer = object : CountDownTimer(totalMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownTimeView?.text = CommonUtil.formatMinutesSeconds(millisUntilFinished)
            }

            override fun onFinish() {
                logInfo(this, "Transmit", "超时空红包倒计时结束，状态切换为 待拆 ")
                updateState(RedState.TOOPEN)
            }
        }.start()
        logInfo(this, "Transmit", "超时空红包开抢倒计时开始 剩余秒数：$totalMillis")
    }

    /**
     * Records the state and toggles visibility. COUNTDOWN also starts the timer. TRANSMIT leaves
     * the open prompt as it was. OPENED only removes the unopened layout, leaving the result
     * layouts to the animation callbacks.
     */
    private fun updateState(state : RedState) {
        this.state = state
        when (state) {
            RedState.COUNTDOWN -> {
                contentView.ensureVisible()
                countDownLayout.ensureVisible()
                openPromptView.ensureVisible()
                transmitView.ensureGone()
                openIcon.ensureGone()
                startCountDown()
            }
            RedState.TOOPEN -> {
                contentView.ensureVisible()
                countDownLayout.ensureGone()
                openPromptView.ensureGone()
                transmitView.ensureGone()
                openIcon.ensureVisible()
            }
            RedState.TRANSMIT -> {
                contentView.ensureVisible()
                countDownLayout.ensureGone()
                openIcon.ensureGone()
                transmitView.ensureVisible()
            }
            RedState.OPENED -> {
                unOpenLayout.ensureGone()
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return cn.syvefen.cpnt_welnelor.R.layout.c_vp_dialog_transmit_red_envelope
    }

    /**
     * readArguments must run first, because the duplicate check compares this packet's id.
     */
    override fun initViews(view: View?) {
        readArguments()
        val isRedPacketShowing = dataBus?.get<Boolean>(AlleTorDataKeys.redPacketShowing) ?: false
        val lastRedPacketId = dataBus?.get<Long>(AlleTorDataKeys.lastRedPacketId)
        // Dismisses only when the flag is true and the ids match. With the flag true and last id
        // 7, packet 7 is dismissed, while packet 8 is shown and becomes the last id. Two null ids
        // also count as a match.
        if (isRedPacketShowing and (lastRedPacketId == redPacket?.redPacketId)) {
            dismiss()
            return
        }
        dataBus?.put(AlleTorDataKeys.redPacketShowing, true)
        ownsShowingFlag = true
        dataBus?.put(AlleTorDataKeys.lastRedPacketId, redPacket?.redPacketId)
        contentView = view?.findViewById(R.id.clContent)

        openAnimationView = view?.findViewById(R.id.lottieOpen)

        closeView = view?.findViewById(R.id.ivBottomClose)
        unOpenLayout = view?.findViewById(R.id.clUnOpen)
        openedLayout = view?.findViewById(R.id.clOpened)
        failedLayout = view?.findViewById(R.id.clFailed)
        followHeView = view?.findViewById(R.id.tvFollowHe)
        receivedFollowView = view?.findViewById(R.id.tvReceivedAndFollowHe)
        openPromptView = view?.findViewById(R.id.tvOpenPrompt)
        countDownLayout = view?.findViewById(R.id.llCountDown)
        countDownTimeView = view?.findViewById(R.id.tvCountDownTime)
        openIcon = view?.findViewById(R.id.ivOpen)
        avatarView = view?.findViewById(R.id.ivAvatar)
        transmitView = view?.findViewById(R.id.tvTransmit)

        upUserNameView = view?.findViewById(R.id.tvUpUserName)
        avatarView?.let { HeadHelper.loadAvatarWithFlag(it, redPacket?.avatar, redPacket?.avatarKey) }
        upUserNameView?.text = "${redPacket?.nickName}\n送你【超时空传送红包】"
        // Builds the prompt in three colored spans so that the stay duration stands out from the
        // surrounding white text.
        SpanUtils
            .with(openPromptView)
            .append("传送门开启后，需要在当前派对停留")
            .setForegroundColor(Color.parseColor("#FFFFFF")).append("1分钟")
            .setForegroundColor(Color.parseColor("#FFF0A4")).append("才可参与\"抢红包\"")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .setFontSize(14, true)
            .create()

        // Opening the packet: the id is sent as a string, or as an empty string when null. Both
        // callbacks mark the packet opened before the animation plays. A reply whose success field
        // is not true still plays the animation, with winning keeping its earlier value.
        openIcon?.let { openView ->
            openView.singleClick(800L) {
                ActivityApi.openRedEnvelope2(redPacket?.roomId, redPacket?.redPacketId?.toString() ?: "").toAutoDispose(this@TransferRedPacketDialog)
                    .subscribe(object : HttpSubscriber<OpenRedEnvelopeResult?>() {
                        override fun success(result: OpenRedEnvelopeResult?) {
                            getAlleTorDriver(dataBus)?.lifecycleNotifier
                                ?.getSlice(SliceRegistry.superTransmitKey)
                                ?.markRedPacketOpened(redPacket?.redPacketId)
                            if (result?.success == true) {
                                prize = result.data
                                winning = prize?.winning == 1
                                logInfo(this, "Transmit", "传送礼物红包拆开完毕，获取奖品: ${result.data?.drawItemName}")
                            } else {
                                logInfo(this, "Transmit", "传送礼物红包拆开失败，code = ${result?.code} desc=${result?.desc}")
                            }
                            onOpenAnimationEnd()
                        }

                        override fun error(code: Int, msg: String?) {
                            getAlleTorDriver(dataBus)?.lifecycleNotifier
                                ?.getSlice(SliceRegistry.superTransmitKey)
                                ?.markRedPacketOpened(redPacket?.redPacketId)
                            // winning is set before onOpenAnimationEnd is called, so the start
                            // callback reads the failed outcome.
                            winning = false
                            onOpenAnimationEnd()
                            logError(this, "Transmit", "传送礼物红包拆开异常 error ,code = $code,message = $msg")
                        }
                    })
            }
        }

        // The animation is loaded remotely, and its listener is attached once, here.
        openAnimationView?.setAnimationFromUrl("https://img.static.example/app-source-prod/app-1/19/open_transmit_red_envelope.zip")
        openAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            // The start callback fills the result, and the end callback reveals it, so the layout
            // content is ready before it becomes visible.
            override fun onAnimationStart(animation: Animator) {
                showPrizeResult(winning)
            }
            override fun onAnimationEnd(animation: Animator) {
                switchOpenedFailed()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Dismisses first, then checks eligibility. Managers and owners get a toast and stay put.
        // With play type 2 to 5, compared in its string form, and a seat state of 1, the user gets
        // a toast instead. Otherwise the app navigates to the packet's room with join type 46 and
        // the transit join code.
        transmitView?.singleClick(800L) {
            logInfo(this@TransferRedPacketDialog, "Transmit", "点击超时空红包 立即传送 目标房间：${redPacket?.roomId}")
            dismiss()
            val roomInfo = getAlleTorDriver(dataBus)?.myInfoInRoom
            if (roomInfo?.isManager == true || roomInfo?.isOwner == true) {
                ToastPresenter.showString("群主、管理不支持传送")
                return@singleClick
            }
            val currentRoom = getAlleTorDriver(dataBus)?.joinRoomBean?.chatRoomModel
            val playTypeString = currentRoom?.playType?.toString()
            val seatState = getAlleTorDriver(dataBus)?.getX(RoomBlocks.seatStateBlock)?.state
            if (playTypeString == "5" || playTypeString == "4" || playTypeString == "3" || playTypeString == "2" ) {
                if (seatState == 1) {
                    ToastPresenter.showString("您正在玩法模式中，不支持传送")
                    return@singleClick
                }
            }
            val request = SoulRouter.instance().build("/chat/chatRoomDetail")
            request.withString("roomId", redPacket?.roomId)
                .withInt("joinType", 46)
                .withString("joinCode", "CHATROOM_DETAIL:TRANS_GIFT")
                .navigate()
        }

        closeView?.singleClick(800L) {
            dismiss()
        }
        // Follows the sender and then closes. followUser itself skips empty or own ids, so the
        // accept-only label just closes the dialog.
        receivedFollowView?.singleClick(800L) {
            followUser(prize?.redEnvelopeSenderIdEncrypt)
            dismiss()
        }
        followHeView?.singleClick(800L) {
            dismiss()
        }
        // Runs last, so every view that updateState toggles is already bound.
        initState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A titleless themed dialog that a touch outside the window does not cancel.
        return AppCompatDialog(context, R.style.PkWinDialogTheme).apply {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The showing flag is cleared only here, when the fragment is destroyed, not when it is
     * dismissed, and only by the dialog that set it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ownsShowingFlag) {
            dataBus?.put(AlleTorDataKeys.redPacketShowing, false)
        }
    }

    /**
     * Stops the timer when the views go away, so no tick or finish callback updates views that are
     * being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountDown()
    }

    override fun onStart() {
        super.onStart()
        // Sets the window type to an application window each time the dialog starts.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
    }

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, isTransmitPacket: Boolean, redPacketModel: RedPacketModel?): TransferRedPacketDialog{
            val args = Bundle().apply {
                putBoolean("isTransmit", isTransmitPacket)
                putSerializable("redPacket", redPacketModel)
            }
            return TransferRedPacketDialog().apply {
                arguments = args
                this.dataBus = dataBus
            }
        }
    }
}
