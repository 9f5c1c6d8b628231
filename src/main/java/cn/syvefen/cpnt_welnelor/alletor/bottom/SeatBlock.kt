/*
 * Manages the local user's seat and microphone in a chat room. It wires the up-seat and mic
 * buttons, turns incoming BlockMessage events into server requests, permission prompts and
 * dialogs, and keeps the audio engine and the button icons in step with shared state. Server
 * results and local actions write into the seatStateBlock and micStateBlock observables. Two inner
 * observers react to those writes by swapping the visible buttons, refreshing icons, calling
 * enableMic and announcing sound-level changes. Taking a seat goes through checkTokenAndOpenMic,
 * which picks an audio token and hands it to takeSeatAndOpenMic. initView must run first: it
 * installs the click handlers and calls initData, which subscribes the observers that onDestroy
 * removes.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import app.analytics.ChatRoomAnalytics
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.SeatAssistant
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.data.ConfirmOpenMicroModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.myMicState
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.match.GuestSeatUsersDialog
import cn.syvefen.cpnt_welnelor.alletor.match.PushGuestSeatDialog
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchMicAdapter
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.TalkBackUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.zenravik.viewer.BaseFullFollowZenraVik
import cn.syvefen.lib.widget.zenravik.viewer.TipFollowFloatWindow
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.http.HttpCallback
import app.permission.PermissionDialog
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import app.profile.UserSession
import app.sound.NoticeSoundPlayer
import app.util2.DisplayUtils

/**
 * Block that reacts only to the message types listed in canReceiveMessage. It reads room, user and
 * mic data through blockContainer and the shared blocks in RoomBlocks.
 */
class SeatBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Recycler inside the tip popup. It is set only after setupApplyList has run on the inflated
     * popup view, and onDestroy detaches its adapter.
     */
    private var mRvApply: RecyclerView? = null

    /**
     * Built on the first showTipPopup call and reused afterwards. Later taps flip its binding
     * through refreshTipPopup instead of rebuilding it.
     */
    private var mTipPopupWindow: BaseFullFollowZenraVik? = null

    /**
     * Held so that a new invite can replace a dialog already showing, and so that
     * MSG_CLOSE_INVITED_SEAT_DIALOG and onDestroy can dismiss it.
     */
    private var invitedDialog: RingDialog? = null

    /**
     * Seat types shown as rows in the apply list, 4 first and then 3. The click handler treats 3
     * as the guest-seat path and any other value as the seeker-seat path. onDestroy clears the
     * list.
     */
    private val mModelList: ArrayList<Int> by lazy { arrayListOf(4, 3) }

    /**
     * Configures the vertical apply list in the popup content. A row's apply button either sends
     * SPEED_MATCH_APPLY_MIC with that row's seat type and tag, or opens a dialog when the
     * speed-match data does not allow applying.
     */
    private fun setupApplyList(view: View?) {
        if (view == null) return
        mRvApply = view.findViewById(R.id.rvApply)
        mRvApply?.let {
            it.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(true)
            SpeedMatchMicAdapter(mModelList).apply {
                addChildClickViewIds(R.id.tvMicApply)
                setOnItemChildClickListener { adapter, _, position ->
                    val seatType = adapter.getItem(position) as Int
                    // Analytics gets the 1-based row position: tapping the second row (position 1)
                    // reports "2".
                    ChatRoomAnalytics.trackSupeiMicClick((position+1).toString())
                    if (seatType == 3) {
                        // The == true check makes a missing speedMatchBlock or DTO count as not
                        // allowed, so that case falls through to the users dialog.
                        val canApply =
                            blockContainer.getX(RoomBlocks.speedMatchBlock)?.dataDTO?.canApplyGuestSeat() == true
                        if (canApply) {
                            // The guest path sends the NORMAL seat tag, while the other path sends
                            // NONE.
                            sendMessage(
                                BlockMessage.SPEED_MATCH_APPLY_MIC,
                                buildSeatParams(
                                    seatType = seatType,
                                    seatTag = IfYouSeatTagEnum.NORMAL.type
                                )
                            )
                        } else {
                            // When applying is not allowed, the guest-seat users dialog opens
                            // instead of sending a request.
                            GuestSeatUsersDialog.newInstance(
                                blockContainer.dataBus
                            ).show(this@SeatBlock.fragmentManager, "GuestSeatUsersDialog")
                        }
                    } else {
                        // Same rule as the guest branch: a missing block or DTO means not allowed,
                        // which leads to the push dialog.
                        val canApply =
                            blockContainer.getX(RoomBlocks.speedMatchBlock)?.dataDTO?.canApplySeekerSeat() == true
                        if (canApply) {
                            sendMessage(
                                BlockMessage.SPEED_MATCH_APPLY_MIC,
                                buildSeatParams(
                                    seatType = seatType,
                                    seatTag = IfYouSeatTagEnum.NONE.type
                                )
                            )
                        } else {
                            PushGuestSeatDialog.newInstance(
                                blockContainer.dataBus
                            ).show(this@SeatBlock.fragmentManager, "PushGuestSeatDialog")
                        }
                    }

                    // Runs after either branch. It flips the popup's binding, so a bound popup is
                    // unbound once a row is tapped.
                    refreshTipPopup()
                }
                it.adapter = this
            }
        }
    }

    /**
     * Asks the server to invite the given user onto a seat. The user id is encrypted before it is
     * sent.
     */
    private fun inviteUpSeat(userId: String?) {
        val param = HashMap<String, Any>()
        param["roomId"] = blockContainer.roomId
        param["targetUserIdEcpt"] = UserSession.encryptUserIdValue(userId)

        register(
            AlleTorRequests.inviteUpSeat(param)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(result: RequestResult<Any>?) {
                        // A failed result shows the server's failure text instead of the success
                        // toast.
                        if (result?.result == true) {
                            toast("邀请已发出")
                        } else {
                            ToastPresenter.showString(result?.failedMsg.toString())
                        }
                        // Tracking fires on every onNext, whether or not the invite succeeded.
                        RoomChatEventUtilsV2.trackInfoCardInviteOpenMicClick()
                    }
                })))
    }

    /**
     * Asks the server to close the given user's microphone. Only a failed result is surfaced, as a
     * toast of failedMsg, which is empty when absent.
     */
    private fun closeMicro(user: RoomUser) {
        register(
            AlleTorRequests.closeMicro(
                blockContainer.roomId,
                UserSession.encryptUserIdValue(user.userId)
            ).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onNext(voidRequestResult: RequestResult<Any>?) {
                    if (voidRequestResult?.result != true) {
                        val msg = voidRequestResult?.failedMsg ?: ""
                        toast(msg)
                    }
                }
            }))
        )
    }

    /**
     * Uses the mic button's selected flag as the current state; applyMicIcon keeps it selected
     * only while the mic is open. A selected button sends "0" to close. Otherwise the method
     * checks for a ban, then asks for the record permission, then sends "1".
     */
    private fun toggleMic() {
        if (rootView.findViewById<ImageView>(R.id.ivMic).isSelected) {
            val assistant =
                AssistantManager.getAssistant(SeatAssistant::class.java)
            assistant?.toggleMic(getAlleTorDriver(blockContainer.dataBus), "0")
        } else {
            // A banned user gets only a toast, and no permission prompt appears.
            if (blockContainer.myMicState.isMicBanned) {
                toast("您已被封麦")
            } else {
                requestMicPermission(object : RecordAudioPermission() {
                    override fun onGranted(result: PermissionResult) {
                        val assistant =
                            AssistantManager.getAssistant(SeatAssistant::class.java)
                        assistant?.toggleMic(getAlleTorDriver(blockContainer.dataBus), "1")
                    }
                })
            }
        }
    }

    /**
     * Passes false for restoreLastMicState. On the refreshed-token path, takeSeatAndOpenMic
     * therefore forces the mic open.
     */
    private fun onOpenMicLocal(userId: Any?) {
        checkTokenAndOpenMic(userId as String?, null, false)
    }

    /**
     * Passes true for restoreLastMicState. After a token refresh, takeSeatAndOpenMic then restores
     * myInfoInRoom.micState instead of forcing "1".
     */
    private fun onOpenMicLocalSpeed(userId: Any?) {
        checkTokenAndOpenMic(userId as String?, null, true)
    }

    private fun onToggleLocalMic(isOn: Any?) {
        // A null payload counts as off.
        changeLocalMic(isOn as Boolean? == true)
    }

    private fun onHeartBeatOpenMic(token: Any?) {
        // token must be a non-null string, because the cast fails on null.
        takeSeatAndOpenMic(UserSession.getCurrentUserId(), token as String, true)
    }

    private fun onReceiveUpSeatInvite(userId: String, content: String) {
        showReceiveUpSeatInviteDialog(userId, content)
    }

    private fun dismissInvitedDialog() {
        if (invitedDialog?.isVisible == true) {
            invitedDialog?.dismiss()
        }
    }

    private fun onApplyUpSeat(obj: Any?) {
        // A null song id becomes an empty string here. A button tap calls showApplyUpSeatDialog
        // with the default null instead.
        val songId: String? = obj as String?
        showApplyUpSeatDialog(songId ?: "")
    }

    /**
     * Acts only when the room's playType equals the parsed "5" and the user is a manager. It then
     * reopens the mic on the UI thread, going through checkTokenAndOpenMic with no token so that a
     * fresh one is requested.
     */
    private fun onUserRoleUpdated() {
        val chatRoomModel = getAlleTorDriver(blockContainer.dataBus)?.chatRoomModel
        if (chatRoomModel?.playType == "5".stringToInt()) {
            val info = getAlleTorDriver(blockContainer.dataBus)?.myInfoInRoom
            if (info?.isManager == true) {
                runOnUIThread { onUserRoleUpdatedUi() }
            }
        }
    }

    private fun onUserRoleUpdatedUi() {
        checkTokenAndOpenMic(UserSession.getCurrentUserId(), null, false)
    }

    /**
     * Flips the popup between bound and unbound. Calling it twice returns the popup to its earlier
     * state.
     */
    private fun refreshTipPopup() {
        if (mTipPopupWindow?.isBinding == true){
            mTipPopupWindow?.unbind()
        }else{
            mTipPopupWindow?.bind()
        }
    }

    /**
     * Owners never see this dialog, and cannotShowDialog can also block it. On confirm, the method
     * asks for the record permission. Once the permission is granted, it sends the auto apply
     * request. A success clears canApplySeat on the local room info.
     */
    private fun showApplyUpSeatDialog(songId: String? = null) {
        if (blockContainer.myInfoInRoom.isOwner) {
            return
        }
        if (cannotShowDialog()) return
        val config = RingDialog.AttributeConfig().apply {
            type = RingDialogType.P35
            title = "向群主申请上麦聊天?"
            cancelText = "取消"
            confirmText = "确认"
            confirmListener = {
                requestMicPermission(object : RecordAudioPermission() {
                    override fun onGranted(result: PermissionResult) {
                        val bean = getX(RoomBlocks.roomIntentDataBlock)
                        ChatRoomAnalytics.trackAskForOnMicClick(bean?.recExt)
                        register(
                            AlleTorRequests.applyUpSeatAuto(
                                blockContainer.roomId, songId
                            )
                                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any?>>() {
                                    override fun onError(code: Int, error: String?) {
                                        super.onError(code, error)
                                        // Network errors show the error text, or an empty string
                                        // when there is none.
                                        ToastPresenter.showString(error ?: "")
                                    }

                                    override fun onNext(result: RequestResult<Any?>?) {
                                        if (result?.result == true) {
                                            // Marks locally that this user has already applied, so
                                            // other readers of myInfoInRoom see that no new
                                            // application is allowed.
                                            blockContainer.myInfoInRoom.canApplySeat =
                                                false
                                            ToastPresenter.showString("上麦申请发送成功")
                                        } else {
                                            val msg = result?.failedMsg ?: ""
                                            ToastPresenter.showString(msg)
                                        }
                                    }
                                }))
                        )
                    }
                })
            }
        }
        RingDialog.newInstance(config).showDialog(this.fragmentManager)
    }

    /**
     * Shows an accept/decline dialog for a seat invite from userId. A dialog already on screen is
     * dismissed first, so only one invite dialog is visible at a time. Accepting asks for the
     * record permission before acceptUpSeatInvite runs.
     */
    private fun showReceiveUpSeatInviteDialog(userId: String, content: String) {
        if (cannotShowDialog()) return
        if (invitedDialog?.dialog?.isShowing == true) {
            invitedDialog?.dismiss()
            invitedDialog = null
        }
        val config = RingDialog.AttributeConfig().apply {
            type = RingDialogType.P35
            title = content
            cancelText = "暂不上麦"
            confirmText = "接受"
            confirmListener = {
                requestMicPermission(object : RecordAudioPermission() {
                    override fun onGranted(result: PermissionResult) {
                        acceptUpSeatInvite(userId)
                    }
                })
            }
        }
        // Kept in the field so that dismissInvitedDialog and onDestroy can reach it.
        invitedDialog = RingDialog.newInstance(config)
        invitedDialog?.showDialog(this.fragmentManager)

    }

    /**
     * The first call inflates the popup content, wires the apply list into it, builds a float
     * window anchored to the given view and binds it at rootView. Each later call only toggles the
     * binding.
     */
    private fun showTipPopup(view: View?) {
        if (view == null) return
        if (mTipPopupWindow == null) {
            val contentView = LayoutInflater.from(view.context).inflate(
                R.layout.c_vp_window_tip_apply, rootView, false
            )
            setupApplyList(contentView)
            mTipPopupWindow = TipFollowFloatWindow.FloatWindowBuilder(view, "effect")
                .setTrackLayoutChanges()
                .setCustomView(contentView)
                .setAnchor(8)
                .setShowOnce()
                .setColorHex("#CC000000")
                .setCornerRadius(DisplayUtils.dpToPx(8f))
                .setClipOutline(false)
                .build()
            mTipPopupWindow?.bindAtGroup(rootView)
        } else {
            refreshTipPopup()
        }
    }

    /**
     * Used after a token fetch fails. It closes the user's mic on the server so the server does
     * not keep a seat the engine never took. A null or empty id does nothing.
     */
    private fun syncLeaveSeat(userId: String?) {
        if (userId.isNullOrEmpty()) return
        logError(this, "token", "上麦失败, syncLeaveSeat")
        val user = RoomUser().also {
            it.userId = userId
        }
        closeMicro(user)
    }

    /**
     * Has an effect only for the current user; any other id is ignored. It sets the mic
     * observable, sets the seat state to 1, broadcasts the user's mic state, takes the engine seat
     * with the token, then enables or disables the mic. Heartbeat example: a stored micState of
     * "0" parses to MicState(true, false), is broadcast as microSwitchState "0", and leads to
     * enableMic(false) with no sound played.
     */
    private fun takeSeatAndOpenMic(userId: String?, token: String? = null, isHeart: Boolean = false) {
        if (TextUtils.equals(userId, UserSession.getCurrentUserId())) {
            // Updating these observables also triggers MicStateObserver and SeatStateObserver,
            // which refresh icons and call enableMic on their own.
            observeX(RoomBlocks.micStateBlock)?.update {
                if (isHeart) {
                    parseMicState(blockContainer.myInfoInRoom.micState)
                } else {
                    MicState(false, false)
                }
            }
            observeX(RoomBlocks.seatStateBlock)?.update { SeatState(1) }
            // A non-heartbeat call always uses "1", so a newly seated user starts with the mic
            // open.
            val micState = if (isHeart) {
                blockContainer.myInfoInRoom.micState
            } else {
                "1"
            }
            RoomUser().apply {
                this.userId = UserSession.getCurrentUserId()
                this.microState = "1"
                this.microSwitchState = micState
            }.also {
                sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, it)
            }
            RoomChatEngineManager.getInstance().takeSeat(token)
            if ("1" == micState) {
                RoomChatEngineManager.getInstance().enableMic(true)
                NoticeSoundPlayer.getInstance().playAgreeMicSound()
            } else {
                RoomChatEngineManager.getInstance().enableMic(false)
            }
            logInfo(this, "token", "takeSeat completed ,token = $token")
            // Owners get no local "on seat" system message. Every user still gets the
            // accessibility announcement below.
            if (!blockContainer.myInfoInRoom.isOwner) {
                RoomImUtil.appendLocalMsg(getAlleTorDriver(blockContainer.dataBus), 310, "你已上麦")
            }
            TalkBackUtil.postAnnouncement("当前您是开麦状态。点击屏幕右下角可关麦，需要说话时，再点击右下角开麦即可")
        }
    }

    /**
     * Sends the switch state to the server as an integer. The callers here pass only "0" or "1".
     * On success, the method edits the current MicState, or a closed, unbanned default when there
     * is none: "0" closes, "1" opens and "2" bans, while other values leave it unchanged. It then
     * broadcasts the new switch state for the current user.
     */
    private fun updateRemoteMicState(micSwitchState: String) {
        register(
            AlleTorRequests.toggleMic(
                blockContainer.roomId, micSwitchState.toInt()
            )
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>(true) {
                    override fun onNext(result: RequestResult<Any>?) {
                        observeX(RoomBlocks.micStateBlock)?.update {
                            val micState = it ?: MicState(true, false)
                            when (micSwitchState) {
                                "0" -> micState.isMicClosed = true
                                "1" -> micState.isMicClosed = false
                                "2" -> micState.isMicBanned = true
                            }
                            micState
                        }

                        val roomUser = RoomUser().apply {
                            this.userId = UserSession.getCurrentUserId()
                            this.microSwitchState = micSwitchState
                        }
                        sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, roomUser)
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                    }
                }))
        )
    }

    /**
     * Approves the user's seat on the server. On success, it broadcasts that user as seated with
     * the mic open ("1" and "1") so that other blocks update their views.
     */
    private fun upSeatByServer(userId: String) {
        register(WelneLorApi.approveMicro(
            blockContainer.roomId,
            UserSession.encryptUserIdValue(userId)
        ).subscribeWith(HttpSubscriber.create(object :
            SimpleHttpCallback<Any?>() {
            override fun onNext(t: Any?) {
                val user = RoomUser()
                user.userId = userId
                user.microState = "1"
                user.microSwitchState = "1"
                sendMessage(BlockMessage.MSG_UPDATE_USER_MIC_STATE, user)
            }
        })))
    }

    /**
     * Must stay in step with the when branches in onReceiveMessage. A message type handled there
     * but missing here is never delivered.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_OPEN_MICRO_LOCAL ||
                msgType == BlockMessage.MSG_LEAVE_SEAT_LOCAL ||
                msgType == BlockMessage.MSG_TOGGLE_LOCAL_MIC ||
                msgType == BlockMessage.MSG_LEAVE_SEAT ||
                msgType == BlockMessage.MSG_INVITE_UP_SEAT ||
                msgType == BlockMessage.MSG_RECEIVE_UP_SEAT_INVITE ||
                msgType == BlockMessage.MSG_UP_SEAT_BY_SERVER ||
                msgType == BlockMessage.MSG_RESUME_BEFORE_MIC_STATE ||
                msgType == BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG ||
                msgType == BlockMessage.MSG_APPLY_UP_SEAT ||
                msgType == BlockMessage.HEART_BEAT_OPEN_MIC ||
                msgType == BlockMessage.MSG_UPDATE_USER_ROLE ||
                msgType == BlockMessage.MSG_OPEN_MICRO_LOCAL_SPEED
    }

    /**
     * Posts the icon update to the UI thread, because the observers and callbacks that call this
     * can run elsewhere.
     */
    private fun updateMicIcon(state: MicState?) {
        runOnUIThread { applyMicIcon(state) }
    }

    /**
     * For a banned state, it deselects both mic buttons, disables the engine mic and records
     * microSwitchState "2". In every other case, the selected flag equals "mic open". A null state
     * therefore counts as closed: the button is deselected, the engine mic is disabled, and the
     * state is recorded as "0".
     */
    private fun applyMicIcon(state: MicState?) {
        if (state?.isMicBanned == true) {
            if (blockContainer.myInfoInRoom.isOwner) {
                // Only the owner's mic button is touched here; non-owners have no separate owner
                // button to update.
                rootView.findViewById<ImageView>(R.id.ivOwnerMic)?.isSelected = false
            }
            if (rootView.findViewById<ImageView>(R.id.ivMic)?.isSelected == true) {
                rootView.findViewById<ImageView>(R.id.ivMic)?.isSelected = false
            }
            rootView.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "开麦按钮"
            getX(RoomBlocks.myInfoInRoomBlock)?.me?.microSwitchState = "2"
            RoomChatEngineManager.getInstance().enableMic(false)
            logInfo(
                this,
                "token",
                "SeatBlock updateMicIcon,micState = $state, call enableMic : false "
            )
        } else {
            if (blockContainer.myInfoInRoom.isOwner) {
                // isMicClosed == false is false for a null state, so the owner button shows closed
                // when no state exists.
                rootView.findViewById<ImageView>(R.id.ivOwnerMic)?.isSelected = state?.isMicClosed == false
            }
            rootView.findViewById<ImageView>(R.id.ivMic)?.isSelected = state?.isMicClosed == false
            if (rootView.findViewById<ImageView>(R.id.ivMic)?.isSelected == true) {
                rootView.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "闭麦按钮"
            } else {
                rootView.findViewById<ImageView>(R.id.ivMic)?.contentDescription = "开麦按钮"
            }
            RoomChatEngineManager.getInstance().enableMic(state?.isMicClosed == false)
            logInfo(
                this, "token",
                "SeatBlock updateMicIcon,micState = $state, call enableMic : ${state?.isMicClosed == false} "
            )
            // A missing state counts as muted
            getX(RoomBlocks.myInfoInRoomBlock)?.me?.microSwitchState =
                if (state?.isMicClosed != false) "0" else "1"
        }
    }

    /**
     * Posts the seat-button swap to the UI thread.
     */
    private fun updateSeatViews(state: Int) {
        runOnUIThread { updateUpSeatIcon(state) }
    }

    /**
     * A state of 1 shows the mic button and hides the up-seat button. Any other value, including
     * 0, does the reverse.
     */
    private fun updateUpSeatIcon(state: Int) {
        if (state == 1) {
            rootView.findViewById<ImageView>(R.id.ivUpSeat).ensureGone()
            rootView.findViewById<ImageView>(R.id.ivMic).ensureVisible()
        } else {
            rootView.findViewById<ImageView>(R.id.ivUpSeat).ensureVisible()
            rootView.findViewById<ImageView>(R.id.ivMic).ensureGone()
        }
    }

    /**
     * Chooses the token before taking a seat. An owner uses the join token and always restores the
     * stored mic state. A non-owner who is given a token takes the seat with the mic forced open.
     * With no token, the method refreshes the audio auth; an empty token or a failed refresh shows
     * a toast and releases the seat through syncLeaveSeat.
     */
    private fun checkTokenAndOpenMic(userId: String?, token: String? = null, restoreLastMicState: Boolean = false) {
        if (blockContainer.myInfoInRoom.isOwner) {
            val audioAuthInfo = blockContainer.joinRoomBean.audioAuthInfo
            logInfo(
                this,
                "token",
                "checkTokenAndOpenMic, I am owner, openMic directly,token = ${audioAuthInfo?.token}"
            )
            // isHeart is true here, so owners come back with their stored mic state instead of a
            // forced open mic.
            takeSeatAndOpenMic(userId, audioAuthInfo?.token, true)
            return
        }

        if (token.isNullOrEmpty()) {
            getAlleTorDriver(blockContainer.dataBus)?.getAudioChannel()?.refreshAudioAuth(
                1
            ) { result, response ->
                if (result) {
                    val tk = response?.data?.token
                    if (tk.isNullOrEmpty()) {
                        logError(
                            this,
                            "token",
                            "checkTokenAndOpenMic requestAudioAuth failed, token is null"
                        )
                        toast(context.getString(R.string.c_vp_take_seat_failed))
                        syncLeaveSeat(userId)
                    } else {
                        // The caller's restoreLastMicState decides whether the stored mic state is
                        // restored or the mic is forced open.
                        takeSeatAndOpenMic(userId, tk, restoreLastMicState)
                    }
                } else {
                    logError(
                        this,
                        "token",
                        "checkTokenAndOpenMic requestAudioAuth failed, result is false"
                    )
                    toast(context.getString(R.string.c_vp_take_seat_failed))
                    syncLeaveSeat(userId)
                }
            }
        } else {
            takeSeatAndOpenMic(userId, token, false)
        }
    }

    /**
     * The inviter id is encrypted and used to look up the stream ID sent with the accept request.
     * On success with a token, the method stores the new audioAuthInfo and provides myInfoInRoom
     * again so other blocks see the change. It then opens the mic through checkTokenAndOpenMic
     * with that token.
     */
    private fun acceptUpSeatInvite(userId1: String) {
        val userId = UserSession.encryptUserIdValue(userId1)
        val streamID = RoomChatEngineManager.getInstance().getStreamIDForUser(userId)
        register(
            AlleTorRequests.acceptUpSeatInvite(
                blockContainer.roomId,
                userId,
                streamID
            ).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<ConfirmOpenMicroModel>>() {
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    logError(this, "token", "acceptUpSeatInvite onError : code = $code , message = $error")
                }

                override fun onNext(result: RequestResult<ConfirmOpenMicroModel>?) {
                    if (result?.result == true) {
                        val token = result.data?.audioAuthInfo?.token
                        // A successful result without a token only logs the problem; no toast
                        // appears and the user does not take a seat.
                        if (token.isNullOrEmpty()) {
                            logError(this, "token", "acceptUpSeatInvite failed，token is null")
                        } else {
                            val myInfoInRoom = getAlleTorDriver(blockContainer.dataBus)?.myInfoInRoom
                            myInfoInRoom?.audioAuthInfo = result.data?.audioAuthInfo
                            getAlleTorDriver(blockContainer.dataBus)
                                ?.provideX(RoomBlocks.myInfoInRoomBlock, myInfoInRoom)
                            logInfo(this, "token", "acceptUpSeatInvite success , token = $token")
                            checkTokenAndOpenMic(UserSession.getCurrentUserId(), token, false)
                        }
                    } else {
                        toast(result?.failedMsg.toString())
                        logError(
                            this, "token",
                            "acceptUpSeatInvite failed : code = ${result?.code.toString()} , message = ${result?.failedMsg}"
                        )
                    }
                }
            }))
        )
    }

    /**
     * Sets both MicState flags to the opposite of isOn, then enables or disables the engine mic
     * and records "1" or "0" as the switch state. Example: isOn false gives MicState(true, true),
     * enableMic(false) and "0".
     */
    private fun changeLocalMic(isOn: Boolean) {
        observeX(RoomBlocks.micStateBlock)?.update {
            MicState(!isOn, !isOn)
        }
        RoomChatEngineManager.getInstance().enableMic(isOn)
        logInfo(this, "token", "SeatBlock changeLocalMic, call enableMic : $isOn")
        getX(RoomBlocks.myInfoInRoomBlock)?.me?.microSwitchState = if (isOn) "1" else "0"
    }

    /**
     * Shows the mic permission explanation dialog. The callback's onGranted runs the action that
     * needs the microphone.
     */
    private fun requestMicPermission(callback: RecordAudioPermission) {
        PermissionDialog.Builder.createBuilder()
            .setActivity(getActivity())
            .setFragmentManager(this.fragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，星河小站需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(callback)
            .build().show()
    }

    /**
     * Maps a switch-state string to MicState. A null value is treated as "0", giving
     * MicState(true, false). Any unknown value maps the same as "1", to MicState(false, false).
     */
    private fun parseMicState(value: String?): MicState {
        return when (value ?: "0") {
            "0" -> MicState(true, false)
            "1" -> MicState(false, false)
            "2" -> MicState(false, true)
            else -> MicState(false, false)
        }
    }

    /**
     * Builds the payload for SPEED_MATCH_APPLY_MIC from the row's seat type and seat tag.
     */
    private fun buildSeatParams(seatType: Int, seatTag: String): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            this["seatType"] = seatType
            this["seatTag"] = seatTag
        }
    }

    /**
     * Lazy single instances, so onDestroy removes the same observer objects that initData added.
     */
    private val seatStateObserver by lazy { SeatStateObserver() }

    private val micStateObserver by lazy { MicStateObserver() }

    /**
     * A null state counts as 0. Any change unbinds a bound tip popup and swaps the seat buttons.
     * When the user leaves the seat (0), the user's own entry is removed from the volume map and a
     * sound-level change is broadcast, so the speaking indicator clears.
     */
    private inner class SeatStateObserver : IObserver<SeatState> {
        override fun onChanged(state: SeatState?) {
            val assistant = state?.state ?: 0

            if (mTipPopupWindow?.isBinding == true) {
                mTipPopupWindow?.unbind()
            }

            updateSeatViews(assistant)

            if (assistant == 0) {
                val speakingState = getX(RoomBlocks.userVolumeMapBlock)
                speakingState?.let { it.map = it.map.filterKeys { id -> id != UserSession.getCurrentUserId() } }
                sendMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE, UserSession.getCurrentUserId())
            }
        }
    }

    private inner class MicStateObserver : IObserver<MicState> {
        /**
         * Every mic change also broadcasts a sound-level change for the current user before the
         * icon and engine mic are updated.
         */
        override fun onChanged(state: MicState?) {
            sendMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE, UserSession.getCurrentUserId())
            updateMicIcon(state)
        }
    }

    /**
     * Restores the view and engine from existing state before subscribing. If the user is already
     * seated (1), the engine seat is taken again with the stored token, and a missing token is
     * only logged. Icons are set from the current state first, and the observers are added
     * afterwards.
     */
    private fun initData() {
        updateSeatViews(blockContainer.mySeatState)
        if (blockContainer.mySeatState == 1) {
            val audioAuthInfo = blockContainer.myInfoInRoom.audioAuthInfo
            if (audioAuthInfo?.token != null) {
                logInfo(
                    this, "token", "SeatBlock initData  恢复上麦状态 调用takeSeat() token=${audioAuthInfo.token}"
                )
                RoomChatEngineManager.getInstance().takeSeat(audioAuthInfo.token)
            } else {
                logError(this, "token", "SeatBlock initData recover seat failed ,token is null")
            }
        }
        updateMicIcon(blockContainer.myMicState)
        observeX(RoomBlocks.seatStateBlock)?.addObserver(seatStateObserver)
        observeX(RoomBlocks.micStateBlock)?.addObserver(micStateObserver)

    }

    /**
     * Both buttons use a 500 ms debounce. The last-click time is saved even for ignored taps. For
     * example, after a counted tap at 1000 ms, taps at 1300 ms and 1600 ms are both dropped,
     * because each is only 300 ms after the tap before it.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<ImageView?>(R.id.ivUpSeat)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() >= 500) {
                    if (blockContainer.chatRoomModel
                            ?.playType == "5".stringToInt()
                    ) {
                        // When the speed-match block is absent, the user counts as seated (?:
                        // true). When the block is present but has no seat data, the user counts
                        // as not seated, and the tip popup opens instead.
                        val isOnSeat =
                            blockContainer.getX(RoomBlocks.speedMatchBlock)?.let { it.dataDTO?.mySeat?.userIsOnSeat() == true } ?: true
                        if (!isOnSeat) {
                            showTipPopup(rootView.findViewById<ImageView>(R.id.ivMic))
                        } else {
                            showApplyUpSeatDialog()
                        }
                    } else {
                        showApplyUpSeatDialog()
                    }
                }
                view.setLastClickTime(currentTimeMillis)
            }
        })
        // Owners get a different mic selector drawable from other users.
        rootView.findViewById<ImageView>(R.id.ivMic)?.setImageResource(if (blockContainer.myInfoInRoom.isOwner) R.drawable.c_vp_selector_owner_chat_mic_bg else R.drawable.c_vp_selector_chat_mic_bg)
        rootView.findViewById<ImageView?>(R.id.ivMic)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() >= 500) {
                    if (blockContainer.chatRoomModel
                            ?.playType == "5".stringToInt()
                    ) {
                        val isOnSeat =
                            blockContainer.getX(RoomBlocks.speedMatchBlock)?.let { it.dataDTO?.mySeat?.userIsOnSeat() == true } ?: true
                        if (!isOnSeat) {
                            showTipPopup(rootView.findViewById<ImageView>(R.id.ivMic))
                        } else {
                            toggleMic()
                        }
                    } else {
                        toggleMic()
                    }
                }
                view.setLastClickTime(currentTimeMillis)
            }
        })

        // Runs after the listeners are installed, so the buttons are wired before the restored
        // state is shown.
        initData()
    }

    /**
     * Undoes the setup from initView and initData: it removes both observers and the click
     * listeners, destroys the popup, dismisses the invite dialog, and clears the apply list and
     * its adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        observeX(RoomBlocks.seatStateBlock)?.removeObserver(seatStateObserver)
        observeX(RoomBlocks.micStateBlock)?.removeObserver(micStateObserver)
        rootView.findViewById<ImageView>(R.id.ivUpSeat)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivMic)?.setOnClickListener(null)
        mRvApply?.adapter.let { if (it is SpeedMatchMicAdapter) it.setOnItemChildClickListener(null) }
        mTipPopupWindow?.destroy()
        mTipPopupWindow = null
        invitedDialog?.dismiss()
        invitedDialog = null
        mModelList.clear()
        mRvApply?.adapter = null
    }

    /**
     * Handlers that touch views or dialogs are posted with runOnUIThread. The handlers that only
     * start requests run on the calling thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_OPEN_MICRO_LOCAL -> runOnUIThread { onOpenMicLocal(obj) }
            BlockMessage.MSG_OPEN_MICRO_LOCAL_SPEED -> runOnUIThread { onOpenMicLocalSpeed(obj) }
            BlockMessage.MSG_LEAVE_SEAT_LOCAL -> {
                getAlleTorDriver(blockContainer.dataBus)?.getAudioChannel()?.checkTokenAndLeaveSeat()
            }
            BlockMessage.MSG_TOGGLE_LOCAL_MIC -> runOnUIThread { onToggleLocalMic(obj) }
            BlockMessage.MSG_INVITE_UP_SEAT -> {
                val user = obj as RoomUser?
                inviteUpSeat(user?.userId)
            }
            BlockMessage.HEART_BEAT_OPEN_MIC -> runOnUIThread { onHeartBeatOpenMic(obj) }
            BlockMessage.MSG_RECEIVE_UP_SEAT_INVITE -> {
                // The payload is expected to be a map with "userId" and "content" entries. A
                // missing or empty userId drops the invite.
                val map = obj as? Map<*, *>
                val userId = map?.get("userId") as String? ?: ""
                val content = map?.get("content") as String? ?: ""
                if (!TextUtils.isEmpty(userId)) {
                    runOnUIThread { onReceiveUpSeatInvite(userId, content) }
                }
            }
            BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG -> runOnUIThread { dismissInvitedDialog() }
            BlockMessage.MSG_LEAVE_SEAT -> {
                // A null payload is ignored; otherwise it is treated as the RoomUser whose mic
                // gets closed.
                obj?.let {
                    val roomUser = obj as RoomUser
                    closeMicro(roomUser)
                }
            }
            BlockMessage.MSG_APPLY_UP_SEAT -> runOnUIThread { onApplyUpSeat(obj) }
            BlockMessage.MSG_UP_SEAT_BY_SERVER -> {
                // A null or empty id skips the approval request.
                val userId = obj as String? ?: ""
                if (!TextUtils.isEmpty(userId)) {
                    upSeatByServer(userId)
                }
            }
            BlockMessage.MSG_RESUME_BEFORE_MIC_STATE -> {
                val info = blockContainer.myInfoInRoom
                // If the user was last muted remotely, "0" is sent and the mic stays closed;
                // otherwise "1" reopens it.
                val state = if (info.lastStateBeRemoteMute) "0" else "1"
                updateRemoteMicState(state)
            }
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                onUserRoleUpdated()
            }
            else -> {}
        }
    }
}
