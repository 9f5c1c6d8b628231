/*
 * Shows one speed-match room round as a panel of guest seats plus action buttons, switching
 * between an owner or manager layout and a regular user layout. Everything is driven through
 * bindData. It stores the model and DataBus, collects the seat views, attaches click handlers,
 * binds each seat, then sets button visibility and the status image. Owner or manager checks go
 * through getAlleTorDriver(dataBus), so they only work once bindData has stored dataBus. User
 * actions are forwarded to the ISpeedMatchViewCallback. The selected guest is kept in
 * selectedUser, and updatePairButton mirrors it onto the confirm button.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchViewBinding
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt

/**
 * 速配游戏View
 */
class SpeedMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children are added directly to this
     * ConstraintLayout.
     */
    private val binding: CVpSpeedMatchViewBinding =
        CVpSpeedMatchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Snapshot from the last bindData call; resetView sets it to null, and any method reading it
     * after that falls back to its null branches.
     */
    private var speedMatchModel: SpeedMatchModel? = null
    private var dataBus: DataBus? = null

    /**
     * Filled only by collectSeatViews during bindData and emptied by resetView, so seat methods do
     * nothing before the first bind.
     */
    private var seatViews: MutableList<SpeedMatchUserView?>? = null

    /**
     * Guest chosen by an owner or manager in status 2; it is passed to onPairEnd and controls
     * whether the confirm button is enabled.
     */
    private var selectedUser: SpeedMatchUserModel? = null

    var callback: ISpeedMatchViewCallback? = null

    init {
        initViews()
    }

    private fun initViews() {
    }

    /**
     * Hides every owner button first, then shows only the ones for the current status. Status 1
     * shows hand-in-hand and end-round, status 2 swaps the apply-mic button for confirm-pair, and
     * any other value, including a null model, shows start-match.
     */
    private fun bindViewVisible() {
        logInfo(this, "speedMatch", "bindViewVisible 房主或管理员：${isOwnerOrManager()}")
        val isHost = isOwnerOrManager()
        if (isHost) {
            binding.tvHandInHand.ensureGone()
            binding.tvApplyGuest.ensureGone()
            binding.tvEndRound.ensureGone()
            binding.tvStartMatch.ensureGone()
            binding.tvApplyMic.ensureVisible()
            binding.tvApplySeeker.ensureGone()
            binding.tvConfirmPair.ensureGone()
            binding.tvConfirmPair.isEnabled = false
            when (speedMatchModel?.statusDTO?.status) {
                1 -> {
                    binding.tvHandInHand.ensureVisible()
                    binding.tvEndRound.ensureVisible()
                }

                2 -> {
                    binding.tvApplyMic.ensureGone()
                    binding.tvConfirmPair.ensureVisible()
                }

                else -> {
                    binding.tvStartMatch.ensureVisible()
                    binding.tvEndRound.ensureGone()
                }
            }
        } else {
            binding.tvApplyGuest.ensureVisible()
            binding.tvApplyMic.ensureGone()
            binding.tvStartMatch.ensureGone()
            binding.tvApplySeeker.ensureVisible()
            // Only seat types 7 and 8 switch the seeker button to its alternative label; every
            // other type, or no seat at all, gets the short label.
            if (speedMatchModel?.dataDTO?.mySeat?.seatType == 7 || speedMatchModel?.dataDTO?.mySeat?.seatType == 8) {
                binding.tvApplySeeker.text = "送礼插队"
            } else {
                binding.tvApplySeeker.text = "冲"
            }

        }
    }

    /**
     * The current user id is a string, so the manager id is converted to a string before
     * comparing. A null manager id only matches nobody, which leaves the room owner as the sole
     * editor.
     */
    fun bindBoardButton(blackBoardManagerId: Long?) {
        val currentUserId = UserSession.getCurrentUserId()
        val boardManagerId = blackBoardManagerId?.toString()
        val roomOwner = getAlleTorDriver(dataBus)?.chatRoomModel?.owner
        if (currentUserId == boardManagerId || currentUserId == roomOwner) {
            binding.ivBoard.setImageResource(R.drawable.c_vp_speed_match_board_edit)
        } else {
            binding.ivBoard.setImageResource(R.drawable.c_vp_speed_match_board_down)
        }
        binding.ivBoard.singleClick {
            callback?.openBoard()
        }
    }

    /**
     * Regular users never see the board text; for them the call is ignored and the view keeps its
     * existing visibility.
     */
    fun showBoardText(text: String?) {
        if (isOwnerOrManager()) {
            binding.tvBoardText.ensureVisible()
            binding.tvBoardText.text = text
        }
    }

    fun hideBoardText() {
        binding.tvBoardText.ensureGone()
        binding.tvBoardText.text = ""
    }

    /**
     * Runs on every bindData; setOnClickListener replaces the previous handler, so listeners do
     * not stack across rebinds.
     */
    private fun bindClickListeners() {
        // 报名上麦
        binding.tvApplyMic.singleClick {
            callback?.openUserApplyDialog()
        }

        // 开始速配
        binding.tvStartMatch.singleClick {
            // Starting the round is blocked while the seeker seat has applicants; the owner is
            // first asked to remove that user.
            if (speedMatchModel?.hasSeekerApplySize() == true) {
                showSeekerApplyDialog(speedMatchModel?.seekerModel)
            } else {
                clearSelectedUser()
                callback?.onStartRound()
            }
        }
        // 牵手
        binding.tvHandInHand.singleClick {
            logInfo(this, "speedMatch", "点击牵手")
            clearSelectedUser()
            callback?.onHandInHand()
            // Unlike bindSeatViews, this masks every empty seat for owners or managers without
            // checking for status 2.
            refreshSeatButtons()
        }

        // 确定选择配对对象(仅房主/管理员可见)
        binding.tvConfirmPair.singleClick {
            logInfo(this, "speedMatch", "点击确定选择对象")
            callback?.onPairEnd(selectedUser)
        }

        // 结束速配
        binding.tvEndRound.singleClick {
            logInfo(this, "speedMatch", "点击结束")
            callback?.onEndRound()
        }

        // 申请嘉宾位(普通用户)
        binding.tvApplyGuest.singleClick {
            // An open guest seat leads to a direct apply; otherwise the user only gets the list of
            // current guest seat holders.
            if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) {
                callback?.applyPanelSeat(IfYouSeatTagEnum.NORMAL.type, 3)
            } else {
                callback?.openGuestSeatUsersDialog()
            }
        }

        // 申请冲人位(普通用户)
        binding.tvApplySeeker.singleClick {
            if (speedMatchModel?.dataDTO?.canApplySeekerSeat() == true) {
                callback?.applyPanelSeat(IfYouSeatTagEnum.NONE.type, 4)
            } else {
                callback?.openSeekerDialog()
            }
        }
    }

    /**
     * The start-match label depends on roundNo being exactly "0"; any other value, including null,
     * gives the next-round label.
     */
    private fun bindStatusView() {
        logInfo(
            this,
            "speedMatch",
            "bindSpeedMatchStatus canStartGame ${speedMatchModel?.canStartGame()} status : ${speedMatchModel?.statusDTO?.status}"
        )
        if (isOwnerOrManager()) {
            // 房主或管理员可点击开始速配
            binding.tvStartMatch.isEnabled = true
            binding.tvStartMatch.setTextColor(Color.parseColor("#DD44A4"))
            if (speedMatchModel?.statusDTO?.roundNo == "0") {
                binding.tvStartMatch.text = "开始速配"
            } else {
                binding.tvStartMatch.text = "开始下一轮速配"
            }
        }
        // Passes 0 to every seat before any status-specific state is applied; in status 2,
        // restorePickState may then apply the stored pick.
        applySeatStatus(0)
        when (speedMatchModel?.statusDTO?.status) {
            1 -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_start)
            }

            2 -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_start)
                // Runs after bindViewVisible, so the saved pick can override the button layout
                // with bindOwnerButtons.
                restorePickState()
            }

            else -> {
                binding.ivStatus.setImageResource(R.drawable.c_vp_speed_match_prepare)
            }
        }
    }

    private fun refreshSeatButtons() {
        for (seatView in seatViews.orEmpty()) {
            val currentSeat =
                speedMatchModel?.dataDTO?.guestList?.find { it.seatNo == seatView?.seatNum }
            seatView?.setNameMasked(isOwnerOrManager() && currentSeat == null)
        }
    }

    private fun applySeatStatus(seatNo: Int) {
        for (seatView in seatViews.orEmpty()) {
            seatView?.updateSelection(seatNo)
        }
    }

    /**
     * Rebuilds the owner's or manager's earlier pick from the round data after a rebind. The owner
     * check comes first, so a user flagged as both owner and manager reads ownerPickSeat.
     */
    private fun restorePickState() {
        clearSelectedUser()

        val myInfoInRoom = getAlleTorDriver(dataBus)?.myInfoInRoom
        val pickSeat = when {
            // 房主
            myInfoInRoom?.isOwner == true -> speedMatchModel?.statusDTO?.roundExt?.ownerPickSeat

            // 管理员
            myInfoInRoom?.isManager == true -> speedMatchModel?.statusDTO?.roundExt?.hostPickSeat
            else -> null
        }

        if (pickSeat != null) {
            bindOwnerButtons()
            // A null guestSeatNo becomes "0" before conversion, so a pick without a seat number
            // applies seat 0.
            applySeatStatus((pickSeat.guestSeatNo ?: "0").stringToInt())

            val guestUser = speedMatchModel?.dataDTO?.guestList?.firstOrNull {
                it.userId == pickSeat.guestId
            }
            // If no guest in guestList has the picked userId, selectedUser stays null and the
            // confirm button stays disabled.
            selectedUser = guestUser

            logInfo(
                this,
                "speedMatch",
                "恢复选择对象场景，选择对象userId: ${selectedUser?.userId}, name: ${selectedUser?.signature}"
            )
            updatePairButton()
        }
    }


    /**
     * 查找座位View
     */
    private fun collectSeatViews() {
        // The list order defines the iteration order for all seat updates; binding, selection and
        // masking all go through this list.
        seatViews = mutableListOf(
            binding.seatThree,
            binding.seatVipOne,
            binding.seatVipTwo,
            binding.seatFour,
            binding.seatFive,
            binding.seatSix,
            binding.seatSeven,
            binding.seatEight,
        )

    }

    /**
     * 设置座位信息
     */
    private fun bindSeatViews() {
        // Each click handler captures currentSeat at bind time, so a click acts on the guest list
        // from the last bindData, not on later changes.
        seatViews?.forEach { seatView ->
            val currentSeat =
                speedMatchModel?.dataDTO?.guestList?.find { it.seatNo == seatView?.seatNum }
            seatView?.bindSeat(dataBus, currentSeat)
            seatView?.setNameMasked(
                isOwnerOrManager()
                        && currentSeat == null
                        && speedMatchModel?.statusDTO?.status == 2
            )
            // When the seat is empty and the status is not 2, owners invite, users who can apply
            // do so, and other users may see the guest list. When empty in status 2, only applying
            // is possible. When occupied, owners and managers in status 2 pick the guest; everyone
            // else opens the user card.
            seatView?.singleClick { clickedView ->
                if (currentSeat == null) {
                    if (speedMatchModel?.statusDTO?.status != 2) {
                        if (isOwnerOrManager()) {
                            callback?.openInviteSeatUserDialog(
                                3,
                                (if (clickedView.isSpecialSeat()) IfYouSeatTagEnum.VIP else IfYouSeatTagEnum.NORMAL).type
                            )
                        } else {
                            if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) {
                                sendSeatApply(clickedView)
                            } else {
                                if (speedMatchModel?.dataDTO?.canShowGuestList() == true) {
                                    callback?.openGuestSeatUsersDialog()
                                }
                            }
                        }
                    } else {
                        if (speedMatchModel?.dataDTO?.canApplyGuestSeat() == true) {
                            sendSeatApply(clickedView)
                        }
                    }
                } else {
                    logInfo(
                        this,
                        "speedMatch",
                        "点击用户头像 status：${speedMatchModel?.statusDTO?.status}"
                    )
                    if (speedMatchModel?.statusDTO?.status != 2) {
                        callback?.openUserCardDialog(currentSeat)
                    } else {
                        if (isOwnerOrManager()) {
                            // Selection is applied locally first, then reported through
                            // onPickGuest, then reflected on the confirm button.
                            applySeatStatus(clickedView.seatNum)
                            selectedUser = currentSeat
                            callback?.onPickGuest(selectedUser)
                            updatePairButton()
                        } else {
                            callback?.openUserCardDialog(currentSeat)
                        }
                    }
                }
            }

        }
    }

    /**
     * Seat numbers 3001 and 3002 apply with the VIP tag; all other seats use the normal tag, with
     * the same second argument 3.
     */
    private fun sendSeatApply(seatView: SpeedMatchUserView) {
        val ifYouSeatTagEnum =
            if (seatView.seatNum == 3001 || seatView.seatNum == 3002) {
                IfYouSeatTagEnum.VIP
            } else {
                IfYouSeatTagEnum.NORMAL
            }
        callback?.applyPanelSeat(ifYouSeatTagEnum.type, 3)
    }

    /**
     * 房间绑定数据
     */
    fun bindData(dataBus: DataBus?, speedMatchModel: SpeedMatchModel) {
        this.speedMatchModel = speedMatchModel
        this.dataBus = dataBus

        collectSeatViews()

        bindClickListeners()
        bindSeatViews()

        bindViewVisible()
        bindStatusView()
    }

    /**
     * 房主/管理员绑定按钮状态
     */
    fun bindOwnerButtons() {
        if (isOwnerOrManager()) {
            binding.tvHandInHand.ensureGone()
            binding.tvEndRound.ensureGone()
            binding.tvApplyMic.ensureGone()
            binding.tvConfirmPair.ensureVisible()
        } else {
            binding.tvHandInHand.ensureGone()
            binding.tvEndRound.ensureGone()
            binding.tvApplyMic.ensureGone()
            binding.tvConfirmPair.ensureGone()
            binding.tvApplySeeker.ensureVisible()
        }
    }

    fun bindSeekerButtons() {
        if (isOwnerOrManager()) {
            binding.tvApplySeeker.ensureGone()
            binding.tvHandInHand.ensureVisible()
            binding.tvStartMatch.ensureGone()
            binding.tvEndRound.ensureVisible()
        } else {
            binding.tvApplySeeker.ensureVisible()
            binding.tvHandInHand.ensureGone()
            binding.tvEndRound.ensureGone()
        }
    }

    fun clearSelectedUser() {
        selectedUser = null
        updatePairButton()
    }

    /**
     * The enabled state, text and color always change together. For example, selecting a guest
     * turns on "#DD44A4", and clearing the selection goes back to "#66FFFFFF".
     */
    private fun updatePairButton() {
        if (selectedUser != null) {
            binding.tvConfirmPair.isEnabled = true
            binding.tvConfirmPair.text = "确定选择"
            binding.tvConfirmPair.setTextColor(Color.parseColor("#DD44A4"))
        } else {
            binding.tvConfirmPair.isEnabled = false
            binding.tvConfirmPair.text = "选择配对嘉宾"
            binding.tvConfirmPair.setTextColor(Color.parseColor("#66FFFFFF"))
        }
    }

    /**
     * The mic wave shows only when the user is on the seat and microSwitchState is exactly "1"; a
     * null model or any other state hides it.
     */
    private fun updateSeatMic(seatView: SpeedMatchUserView?, seatModel: SpeedMatchUserModel?) {
        // 检查是否占座 且 麦克打开 开启动效
        if (seatModel?.userIsOnSeat() == true && seatModel.microSwitchState == "1") {
            seatView?.startMicWave()
        } else {
            seatView?.hideMicWave()
        }
    }

    /**
     * Matches the seat view by seat number; if no collected view has that number, nothing changes.
     */
    fun updateSeatMicByModel(userSeatModel: SpeedMatchUserModel?) {
        seatViews?.find {
            it?.seatNum == userSeatModel?.seatNo
        }?.let {
            updateSeatMic(it, userSeatModel)
        }
    }

    /**
     * Removes the seat click handlers and the callback and empties the seat list, so later button
     * clicks reach no callback until bindData runs again.
     */
    fun resetView() {
        selectedUser = null
        callback = null
        seatViews?.forEach {
            it?.setOnClickListener(null)
            it?.resetSeat()
        }
        seatViews?.clear()
        speedMatchModel = null
    }

    private fun showSeekerApplyDialog(model: SpeedMatchUserModel?) {
        val dialog = RingThemeDialog.create(RingThemeDialog.AttributeConfig().apply {
            setTitle("当前冲人位有人，需将Ta抱下麦才可开启下一轮速配哦~")
            setTitleOnly(true)
            setConfirmText("抱Ta下麦")
            setCancelText("取消")
            setConfirmListener {
                // Confirming sends a leave-seat block message for the seeker's userId; a null
                // model sends a RoomUser with a null userId.
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                    BlockMessage.MSG_LEAVE_SEAT,
                    RoomUser().apply {
                        userId = model?.userId
                    }
                )
            }
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        })
        ((context) as? FragmentActivity)?.supportFragmentManager?.let {
            dialog.showDialog(it)
        }
    }

    /**
     * Owner status is checked first, and the manager flag is read only when the user is not the
     * owner. Both are false when dataBus or the room info is null.
     */
    private fun isOwnerOrManager(): Boolean {
        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true
        return if (isOwner) {
            true
        } else {
            getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager == true
        }
    }


    /**
     * Every user action the view cannot handle itself goes out through these methods; seatType and
     * type values are passed through exactly as chosen in the click handlers.
     */
    interface ISpeedMatchViewCallback {
        fun openUserApplyDialog()
        fun openInviteSeatUserDialog(seatType: Int, type: String)
        fun onPairEnd(selectedUser: SpeedMatchUserModel?)
        fun onPickGuest(selectedUser: SpeedMatchUserModel?)
        fun onEndRound()
        fun applyPanelSeat(type: String, seatType: Int)
        fun onHandInHand()
        fun onStartRound()
        fun openUserCardDialog(seatModel: SpeedMatchUserModel?)
        fun openGuestSeatUsersDialog()
        fun openBoard()
        fun openSeekerDialog()
    }


}

/**
 * 防重复点击：两次点击间隔需超过 [time] 毫秒
 */
private inline fun <T : View> T.singleClick(time: Long = 800L, crossinline block: (T) -> Unit) {
    // With the default 800 ms, clicks at 1000 and 1500 keep only the first, since 500 is not over
    // 800. A click at 1900 passes, because the last time is updated only when a click is accepted.
    // Checkable views skip the interval check.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}
