/*
 * Renders a seat board for a heart-beat matching mode: three fixed seats, eight common seats, an
 * official view, a stage indicator and a selection view, all fed from a HeartBeatModel fetched
 * through the DataBus. bindData must run first: it stores the bus, reads the model, hands the bus
 * to the official view, builds the seat list and binds every seat with a click handler. Clicks are
 * debounced per view and then routed, by the caller's room role and the model's flags, to
 * IHeartBeatViewCallback methods or toasts. Afterwards updateSeatUser drives speaking animations,
 * and release clears seats, model and callback.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatUserModel
import cn.syvefen.cpnt_welnelor.databinding.CVpViewHeartBeatModeBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.profile.UserSession

/**
 * 心动速配玩法模式view
 */
class HeartBeatModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Click handlers call getAlleTorDriver(dataBus) when the click happens, so they see whichever
     * bus was last set by bindData or setDataBus.
     */
    internal var dataBus: DataBus? = null
    /**
     * Nullable in type only; the init block always assigns it.
     */
    private val binding: CVpViewHeartBeatModeBinding?

    private var heartBeatModel: HeartBeatModel? = null
    /**
     * Stays null until bindData calls initSeatUsers, so before that updateSeatUser for common seat
     * ids and setSeatsDimmed change no common seat.
     */
    private var seatUsers: MutableList<HeartBeatUser?>? = null

    /**
     * Read at click time; once release sets it to null, every callback call is skipped, though
     * toasts still appear.
     */
    var callback: IHeartBeatViewCallback? = null

    /**
     * Inflating with this as root attaches the layout to this ConstraintLayout, so the binding
     * wraps this view itself.
     */
    init {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.c_vp_view_heart_beat_mode, this)
        binding = CVpViewHeartBeatModeBinding.bind(view)
    }

    /**
     * Empties seatUsers but keeps the list object, so later updateSeatUser calls for common seats
     * match nothing until bindData rebuilds it; dataBus is not cleared.
     */
    fun release() {
        seatUsers?.forEach {
            it?.release()
        }
        seatUsers?.clear()
        binding?.officialView?.release()
        heartBeatModel = null
        callback = null
    }

    /**
     * Only toggles the speaking animation and the official view's speaking state; it does not
     * rebind the seat. Ids with no matching seat are ignored.
     */
    fun updateSeatUser(seatId: Int?, userModel: HeartBeatUserModel?) {
        when (seatId) {
            1001 -> {
                // 房主位
                updateSeatState(binding?.userOwner, userModel)
            }

            1002 -> {
                // 主持位
                updateSeatState(binding?.userHost, userModel)
            }

            1003 -> {
                // 嘉宾位
                updateSeatState(binding?.userGuest, userModel)
            }

            else -> {
                seatUsers?.firstOrNull { it?.getSeatId() == seatId }?.let {
                    updateSeatState(it, userModel)
                }
            }
        }
    }

    /**
     * A null model also hides the view, because null == true is false. The confirm callback
     * forwards the choice and then hides the view.
     */
    fun bindSelectView(model: HeartBeatModel?) {
        if (model?.showChooseView() == true) {
            binding?.selectView?.ensureVisible()
            binding?.selectView?.bindHeartBeatModel(model)
            binding?.selectView?.confirmCallback = { userModel ->
                callback?.onConfirmLike(userModel)
                binding?.selectView?.ensureGone()
            }
            binding?.selectView?.onSelectUserCallback = {
                callback?.onRecordLike(it)
            }
        } else {
            binding?.selectView?.ensureGone()
            logError(this, "HeartBeat", "bindSelectView return : ${model?.showChooseView()}")
        }
    }


    /**
     * Order matters: initSeatUsers must run before bindCommonUsers, or seatUsers is null and no
     * common seat is bound. Calling it again replaces every seat's listener.
     */
    fun bindData(dataBus: DataBus?) {
        this.dataBus = dataBus
        heartBeatModel = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)
        binding?.heartState?.setStatus(heartBeatModel?.stage)
        setDataBus(dataBus)
        initSeatUsers()
        bindMasterUser(heartBeatModel?.masterModel)
        bindPresenterUser(heartBeatModel?.presenterModel)
        bindGuestUser(heartBeatModel?.guestModel)
        bindCommonUsers(heartBeatModel?.commonUserModelList)
    }

    /**
     * Each seat's occupant is found by matching seatId against the seat's getSeatId(). That
     * occupant is captured when the listener is set, while heartBeatModel is read again at click
     * time.
     */
    private fun bindCommonUsers(list: MutableList<HeartBeatUserModel>?) {
        seatUsers?.forEach { seatView ->
            val model = list?.firstOrNull { it.seatId == seatView?.getSeatId() }
            seatView?.bindHeartBeatSeat(dataBus, model)
            seatView?.setExtraVisible()
            seatView?.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: clicks at t=1000 and t=1500 give 500 ≤ 800, so the second is dropped.
                // At t=1900 the gap is 900 against the last accepted time, so it passes. Checkable
                // views skip the check.
                if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                    it.setLastClickTime(currentTimeMillis)
                    // Empty seat. Roles are checked in this order: owner or user on the host seat,
                    // user on a common seat, user on the guest seat, then anyone else, who applies
                    // to sit.
                    if (model == null) {
                        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner
                        if (isOwner == true || heartBeatModel?.isOnHostSeat() == true) { //房主或主持在麦上
                            if (heartBeatModel?.canInviteUser() == false) {
                                "请等待下一轮心动速配".toast()
                            } else {
                                callback?.onOpenHeartBeatDialog(seatView.getSeatId())
                            }
                        } else if (heartBeatModel?.isOnCommonSeat() == true) {
                            if (model?.userId == UserSession.getCurrentUserId()) { //操作下麦
                                callback?.openUserCardDialog(model)
                            } else {
                                if (heartBeatModel?.canInviteUser() == false) {
                                    "请等待下一轮心动速配".toast()
                                } else {
                                    callback?.switchSeat(seatView.getSeatId())
                                }
                            }
                        } else if (heartBeatModel?.isOnGuestSeat()==true) { // 嘉宾上麦
                            if (heartBeatModel?.canInviteUser() == false) {
                                "请等待下一轮心动速配".toast()
                            } else {
                                "你已经在嘉宾位".toast()
                            }
                        } else { // 用户申请上麦
                            if (heartBeatModel?.canInviteUser() == true) {
                                callback?.applySeatOn(seatView.getSeatId())
                            } else {
                                "请等待下一轮心动速配".toast()
                            }
                        }
                    } else {
                        // Occupied seat: only the owner, while invites are open, can reach the
                        // off-seat dialog for their own seat before the mode starts. Every other
                        // case opens the user card.
                        val isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner
                        if (isOwner == true && heartBeatModel?.canInviteUser() == true) { //房主

                            if (heartBeatModel?.canInviteUser() == false) {
                                "请等待下一轮心动速配".toast()
                            } else if (model.userId == UserSession.getCurrentUserId()) {
                                if (heartBeatModel?.isStartHeartBeatMode() == true) {
                                    callback?.openUserCardDialog(model)
                                } else {
                                    //操作下麦
                                    callback?.openOffSeatDialog(seatView.getSeatId())
                                }
                            } else {
                                callback?.openUserCardDialog(model)
                            }
                        } else {
                            callback?.openUserCardDialog(model)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty guest seat lets owners and managers open the invite dialog for 1003, and lets
     * others apply for 1003. Both are blocked with a toast only when canInviteUser() is false, so
     * a null model lets them through.
     */
    private fun bindGuestUser(model: HeartBeatUserModel?) {
        binding?.userGuest?.bindGuestSeat(dataBus, model)
        binding?.userGuest?.setExtraVisible()
        binding?.userGuest?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                if (model == null) {
                    if (hasManagePermission()) {
                        if (heartBeatModel?.canInviteUser() == false) {
                            "请等待下一轮心动速配".toast()
                        } else {
                            callback?.onOpenHeartBeatDialog(1003)
                        }
                    } else {
                        if (heartBeatModel?.canInviteUser() == false) {
                            "请等待下一轮心动速配".toast()
                        } else {
                            callback?.applySeatOn(1003)
                        }
                    }
                } else {
                    callback?.openUserCardDialog(model)
                }
            }
        }
    }

    /**
     * Host seat with the extra area hidden. If empty, only the owner may open the dialog for 1002.
     * If occupied, an owner sitting on the host seat gets the off-seat dialog until the mode
     * starts.
     */
    private fun bindPresenterUser(model: HeartBeatUserModel?) {
        binding?.userHost?.bindHostSeat(dataBus, model)
        binding?.userHost?.setExtraVisible(false)

        binding?.userHost?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)

                if (model == null) {
                    //主持位为空时，房主可点击上麦
                    val userInfoInRoom = getAlleTorDriver(dataBus)?.myInfoInRoom
                    val isOwner = userInfoInRoom?.isOwner
                    if (isOwner == true) {
                        callback?.onOpenHeartBeatDialog(1002)
                    } else {
                        "管理员才能进入主持位".toast()
                    }
                } else {
                    val userInfoInRoom = getAlleTorDriver(dataBus)?.myInfoInRoom
                    val isOwner = userInfoInRoom?.isOwner
                    if (isOwner == true && heartBeatModel?.isOnHostSeat() == true) {
                        if (heartBeatModel?.isStartHeartBeatMode() == true) {
                            callback?.openUserCardDialog(model)
                        } else {
                            callback?.openOffSeatDialog(1002)
                        }
                    } else {
                        callback?.openUserCardDialog(model)
                    }
                }
            }
        }
    }

    /**
     * Every accepted click opens the user card, even when the seat is empty and model is null.
     */
    private fun bindMasterUser(model: HeartBeatUserModel?) {
        binding?.userOwner?.bindNormalSeat(dataBus, model)
        binding?.userOwner?.setExtraVisible(false)

        binding?.userOwner?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                callback?.openUserCardDialog(model)
            }
        }

    }

    /**
     * Rebuilt on every bindData call. The add order is the iteration order, but lookups go by
     * getSeatId(), not by index.
     */
    private fun initSeatUsers() {
        seatUsers = ArrayList<HeartBeatUser?>().apply {
            add(binding?.seatOne)
            add(binding?.seatTwo)
            add(binding?.seatThree)
            add(binding?.seatFour)
            add(binding?.seatFive)
            add(binding?.seatSix)
            add(binding?.seatSeven)
            add(binding?.seatEight)
        }
    }

    /**
     * Returns true when isOwner or isManager is true; a null driver or null room info yields
     * false.
     */
    private fun hasManagePermission(): Boolean {
        // 以当前房间内的身份判断：房主或管理员
        val userInfoInRoom = getAlleTorDriver(dataBus)?.myInfoInRoom
        val isOwner = userInfoInRoom?.isOwner
        if (isOwner != true) {
            val userInfoInRoomRetry = getAlleTorDriver(dataBus)?.myInfoInRoom
            val isCurrentRoomUserManage = userInfoInRoomRetry?.isManager
            if (isCurrentRoomUserManage != true) {
                return false
            }
        }
        return true
    }

    /**
     * Speaking requires a non-null user who is on the seat with microSwitchState "1". The official
     * view is updated on every call, including calls for the fixed seats.
     */
    private fun updateSeatState(heartBeatUser: HeartBeatUser?, userModel: HeartBeatUserModel?) {
        val microSwitchState: Boolean =
            userModel != null && userModel.userIsOnSeat() && userModel.microSwitchState == "1"
        if (microSwitchState) {
            heartBeatUser?.startSpeakAnim()
        } else {
            heartBeatUser?.stopSpeakAnim()
        }
        binding?.officialView?.setUserSpeaking(user = userModel, isSpeaking = microSwitchState)
    }

    /**
     * The official view and the heart-beat container are shown in turn, so only one of them is
     * visible at a time.
     */
    fun setOfficialVisible(visible: Boolean) {
        binding?.officialView?.visibleOrGone(visible)
        binding?.heartBeatContainer?.visibleOrGone(!visible)
    }

    /**
     * Dimmed uses 0.4 alpha and normal uses 1; the same value goes to the common seats and to all
     * three fixed seats.
     */
    fun setSeatsDimmed(isDimmed: Boolean) {
        seatUsers?.forEach {
            it?.alpha = if (isDimmed) 0.4f else 1f
        }
        var alpha = if (isDimmed) 0.4f else 1f

        binding?.userOwner?.alpha = alpha
        binding?.userGuest?.alpha = alpha
        binding?.userHost?.alpha = alpha
    }

    /**
     * Also called by bindData, so the official view gets the bus on each bind.
     */
    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
        binding?.officialView?.bindData(this.dataBus)
    }

    /**
     * Passes the number through as the official view's witness count.
     */
    fun setOfficialStage(i: Int) {
        binding?.officialView?.setWitnessCount(i)
    }

    fun setIOfficialCallback(callback: HeartBeatOfficialView.IOfficialCallback) {
        binding?.officialView?.setIOfficialCallback(callback)
    }

    /**
     * Implemented by the host screen. This view calls it on seat clicks and from the selection
     * view's record and confirm callbacks.
     */
    interface IHeartBeatViewCallback {
        fun applySeatOn(seatId: Int)
        fun jumpToRulePage(isOfficialStage: Boolean)
        fun onOpenHeartBeatDialog(seatId: Int)
        fun openUserCardDialog(userModel: HeartBeatUserModel?)
        fun openOffSeatDialog(seatId: Int)
        fun switchSeat(seatId: Int)  //切换麦位
        fun switchStage(currentStage: Int) //切换模式
        fun onRecordLike(currentUserModel: HeartBeatUserModel?)
        fun onConfirmLike(currentUserModel: HeartBeatUserModel?)
    }
}
