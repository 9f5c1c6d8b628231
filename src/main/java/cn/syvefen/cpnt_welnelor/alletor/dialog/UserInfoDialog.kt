/*
 * Renders a bottom-sheet card for one chat-room user and turns its buttons into room actions.
 * initView first fills the name, avatar and role-dependent buttons from the supplied roomUser,
 * then asks UserViewModel for the full card, and the LiveData observer redraws the same views and
 * writes server values back into roomUser. Every viewer-role check goes through
 * getAlleTorDriver(dataBus), so which controls appear depends on both the target user and the room
 * driver reached from dataBus. Most clicks are forwarded to ActionCallback, but mic blocking is
 * sent to the server here and only reported through toggleUserMic after success. dismiss drops the
 * callback, user and card model before the fragment closes.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import app.http.HttpCallback
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.chatroom.bean.PaintedScreenModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.lib.common.callback.CallBackAction
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.PicScreenAdapter
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.mvvm.UserViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpAnalytics
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpSlice
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.setOnSingleClickListener
import cn.syvefen.lib.utils.ext.stringToInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.profile.UserSession
import alletor.slice.SliceRegistry
import svga.SvgaCallbackAdapter
import app.util2.DisplayUtils
import java.net.URLEncoder

/**
 * Dialog fragment that owns all card views through mRootView and keeps the target user's state in
 * roomUser and roomerCardModel between the first draw and the server refresh.
 */
class UserInfoDialog : BaseKotlinDialogFragment() {

    companion object

    /**
     * User whose card is shown; read by initView, overwritten field by field when the card
     * arrives, and set to null in dismiss.
     */
    internal var roomUser: RoomUser? = null
    /**
     * Latest card from the ViewModel; updateCpAvatar reads it instead of taking a parameter, so
     * the observer assigns it before that call.
     */
    private var roomerCardModel: RoomerCardModel? = null
    private var actionCallback: ActionCallback? = null
    /**
     * True when the target's microSwitchState is "2"; requestToggleUserMic sends the opposite
     * state and flips this flag only after the server reports success.
     */
    private var micSwitchOn = false

    /**
     * Source for getAlleTorDriver; when it yields no driver, isRoomManager and isRoomOwner both
     * return false, so manager-only controls stay hidden and the go-chat entry shows.
     */
    internal var dataBus: DataBus? = null

    /**
     * Each of the create-room tip, go-chat, manager-invite, guest-invite and contract entries is
     * shown only while this is false; the pvp seat-down branch in updateUserButtons needs it true.
     */
    private var isSelfRoom = false


    /**
     * One adapter instance is reused across card emissions, so initPaintScreen replaces its data
     * rather than building a new adapter.
     */
    private val picScreenAdapter by lazy { PicScreenAdapter() }

    /**
     * Fragment-scoped ViewModel; observeViewModel listens to its roomerCardLiveData and
     * drawableLiveData, and initView triggers the card fetch on it.
     */
    private val _userViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    /**
     * Created on first playAnimation and shared with the videoPlayer2 view; its callbacks are
     * empty, so start, completion and error codes leave the dialog unchanged.
     */
    private val giftPlayer by lazy {    // 动画播放器
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {
            }

            override fun handleComplete() {
            }

            override fun handleError(code: Int) {
            }
        })
    }


    /**
     * Every findViewById in this class looks up ids inside this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_person_card_info
    }

    /**
     * The observer is registered before fetchRoomerCardInfo so the card that fetch produces
     * reaches observeViewModel, which repaints the views drawn here from local data.
     */
    override fun initView() {
        super.initView()
        observeViewModel()
        // The whole first-pass draw is skipped when roomUser is null; the fetch below still runs,
        // passing a null id.
        roomUser?.apply {
            //被查看者是房主且不是自己的房间时显示
            mRootView.findViewById<TextView>(R.id.tv_create_room_tip)
                .visibleOrGone(isOwner() && !isSelfRoom)
            mRootView.findViewById<View>(R.id.view_create_room_tip)
                .visibleOrGone(isOwner() && !isSelfRoom)

            //自己不是房主且不是自己的房间时显示
            mRootView.findViewById<TextView>(R.id.tv_go_chat)
                .visibleOrGone(!isRoomOwner() && !isSelfRoom)
            mRootView.findViewById<View>(R.id.view_go_chat)
                .visibleOrGone(!isRoomOwner() && !isSelfRoom)
            // The more button needs a viewer who is owner or manager and a target who is not the
            // owner.
            mRootView.findViewById<ImageView>(R.id.iv_user_more)
                .visibleOrGone(isRoomManager() && !isOwner())
            //自己是房主且不是自己的房间时展示这个标签
            mRootView.findViewById<TextView>(R.id.tv_manager_invite)
                .visibleOrGone(isRoomOwner() && !isSelfRoom)
            mRootView.findViewById<View>(R.id.view_manager_invite)
                .visibleOrGone(isRoomOwner() && !isSelfRoom)

            // Provisional name from local data; the card observer may overwrite it.
            mRootView.findViewById<TextView>(R.id.tv_name).text = nickName

            // The song-list icon reuses pvpSeatDown; updateMusicFairViews decides whether the icon
            // is visible.
            mRootView.findViewById<ImageView>(R.id.song_list)
                .setOnSingleClickListener { v -> actionCallback?.pvpSeatDown(roomUser) }
            // Avatar image comes from avatarName and avatarColor; AvatarLoader then adds the
            // commodityUrl decoration sized to 110dp in pixels.
            HeadHelper.loadAvatarWithFlag(
                mRootView.findViewById(R.id.img_head),
                avatarName,
                avatarColor
            )
            AvatarLoader.loadAvatar(
                commodityUrl,
                mRootView.findViewById(R.id.img_head),
                DisplayUtils.dpToPx(110F).toInt()
            )
            // First button pass with local data; the card observer calls updateUserButtons again
            // with the server model.
            updateUserButtons(this)
        }
        _userViewModel.fetchRoomerCardInfo(roomUser?.userId)

        bindClickListeners()
    }

    /**
     * Sends inviteToSeat with the given map and picks a toast from the current roomUser: seated
     * with micro state 1 gives the already-on-mic text, seated with 0 gives the blocked text, and
     * otherwise the Boolean stored under isInvite picks between the invite-success and other
     * message. That last branch casts map["isInvite"] to Boolean, so callers must put one there. A
     * false or null result shows resMsg, or an empty toast.
     */
    @SuppressLint("AutoDispose")
    private fun requestUserCard(map: MutableMap<String, Any>) {
        AlleTorRequests.inviteToSeat(map).subscribe(HttpSubscriber.create(object : HttpCallback<SpeedMatchUpdateResult>() {
            override fun onNext(result: SpeedMatchUpdateResult?) {
                if (result?.result == true) {
                    // The inviteshangmai click is tracked only when the target user is the room
                    // owner.
                    if (roomUser?.isOwner() == true) {
                        PvpAnalytics.trackClick(
                            dataBus,
                            "inviteshangmai"
                        )
                    }
                    if (roomUser?.userIsOnSeat() == true && roomUser?.getMicroStateInt() == 1) {
                        "用户已上麦".toast()
                    } else {
                        if (roomUser?.userIsOnSeat() == true && roomUser?.getMicroStateInt() == 0) {
                            "用户被封麦".toast()
                        } else {
                            if (map["isInvite"] as Boolean) {
                                "邀请上麦成功".toast()
                            } else {
                                "用户已展开".toast()
                            }
                        }
                    }
                } else {
                    (result?.resMsg ?: "").toast()
                }
            }
        }))
    }

    /**
     * Binds every card button; except the mic toggle, help link and four-leaf flow, each just
     * calls ActionCallback, so once dismiss nulls the callback those taps do nothing.
     */
    private fun bindClickListeners() {
        // Both the head container and the avatar itself open the same headListener.
        mRootView.findViewById<View>(R.id.rl_head).setOnSingleClickListener {
            actionCallback?.headListener()
        }
        mRootView.findViewById<View>(R.id.img_head).setOnSingleClickListener {
            actionCallback?.headListener()
        }
        mRootView.findViewById<View>(R.id.tv_go_chat).setOnSingleClickListener {
            actionCallback?.goChatListener()
        }
        mRootView.findViewById<View>(R.id.tv_invite).setOnSingleClickListener {
            actionCallback?.inviteListener()
        }
        mRootView.findViewById<View>(R.id.tv_at).setOnSingleClickListener {
            actionCallback?.atListener(roomUser)
        }
        // Passes the follow view's selected flag, which updateFollowState sets, so the callback
        // receives the state before the tap (true means currently followed).
        mRootView.findViewById<View>(R.id.tv_follow).setOnSingleClickListener {
            actionCallback?.followListener(mRootView.findViewById<View>(R.id.tv_follow).isSelected)
        }
        mRootView.findViewById<View>(R.id.tv_create_room_tip)
            .setOnSingleClickListener {
                actionCallback?.operateRoomTip(
                    mRootView.findViewById<View>(
                        R.id.tv_create_room_tip
                    ).isSelected
                )
            }
        mRootView.findViewById<View>(R.id.tv_manager_invite)
            .setOnSingleClickListener {
                // The selected flag of the manager-invite view is passed along with the user.
                actionCallback?.managerInvite(
                    roomUser,
                    mRootView.findViewById<View>(R.id.tv_manager_invite).isSelected
                )
            }
        mRootView.findViewById<View>(R.id.iv_user_more)
            .setOnSingleClickListener {
                actionCallback?.moreListener()
            }
        // Unlike the other buttons, mic blocking is handled here via requestToggleUserMic, not
        // forwarded.
        mRootView.findViewById<View>(R.id.tvToggleUserMic)
            .setOnSingleClickListener {
                requestToggleUserMic()
            }
        // 发送四叶草
        mRootView.findViewById<View>(R.id.rl_send_four_leaf)
            .setOnSingleClickListener {
                // actionFinish ignores its argument, so sendGift(false) runs and the dialog closes
                // whether the prompt is confirmed, refused or skipped.
                showOpenPermissionDialog(object : CallBackAction {
                    override fun <T> actionFinish(t: T) {
                        actionCallback?.sendGift(false)
                        dismiss()
                    }
                })
            }

        // Opens the help page as a route built on Const.appBaseUrl.
        mRootView.findViewById<View>(R.id.flHelp).setOnSingleClickListener {
            ChatRoomRouter.openRouteUrl(
                Const.appBaseUrl +
                        "account/#/detail?id=b0d484a42c9a46898d6764ec5b130391&_si=both"
            )
        }

        // 推送上麦
        mRootView.findViewById<View>(R.id.tv_push_invite).setOnSingleClickListener {
            // Shares inviteListener with tv_invite; which button was tapped is not passed to the
            // callback.
            actionCallback?.inviteListener()
        }

        // 嘉宾上下麦
        mRootView.findViewById<View>(R.id.tv_guest_invite).setOnSingleClickListener {
            // Also shares inviteListener; tv_guest_invite is only shown in play type 5 rooms by
            // updateUserButtons.
            actionCallback?.inviteListener()
        }
        // 一对一pvp坐下
        mRootView.findViewById<View>(R.id.tv_pvp_seat_down).setOnSingleClickListener {
            actionCallback?.pvpSeatDown(roomUser)
        }
    }

    /**
     * Recomputes every role- and state-based button; called with local data from initView and with
     * the server model from the card observer, and returns early on null.
     */
    private fun updateUserButtons(user: RoomUser?) {
        user ?: return
        // Copying the role keeps later checks on roomUser in step with the model just drawn.
        roomUser?.role = user.role
        val microStateStr: String?
        mRootView.findViewById<TextView>(R.id.tv_invite).also {
            // microState "0" shows the invite-to-mic label; any other value, null included, shows
            // the take-off label.
            microStateStr = context?.resources?.getString(if ("0" == user.microState) R.string.c_vp_invite_open_mic else R.string.c_vp_takeoff_mic)
            it.text = microStateStr
        }
        val microSwitchStateStr: String?
        micSwitchOn = "2" == user.microSwitchState

        mRootView.findViewById<ImageView>(R.id.ivMicState).visibleOrGone(micSwitchOn)
        mRootView.findViewById<TextView>(R.id.tvToggleUserMic).also {
            microSwitchStateStr = micSwitchOn.select("取消封麦", "封麦")
            it.text = microSwitchStateStr
        }
        // The block toggle needs an owner or manager viewer, a seated target, and a target whose
        // role is not 1.
        val showToggleMic =
            getAlleTorDriver(dataBus)?.isOwnerOrManager() == true && user.userIsOnSeat() && user.role != 1
        mRootView.findViewById<TextView>(R.id.tvToggleUserMic)
            .visibleOrGone(showToggleMic)

        mRootView.findViewById<View>(R.id.dividerMic)
            .visibleOrGone(isRoomManager() && user.userIsOnSeat())

        // playType holds a Boolean here: true only when the room's play type equals 5.
        val playType = getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "5".stringToInt()

        //推送上麦，只在玩法类型为 5 的房间显示
        mRootView.findViewById<TextView>(R.id.tv_push_invite).visibleOrGone(playType && isRoomManager() && !user.isOwner)
        // Push-invite and guest-invite replace the normal invite in type 5 rooms; both require a
        // manager viewer and a non-owner target.
        mRootView.findViewById<View>(R.id.view_push_invite).visibleOrGone(playType && isRoomManager() && !user.isOwner)

        //嘉宾上麦，只在玩法类型为 5 且不是自己的房间时显示
        mRootView.findViewById<TextView>(R.id.tv_guest_invite).visibleOrGone(playType && isRoomManager() && !user.isOwner && !isSelfRoom)
        mRootView.findViewById<View>(R.id.view_guest_invite).visibleOrGone(playType && isRoomManager() && !user.isOwner && !isSelfRoom)

        // With voice disabled, tv_invite and its divider are not touched, so they keep the
        // visibility from the layout or the previous pass.
        if (getAlleTorDriver(dataBus)?.chatRoomModel?.disableVoice != true) {
            //未开启禁音，才显示邀请上下麦
            mRootView.findViewById<TextView>(R.id.tv_invite)
                .visibleOrGone(!playType && isRoomManager() && !user.isOwner)
            mRootView.findViewById<View>(R.id.view_invite).visibleOrGone(!playType && isRoomManager() && !user.isOwner)
        }
        mRootView.findViewById<TextView>(R.id.tv_push_invite)
            .also {
                // Same microState rule as tv_invite: "0" gives the push label, anything else the
                // take-off label.
                it.text = context?.resources?.getString((if ("0" == user.microState) R.string.c_vp_push_invite else R.string.c_vp_takeoff_mic))
            }
        mRootView.findViewById<TextView>(R.id.tv_guest_invite)
            .also {
                it.text = context?.resources?.getString((if ("0" == user.microState) R.string.c_vp_guest_invite else R.string.c_vp_takeoff_mic))
            }

        // 推送上麦按钮显示为下麦时隐藏
        if (playType) {
            val pushInvite = mRootView.findViewById<TextView>(R.id.tv_push_invite)
            if (pushInvite.isVisible() && pushInvite.text.toString() == getString(R.string.c_vp_takeoff_mic)) {
                mRootView.findViewById<TextView>(R.id.tv_push_invite).ensureGone()
                mRootView.findViewById<View>(R.id.view_push_invite).ensureGone()
            }
        }

        //一对一pvp玩法
        val isPVPPlayType = getAlleTorDriver(dataBus)?.chatRoomModel?.playType == "6".stringToInt()

        //是我自己的房间 && 是一对一pvp && 是房主或者管理员，对方已坐下时展示pvp坐下入口并隐藏邀请房管
        if (isSelfRoom && isPVPPlayType && isRoomManager()) {
            val pvpSlice: PvpSlice? =
                getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)
            // A missing PvpSlice service counts as not seated.
            val isOnSeat = pvpSlice?.isUserSeated(user.userId) == true
            if (isOnSeat) {
                mRootView.findViewById<TextView>(R.id.tv_pvp_seat_down).ensureVisible()
                mRootView.findViewById<View>(R.id.view_tv_pvp_seat_down).ensureVisible()
                mRootView.findViewById<TextView>(R.id.tv_manager_invite).ensureGone()
                mRootView.findViewById<View>(R.id.view_manager_invite).ensureGone()
                // Exposure is tracked only when the seat-down entry is actually shown.
                PvpAnalytics.trackPageExposure(dataBus, "yuyanzhegerenkapian")
            }
        }
    }

    /**
     * Wires the two ViewModel streams: the card stream repaints the whole card and the drawable
     * stream plays the SVGA background.
     */
    private fun observeViewModel() {
        _userViewModel.roomerCardLiveData.observe(this) { cardModel ->
            if (cardModel == null) return@observe
            // A non-empty signature is written into both roomUser.signature and roomUser.nickName,
            // and the name view is redrawn from nickName.
            if (!TextUtils.isEmpty(cardModel.roomerModel?.signature)) {
                roomUser?.apply {
                    signature = cardModel.roomerModel?.signature
                    nickName = cardModel.roomerModel?.signature
                }
                mRootView.findViewById<TextView>(R.id.tv_name).text = roomUser?.nickName
            }
            // If either avatar field is empty locally, both are replaced from the card and the
            // avatar reloads.
            if (TextUtils.isEmpty(roomUser?.avatarColor) || TextUtils.isEmpty(roomUser?.avatarName)) {
                roomUser?.apply {
                    avatarColor = cardModel.roomerModel?.avatarColor
                    avatarName = cardModel.roomerModel?.avatarName
                }
                HeadHelper.loadAvatarWithFlag(
                    mRootView.findViewById(R.id.img_head),
                    roomUser?.avatarName, roomUser?.avatarColor
                )
            }
            // The pendant is fetched from the card only when no local commodityUrl exists, so a
            // passed-in one wins.
            if (TextUtils.isEmpty(roomUser?.commodityUrl)) {
                roomUser?.commodityUrl = cardModel.roomerModel?.commodityUrl
                HeadHelper.loadPendant(
                    roomUser?.commodityUrl,
                    mRootView.findViewById(R.id.img_head)
                )
            }
            // Mic fields are copied before updateUserButtons so roomUser matches the model being
            // drawn; a null roomerModel makes updateUserButtons return without changes.
            roomUser?.microSwitchState = cardModel.roomerModel?.microSwitchState
            roomUser?.microState = cardModel.roomerModel?.microState
            updateUserButtons(cardModel.roomerModel)

            // Stored before updateCpAvatar runs below, which reads this field.
            roomerCardModel = cardModel
            // Label follows cardModel.followed, and updateFollowState sets the color and the
            // selected flag used by the follow click.
            if (cardModel.followed) {
                mRootView.findViewById<TextView>(R.id.tv_follow).text =
                    requireActivity().getString(R.string.has_noticed)
            } else {
                mRootView.findViewById<TextView>(R.id.tv_follow).text =
                    requireActivity().getString(R.string.c_vp_follow_msg)
            }
            updateFollowState(cardModel.followed)
            // openCreateTip picks both the tip text and its color.
            if (cardModel.openCreateTip) {
                mRootView.findViewById<TextView>(R.id.tv_create_room_tip).text =
                    requireActivity().getString(R.string.c_vp_create_room_tip2)
                mRootView.findViewById<TextView>(R.id.tv_create_room_tip)
                    .setTextColor(
                        requireActivity().resources.getColor(R.color.color_s_06)
                    )
            } else {
                mRootView.findViewById<TextView>(R.id.tv_create_room_tip).text =
                    requireActivity().getString(R.string.c_vp_create_room_tip1)
                mRootView.findViewById<TextView>(R.id.tv_create_room_tip)
                    .setTextColor(
                        requireActivity().resources.getColor(R.color.color_s_01)
                    )
            }

            // manager switches the button between the dismiss-manager and invite-manager text and
            // color.
            if (cardModel.manager) {
                mRootView.findViewById<TextView>(R.id.tv_manager_invite).text =
                    requireActivity().getString(R.string.c_vp_fire_manager)
                mRootView.findViewById<TextView>(R.id.tv_manager_invite)
                    .setTextColor(
                        requireActivity().resources.getColor(R.color.color_s_06)
                    )
            } else {
                mRootView.findViewById<TextView>(R.id.tv_manager_invite).text =
                    requireActivity().getString(R.string.c_vp_manager_invite)
                mRootView.findViewById<TextView>(R.id.tv_manager_invite)
                    .setTextColor(
                        requireActivity().resources.getColor(R.color.color_s_01)
                    )
            }

            // 魂力
            cardModel.othersRoomGiftCardModel?.apply {
                mRootView.findViewById<TextView>(R.id.tvSoulPowerValue).text =
                    totalAmount.toString()
                mRootView.findViewById<TextView>(R.id.tvReceivedGiftValue).text =
                    rowCount.toString()

                updateCardMedal(cardModel)
            }

            // 历史最高等级
            cardModel.levelInfo?.displayHighestLevelIconUrl.takeIf {
                !it.isNullOrEmpty()
            }?.let { url ->
                Glide.with(this)
                    .load(url)
                    .into(mRootView.findViewById<ImageView>(R.id.ivHistoryLevel))
            } ?: run {
                // 默认图
                mRootView.findViewById<ImageView>(R.id.ivHistoryLevel)
                    ?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
            }
            // cp头像
            updateCpAvatar()

            // Music-fair roles and the painted-screen list are updated last, after the rest of the
            // card.
            updateMusicFairViews(cardModel)
            initPaintScreen(cardModel)

        }
        // Null drawables are ignored; each non-null one restarts the one-shot background
        // animation.
        _userViewModel.drawableLiveData.observe(this) { drawable ->
            drawable?.let { playSvgaBackground(it) }
        }
    }

    /**
     * Builds the toggle request: micSwitchOn true sends "1", false sends "2", matching the "2"
     * means blocked rule used in updateUserButtons. roomId and the encrypted target id are added
     * only when non-null. AutoDispose ties the call to this fragment's lifecycle, so the callback
     * is dropped once it ends.
     */
    @SuppressLint("CheckResult")
    private fun requestToggleUserMic() {
        val params = mutableMapOf<String, Any>("microSwitchState" to micSwitchOn.select("1", "2"))
        getAlleTorDriver(dataBus)?.roomId?.let { params["roomId"] = it }
        UserSession.encryptUserIdValue(roomUser?.userId)?.let { params["targetUserIdEcpt"] = it }
        AlleTorRequests.remoteManageMic(params)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onNext(result: RequestResult<Any>?) {
                    // The toast is built from micSwitchOn before it flips, so a blocked user
                    // yields the cancel wording.
                    if (result?.result == true) {
                        if (isRoomManager()) {
                            ("用户名" + roomUser?.nickName + "已" + (if (micSwitchOn) "取消"
                                    else "成功") + "封麦").toast()
                        }
                        // Local state, icon and label change only after the server confirms.
                        micSwitchOn = !micSwitchOn
                        mRootView.findViewById<ImageView>(R.id.ivMicState)
                            .visibleOrGone(this@UserInfoDialog.micSwitchOn)
                        mRootView.findViewById<TextView>(R.id.tvToggleUserMic).text =
                            micSwitchOn.select("取消封麦", "封麦")

                        // An empty string is sent when roomUser has already been cleared.
                        actionCallback?.toggleUserMic(roomUser?.userId ?: "", micSwitchOn)
                    } else {
                        (result?.failedMsg ?: "").toast()
                    }
                }

                // Errors go to the base HttpCallback handling; the flag and views stay unchanged.
                override fun onError(error: Int, msg: String?) {
                    super.onError(error, msg)
                }
            }))
    }

    /**
     * On devices matching either OSUtils vendor check, shows a one-time notification prompt whose
     * buttons report true or false; the stored flag is set right after showing, so the prompt
     * never appears again. Everywhere else actionFinish(true) runs at once.
     */
    private fun showOpenPermissionDialog(callBackAction: CallBackAction) {
        val isShow = SKV.single().getBoolean("is_show_permission_dialog", false)
        if (((OSUtils.isVivo() || OSUtils.isHuawei())) && !isShow) {
            val config = RingDialog.AttributeConfig()
                .apply {
                    isCloseVisible = false
                    type = RingDialogType.P12
                    title = "开启消息通知"
                    content = "开启通知权限，第一时间接收ta的消息"
                    confirmText = "开启"
                    cancelText = "拒绝"
                    confirmListener = {
                        callBackAction.actionFinish(true)
                    }
                    cancelListener = {
                        callBackAction.actionFinish(false)
                    }
                }
            RingDialog.newInstance(config).showDialog(parentFragmentManager)
            SKV.single().putBoolean("is_show_permission_dialog", true)
        } else {
            callBackAction.actionFinish(true)
        }
    }

    /**
     * True for owners as well as managers, because it uses isOwnerOrManager.
     */
    private fun isRoomManager(): Boolean {
        return getAlleTorDriver(dataBus)?.isOwnerOrManager() ?: false
    }

    /**
     * Checks the viewer's own room info, not the target user.
     */
    private fun isRoomOwner(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner == true
    }

    /**
     * Redraws the card background, level art and medals. The top background is hidden first and
     * shown again only for a non-empty frameUrl (null counts as none). With a level model carrying
     * a medal URL, level 6 and up loads the level art and uses a 60dp margin, while lower levels
     * hide it and use 70dp; e.g. level 6 with an empty frameUrl leaves level_bg visible.
     */
    private fun updateCardMedal(result: RoomerCardModel) {
        val roomAvatarLevel = getAlleTorDriver(dataBus)?.getLevelRealModel(result.consumeLevel)
        val hasBg = result.frameUrl?.isEmpty() == false
        //清除背景
        mRootView.findViewById<ImageView>(R.id.ivCardTopBg).ensureInvisible()
        if (hasBg) {
            mRootView.findViewById<ImageView>(R.id.ivCardTopBg).ensureVisible()
            loadCardTopBg(result.frameUrl)
        }
        if (roomAvatarLevel != null && !TextUtils.isEmpty(roomAvatarLevel.roomUserCardMedalUrl)) {
            if (result.consumeLevel >= 6) {
                // roomChatCardMap is read by roomCardKey; an entry that is not a HashMap, or has
                // no String under "url", loads nothing.
                val roomLevel = roomAvatarLevel.roomChatCardMap[roomAvatarLevel.roomCardKey]
                val levelMap = if (roomLevel is HashMap<*, *>) roomLevel else null
                val roomCardLevelUrl = levelMap?.get("url") as? String
                // Glide is skipped when the context is already destroyed.
                if (!roomCardLevelUrl.isNullOrEmpty() && !GlideUtils.isContextDestroyed(
                        context
                    )
                ) {
                    Glide.with(mRootView.findViewById<ImageView>(R.id.level_bg)).load(roomCardLevelUrl)
                        .into(mRootView.findViewById<ImageView>(R.id.level_bg))
                }
                mRootView.findViewById<ImageView>(R.id.iv_user_more)
                    .setImageResource(R.drawable.c_vp_icon_groupchat_more)
                val params =
                    mRootView.findViewById<RelativeLayout>(R.id.report_layout).layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 60.dp()

                // Level art and the top background never show together.
                mRootView.findViewById<ImageView>(R.id.level_bg).visibleOrInvisible(!hasBg)
            } else {
                mRootView.findViewById<ImageView>(R.id.iv_user_more)
                    .setImageResource(R.drawable.c_vp_icon_user_more)
                val params =
                    mRootView.findViewById<RelativeLayout>(R.id.report_layout).layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 70.dp()
                mRootView.findViewById<ImageView>(R.id.level_bg).visibility = View.INVISIBLE
            }
        }
        val medalList = MedalHelper.collectGroupMedalModels(
            result.groupMedalModels,
            result.roomerModel.iconList
        )
        // An empty medal list leaves whatever the container already showed.
        if (medalList.isNotEmpty()) {
            mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setMedalList(
                dataBus,
                medalList
            )
        }
        roomUser?.let {
            mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setUserId(it.userId)
        }
    }

    /**
     * Shows the painted-screen list when a cover URL or any task exists, else hides it and lets
     * the scroll area wrap its content. Tasks are trimmed in place to exactly 3 details: 5 keep
     * the first 3, 2 are removed, 3 are kept. The cover is inserted at index 0 after trimming, so
     * its single detail is not removed.
     */
    private fun initPaintScreen(result: RoomerCardModel) {
        result.paintedScreen?.run {
            if (!displayUrl.isNullOrEmpty() || (taskDTOList?.isNotEmpty() == true)) {
                mRootView.findViewById<RecyclerView>(R.id.picScreen_other)?.ensureVisible()
                mRootView.findViewById<NestedScrollView>(R.id.nestedScrollforOther)?.layoutParams?.height =
                    303.dp()

                // 没有时才 addItemDecoration
                if (mRootView.findViewById<RecyclerView>(R.id.picScreen_other)?.itemDecorationCount == 0) {
                    mRootView.findViewById<RecyclerView>(R.id.picScreen_other)
                        ?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                }
                mRootView.findViewById<RecyclerView>(R.id.picScreen_other)?.adapter = picScreenAdapter

                // 每项最多保留 3 个，超过则截取前 3 个，不足 3 个则移除该项
                taskDTOList?.iterator()?.apply {
                    while (hasNext()) {
                        val item = next()
                        val size = item.detailDTOList?.size ?: 0
                        if (size > 3) {
                            item.detailDTOList = item.detailDTOList?.subList(0, 3)
                        } else if (size < 3) {
                            remove()
                        }
                    }
                }

                // 封面 封面需要在列表head前面再加一项
                if (!displayUrl.isNullOrEmpty()) {
                    // 如果为空则初始化
                    if (taskDTOList.isNullOrEmpty()) {
                        // Also runs when trimming emptied the list, so the cover always has a list
                        // to go into.
                        taskDTOList = arrayListOf()
                    }
                    // itemType 1 marks the cover; onPicScreenItemClick routes it to the cover shop
                    // page.
                    taskDTOList?.add(0, PaintedScreenModel.TaskDTO().apply {
                        itemType = 1
                        detailDTOList = arrayOf(PaintedScreenModel.TaskDTO.DetailDTO().apply {
                            cardUrl = displayUrl
                            hasComplete = true
                        }).asList()
                    })
                }

                val size = taskDTOList?.size ?: 0

                // The 26dp spacer footer is added only when there is more than the single cover or
                // task.
                if (size > 1) {
                    picScreenAdapter.setFooterView(View(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams(26.dp(), -1))
                    }, orientation = 0)
                }

                // The trimmed list itself, cover included, becomes the adapter data.
                picScreenAdapter.setNewInstance(taskDTOList)

                mRootView.findViewById<NestedScrollView>(R.id.nestedScrollforOther)?.layoutParams?.height =
                    303.dp()

                picScreenAdapter.setOnItemClickListener { adapter, view, position ->
                    onPicScreenItemClick(adapter, view, position)
                }

                // The animation URL, when present, plays once in videoPlayer2.
                animationUrl?.apply {
                    playAnimation(this, false)
                }
            } else {
                mRootView.findViewById<RecyclerView>(R.id.picScreen_other)?.ensureGone()
                mRootView.findViewById<NestedScrollView>(R.id.nestedScrollforOther)?.layoutParams?.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } ?: run {
            // A null paintedScreen is handled like an empty one.
            mRootView.findViewById<RecyclerView>(R.id.picScreen_other)?.ensureGone()
            mRootView.findViewById<NestedScrollView>(R.id.nestedScrollforOther)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * position indexes the adapter data set by initPaintScreen, so index 0 is the cover whenever
     * displayUrl was present. Other items open the details page, adding ruleId only when non-empty
     * plus the target's encrypted id, room id and URL-encoded name and avatar fields.
     */
    private fun onPicScreenItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemData = picScreenAdapter.data[position] as PaintedScreenModel.TaskDTO
        // itemType 1=封面
        if (itemData.itemType == 1) {
            // 封面
            ChatRoomRouter.openRouteUrl(
                Const.appBaseUrl + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true"
            )
        } else {
            var url =
                Const.appBaseUrl + "account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
            if (itemData.ruleId?.isNotEmpty() == true) {
                url += "&ruleId=${itemData.ruleId}"
            }

            ChatRoomRouter.openRouteUrl(
                "$url&tuid=${UserSession.encryptUserIdValue(roomUser?.userId)}&roomId=${getAlleTorDriver(dataBus)?.roomId}&avatarName=${encodeParam(roomUser?.avatarName)}&avatarColor=${encodeParam(roomUser?.avatarColor)}&nickName=${encodeParam(roomUser?.nickName)}"
            )
        }
    }

    /**
     * toString runs before encoding, so a null value is sent as the text null.
     */
    private fun encodeParam(value: String?): String {
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    /**
     * Glide is bound to the image view, so the load follows that view's lifecycle.
     */
    private fun loadCardTopBg(url: String?) {
        Glide.with(mRootView.findViewById<ImageView>(R.id.ivCardTopBg))
            .load(url)
            .into(mRootView.findViewById<ImageView>(R.id.ivCardTopBg))
    }

    /**
     * Attaches the shared player to the view, sets the source, and disables looping so it plays
     * once.
     */
    private fun playAnimation(url: String, autoDismiss: Boolean) {
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer2)?.apply {
            prepare(giftPlayer)
        }
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer2)?.setDatasource(url)

        giftPlayer.loop(false)
    }

    /**
     * Plays the SVGA drawable once, shows the view just before starting, and hides it again when
     * playback finishes.
     */
    private fun playSvgaBackground(drawable: Drawable) {
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).apply {
            setLoops(1)
            setImageDrawable(drawable)
            callback = object : SvgaCallbackAdapter() {
                override fun onFinished() {
                    mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).ensureGone()
                }
            }
            ensureVisible()
            startAnimation()
        }
    }

    /**
     * Shows the heartbeat user's avatar and pendant only when the stored card has one; otherwise
     * the avatar is removed from layout.
     */
    private fun updateCpAvatar() {
        val cpInfo = roomerCardModel?.heartBeatUserCardModel

        if (cpInfo != null) {
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.VISIBLE

            HeadHelper.loadAvatarWithFlag(
                mRootView.findViewById(R.id.cpAvatar),
                cpInfo.avatarName,
                cpInfo.avatarColor
            )
            HeadHelper.loadPendant(
                cpInfo.commodityUrl,
                mRootView.findViewById(R.id.cpAvatar)
            )
        } else {
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.GONE
        }
    }

    /**
     * Copies the viewer's roles into the room's music market block, then derives two entries from
     * the card. The contract entry also needs isSelfRoom false, and the song list shows only while
     * singerInOperation is true.
     */
    private fun updateMusicFairViews(result: RoomerCardModel) {
        result.myMusicFairRoles?.let { myRole ->
            // 将音乐集市角色写入房间
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMarketInfoBlock)
                ?.let { musicMarketInfo: MusicMarketInfo ->
                    musicMarketInfo.currentUserRoleList = ArrayList<String>(myRole)
                }
        }
        // 查看契约入口的显示逻辑为
        // 我=唱者，对方=观众，且不是自己的房间
        val isSingerTarget =
            result.myMusicFairRoles?.contains("1") == true && result.targetMusicFairRoles?.contains("2") == true
        // Requires role "1" among my roles and "2" among the target's; a null list on either side
        // counts as absent.
        mRootView.findViewById<View>(R.id.view_look_contract)
            ?.visibleOrGone(isSingerTarget && !isSelfRoom)

        // 演唱进行中才显示点歌入口
        mRootView.findViewById<ImageView>(R.id.song_list)
            ?.visibleOrGone(result.singerInOperation)
    }

    /**
     * Public so the follow result can be applied from outside; the selected flag set here is read
     * by the follow click.
     */
    fun updateFollowState(isFollowed: Boolean) {
        if (isFollowed) {
            mRootView.findViewById<TextView>(R.id.tv_follow)
                .setTextColor(
                    requireActivity().resources.getColor(R.color.c_vp_room_followed_text_color)
                )
        } else {
            mRootView.findViewById<TextView>(R.id.tv_follow)
                .setTextColor(Color.parseColor("#25D4D0"))
        }
        mRootView.findViewById<TextView>(R.id.tv_follow).isSelected = isFollowed
    }

    /**
     * Places the card at the bottom of the screen.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 0
    }

    /**
     * Window enter and exit use this translate animation style.
     */
    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Clearing these before super.dismiss makes clicks, mic callbacks and card updates that arrive
     * late see nulls instead of the old user.
     */
    override fun dismiss() {
        actionCallback = null
        roomUser = null
        roomerCardModel = null
        super.dismiss()
    }

    /**
     * Host hooks for card actions; the dialog forwards taps here and calls toggleUserMic only
     * after a server-confirmed change.
     */
    interface ActionCallback {
        fun headListener()
        fun goChatListener()
        fun inviteListener()
        fun atListener(roomUser: RoomUser?)
        fun followListener(isFollowed: Boolean)
        fun operateRoomTip(openCreateTip: Boolean)
        fun moreListener()
        fun pvpSeatDown(user: RoomUser?)
        fun managerInvite(user: RoomUser?, manager: Boolean)
        fun sendGift(isSendFourLeaf: Boolean)
        fun report()
        fun toggleUserMic(userId: String, micSwitchOn: Boolean)
    }

    /**
     * Only defers to the base class.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
