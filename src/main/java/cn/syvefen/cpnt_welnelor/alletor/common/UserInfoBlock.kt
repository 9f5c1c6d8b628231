/*
 * Opens user info cards in a chat room and runs the room requests started from them: closing a
 * mic, inviting or firing a manager, and toggling reminders. Cards are opened by the three block
 * messages accepted in canReceiveMessage, or by a UserIdHolder event on the event bus. Both paths
 * meet in openUserInfoCardByRoomUser, which fetches either the viewer's own card or another user's
 * card and shows a UserInfoCardDialog. Taps on that card come back through GiftOperateCallback or
 * RoomerOperateCallback, which mostly forward further BlockMessages through sendMessage. Each
 * request subscription is handed to register, and event bus delivery only runs between initView
 * and onDestroy.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.app.Dialog
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.http.HttpCallback
import app.model2.UserIdHolder
import app.party.api.DreamRoomApi
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.MeInfoModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.callback.IUserInfoModel
import cn.syvefen.android.chatroom.callback.UserInfoCardCallback
import cn.syvefen.android.chatroom.dialog.UserInfoCardDialog
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.buildRoomUser
import cn.syvefen.cpnt_welnelor.alletor.dialog.MyInfoDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomRemindStatus
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import org.greenrobot.eventbus.Subscribe

/**
 * The container supplies roomId, dataBus, chatRoomModel and getX lookups for every request and
 * dialog here.
 */
class UserInfoBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Nullable: updateMyInfoDialog, onResume and onDestroy each check it for null before use, and
     * onDestroy sets it back to null.
     */
    private var myInfoDialog: MyInfoDialog? = null

    /**
     * The user may be null; the id goes to encryptUserIdValue without a check here.
     * RequestResultObserver stays silent on success and toasts only on failure.
     */
    fun closeUserMic(user: RoomUser?) {
        AlleTorRequests.userCloseMicro(blockContainer.roomId, UserSession.encryptUserIdValue(user?.getUserId()))
            .subscribeWith(HttpSubscriber.create(RequestResultObserver()))
            .also { register(it) }

    }


    /**
     * Called from the confirm button of the manager invite dialog. The dialog is closed only in
     * onNext, so it stays open when the request fails.
     */
    private fun inviteBeManager(user: RoomUser?, dialog: Dialog?) {
        AlleTorRequests.inviteBeManager(blockContainer.roomId, UserSession.encryptUserIdValue(user?.getUserId()))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetManagerModel?>() {
                override fun onNext(setManagerModel: SetManagerModel?) {
                    // The dismiss is guarded by canShowDialog(), so a response that arrives after
                    // the block can no longer show dialogs does not touch the dialog.
                    if (canShowDialog()) {
                        dialog?.dismiss()
                    }
                    if (setManagerModel != null && setManagerModel.success) {
                        toast("邀请发送成功")
                    } else {
                        // With a null model or null content the toast text is the string "null",
                        // because toString() is called on the nullable value.
                        toast(setManagerModel?.content.toString())
                    }
                }


                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                }
            }))
            .also { register(it) }
    }

    /**
     * Reached from MSG_UPDATE_USER_DIALOG_TOP_BG through runOnUIThread; when no info dialog is
     * held the new background URL is dropped.
     */
    private fun updateMyInfoDialog(block: UserInfoBlock, topBgUrl: String?) {
        if (myInfoDialog != null) {
            myInfoDialog!!.loadCardTopBg(topBgUrl)
        }
    }

    /**
     * The room id here comes from the driver on the data bus, not from blockContainer.roomId; with
     * no driver, null is passed to getGroupMeInfo.
     */
    private fun showMeInfoCard() {
        val driver = getAlleTorDriver(blockContainer.dataBus)
        val roomId = driver?.let { it.roomId }
        DreamRoomApi.getGroupMeInfo(roomId?.toLong())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<MeInfoModel?>() {
                override fun onNext(meInfoModel: MeInfoModel?) {
                    // The own card gets a GiftOperateCallback, so only its gift operation is
                    // handled. It uses the same fragment tag as the other-user card.
                    UserInfoCardDialog.create(
                        meInfoModel, GiftOperateCallback(this@UserInfoBlock, meInfoModel)
                    ).show(this@UserInfoBlock.fragmentManager, "UserInfoCardDialog")
                }

            }))
            .also { register(it) }
    }

    /**
     * Shared entry for every card open. Null or invalid users end in the already-exit toast.
     * Otherwise the raw user id is compared with the session id: a match shows the own card,
     * anything else the other user's card. isMiniGame is only forwarded.
     */
    private fun openUserInfoCardByRoomUser(user: RoomUser?, isMiniGame: Boolean = false) {
        if (user == null || !user.isValidUser) {
            toast(context.getString(R.string.c_vp_room_user_already_exit))
            return
        }
        if (TextUtils.equals(user.getUserId(), UserSession.getCurrentUserId())) {
            showMeInfoCard()
        } else {
            showRoomerCard(user, isMiniGame)
        }
    }

    private fun showRoomerCard(user: RoomUser, flag: Boolean) {
        // The other user is looked up by encrypted id, while the own-card path looks up by room
        // id.
        DreamRoomApi.getOtherUserInfo2(UserSession.encryptUserIdValue(user.getUserId()))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RoomerCardModel?>() {
                override fun onNext(roomerCardModel: RoomerCardModel?) {
                    val driver = getAlleTorDriver(blockContainer.dataBus)
                    val myInfoInRoom = driver?.let { it.myInfoInRoom }
                    // The viewer's role decides what the card offers. It falls back to 2 when the
                    // driver, myInfoInRoom or me is missing.
                    val myRole = myInfoInRoom?.me?.role ?: 2
                    UserInfoCardDialog.create(
                        roomerCardModel, myRole, RoomerOperateCallback(user, this@UserInfoBlock)
                    ).show(this@UserInfoBlock.fragmentManager, "UserInfoCardDialog")
                }


                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    // Besides the default error handling, code 10086 shows the same already-exit
                    // message that openUserInfoCardByRoomUser uses for invalid users.
                    if (code == 10086) {
                        toast(context.getString(R.string.c_vp_room_user_already_exit))
                    }
                }
            }))
            .also { register(it) }
    }

    /**
     * When remind is true the request sends "0", otherwise "-1". The remind status block receives
     * the same remind only after the request succeeds.
     */
    fun setRemind(targetUserIdEcpt: String?, remind: Boolean) {
        AlleTorRequests.toggleReminder(blockContainer.roomId, targetUserIdEcpt, "${if (remind) "0" else "-1"}")
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<SetRemindResult?>() {
                // remind is captured from the call, so the status block receives the value that
                // was requested, not one read from setRemindResult.
                override fun onNext(setRemindResult: SetRemindResult?) {
                    provideX(RoomBlocks.roomRemindStatusBlock, RoomRemindStatus(remind))
                    // A null result or null content gives an empty toast; the same holds for a
                    // null error below.
                    toast(setRemindResult?.content ?: "")
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    toast(error ?: "")
                }
            }))
            .also { register(it) }
    }

    /**
     * onReceiveMessage handles exactly these three types, so keep the two lists in step.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SHOW_USER_CARD
                || msgType == BlockMessage.MSG_SHOW_USER_CARD_PVP_PK
                || msgType == BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG
    }

    /**
     * Reached from RoomerOperateCallback type 4 when the target is already a manager. Confirming
     * sends no request here; it passes MSG_FIRE_MANAGER and the user on through sendMessage.
     */
    fun showFireManagerDialog(user: RoomUser?) {
        if (cannotShowDialog()) return
        // The same tracking call gets "0" from showManagerInviteDialog and "1" here.
        RoomChatEventUtilsV2.trackAdminInviteClick("1")
        val config = RingDialog.AttributeConfig()
        config.type = RingDialogType.P35
        config.title = context.getString(R.string.c_vp_fire_manager_title)
        config.cancelText = context.getString(R.string.c_vp_not_fire)
        config.confirmText = context.getString(R.string.c_vp_confirm_fire)
        config.confirmListener = { sendMessage(BlockMessage.MSG_FIRE_MANAGER, user) }
        RingDialog.newInstance(config).showDialog(this.fragmentManager)
    }

    @Subscribe
    fun handleOpenUserCardEvent(openUserCardEvent: UserIdHolder) {
        if (TextUtils.isEmpty(openUserCardEvent.userId)) {
            return
        }
        val roomUser = getAlleTorDriver(blockContainer.dataBus)
            ?.let { it.buildRoomUser(openUserCardEvent.userId) }
        openUserInfoCardByRoomUser(roomUser, false)
    }

    /**
     * Views are bound inside the setConfig callback by bindManagerInviteDialog. The exposure
     * tracking runs after show().
     */
    fun showManagerInviteDialog(user: RoomUser?) {
        if (cannotShowDialog()) return
        RoomChatEventUtilsV2.trackAdminInviteClick("0")
        val dialog = CommonGuideDialog(context, R.layout.c_vp_dialog_manager_invite)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog1 -> bindManagerInviteDialog(this, user, dialog1) }, false)
        dialog.show()
        RoomChatEventUtilsV2.trackAdminInvitePopupExp()
    }

    private fun bindManagerInviteDialog(block: UserInfoBlock, user: RoomUser?, dialog: Dialog) {
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        val chatroom = block.blockContainer.chatRoomModel
        val playType = chatroom?.playType
        // Body text depends on the room's playType: "4".stringToInt() and "5".stringToInt() each
        // have their own text. Any other value, or a missing chatRoomModel, gets the default text.
        if (playType == "4".stringToInt()) {
            tvContent.text = "你邀请对方成为主持，心动\n模式的主持是房间管理员哦"
        } else if (playType == "5".stringToInt()) {
            tvContent.text = "你邀请对方成为主持，速配\n模式的主持是房间管理员哦"
        } else {
            tvContent.text = "Ta同意后，您仍需对群成员\n涉黄涉政的行为负责哟！"
        }
        val tvWhyContent = dialog.findViewById<TextView>(R.id.tv_why_content)
        // A scrolling movement method lets long explanation text scroll inside the fixed TextView.
        tvWhyContent.setMovementMethod(ScrollingMovementMethod.getInstance())
        dialog.findViewById<View>(R.id.tv_not_invite)
            .setOnClickListener { view -> dismissDialog2(dialog, view) }
        val confirmInviteView = dialog.findViewById<View>(R.id.tv_confirm_invite)
        confirmInviteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime: Long = System.currentTimeMillis()
                // Ignore repeated taps within 500 ms
                if (curTime - confirmInviteView.getLastClickTime() >= 500) {
                    // If the heartbeat model reports the current user on the host seat, no invite
                    // is sent: the dialog closes and a toast is shown instead.
                    val beatModel = block.blockContainer.getX(RoomBlocks.heartBeatBlock)
                    if (beatModel != null && beatModel.isOnHostSeat()) {
                        if (block.canShowDialog()) {
                            dialog.dismiss()
                        }
                        var title = "你需要离开主持位"
                        toast(title)
                    } else {
                        block.inviteBeManager(user, dialog)
                    }
                }
                // The time is stored on every tap, ignored ones included. Taps at 1000, 1400 and
                // 1800 ms are each 400 ms after the last stored time, so all taps after the first
                // are ignored until there is a 500 ms pause.
                confirmInviteView.setLastClickTime(curTime)
            }
        })
        // Toggles the explanation under the why label; see toggleWhyContent for how visibility and
        // the arrow stay paired.
        dialog.findViewById<View>(R.id.tv_why).setOnClickListener { view ->
            toggleWhyContent(tvWhyContent, dialog, view)
        }
    }

    private fun dismissDialog2(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun toggleWhyContent(view: TextView, dialog: Dialog, v: View) {
        // Visibility and arrow rotation change together: GONE becomes VISIBLE with the arrow at 0
        // degrees, and anything else becomes GONE with the arrow at 180 degrees.
        if (view.getVisibility() == View.GONE) {
            dialog.findViewById<View>(R.id.iv_arrow).setRotation(0f)
            view.setVisibility(View.VISIBLE)
        } else {
            dialog.findViewById<View>(R.id.iv_arrow).setRotation(180f)
            view.setVisibility(View.GONE)
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Pairs with unRegisterEventBus in onDestroy; handleOpenUserCardEvent gets nothing before
        // this runs.
        registerEventBus(this)
    }

    override fun onDestroy() {
        // Unregistering comes first, so no event can open a card while teardown runs; then the
        // held info dialog is dismissed and dropped.
        unRegisterEventBus(this)
        super.onDestroy()
        if (myInfoDialog != null) {
            myInfoDialog?.dismiss()
        }
        myInfoDialog = null
    }

    public override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_USER_CARD -> {
                // Data that is not a RoomUser becomes null through as? and ends in the
                // already-exit toast.
                openUserInfoCardByRoomUser(data as? RoomUser)
            }

            BlockMessage.MSG_SHOW_USER_CARD_PVP_PK -> {
                // This case expects data to be a String user id or null. The user is built through
                // the driver, and isMiniGame is passed as true.
                val userId = data as String?
                val driver = getAlleTorDriver(blockContainer.dataBus)
                val roomUserById = driver?.let { it.buildRoomUser(userId) }
                openUserInfoCardByRoomUser(roomUserById, true)
            }

            BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG -> {
                val topBgUrl = data as String?
                runOnUIThread { updateMyInfoDialog(this, topBgUrl) }
            }

            else -> {}
        }
    }

    // Reload the own info card while the info dialog is still held
    override fun onResume() {
        if (myInfoDialog != null) {
            showMeInfoCard()
        }
    }


    /**
     * Silent on success. On a null result or result false it toasts failedMsg, or a single space
     * when failedMsg is null.
     */
    class RequestResultObserver : HttpCallback<RequestResult<Any>>() {
        override fun onNext(requestResult: RequestResult<Any>?) {
            if (requestResult == null || !(requestResult.result)) {
                toast(if (requestResult?.failedMsg != null) requestResult.failedMsg else " ")
            }
        }
    }

    class GiftOperateCallback(
        private val block: UserInfoBlock,
        private val meInfo: MeInfoModel?,
    ) : UserInfoCardCallback {

        override fun onOperateCLick(type: Int, model: IUserInfoModel?, params: Map<String, Any>) {
            // Only type 8 is acted on. It opens the gift dialog for meInfo's roomerModel, which is
            // null when meInfo is null.
            if (type == 8) {
                block.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, meInfo?.roomerModel)
            }
        }
    }

    class RoomerOperateCallback(
        private val user: RoomUser,
        private val block: UserInfoBlock,
    ) : UserInfoCardCallback {


        override fun onOperateCLick(type: Int, model: IUserInfoModel?, params: Map<String, Any>) {
            // The target is the card's roomerModel when the model is a RoomerCardModel that has
            // one; otherwise it falls back to the user the card was opened for.
            val isRoomer = model is RoomerCardModel
            val roomerCardModel = if (isRoomer) model as RoomerCardModel? else null
            val roomerModel = roomerCardModel?.roomerModel ?: user
            when (type) {
                5 -> {
                    // Type 5 first closes any open OnlineUsersDialog, allowing state loss, then
                    // sends MSG_AT_USER. A context that is not a FragmentActivity skips the close.
                    val activity = block.blockContainer.context as? FragmentActivity
                    val fragment = activity?.supportFragmentManager?.findFragmentByTag("OnlineUsersDialog")
                    if (fragment is OnlineUsersDialog) {
                        fragment.dismissAllowingStateLoss()
                    }
                    block.sendMessage(BlockMessage.MSG_AT_USER, roomerModel)
                }

                8 -> {
                    block.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, roomerModel)
                }

                3 -> {
                    // The seat state is read from the card model only, not from the fallback user.
                    // "1" sends MSG_LEAVE_SEAT; any other value, or a missing one, sends
                    // MSG_INVITE_UP_SEAT.
                    val microState = roomerCardModel?.roomerModel?.microState ?: ""
                    if (TextUtils.equals("1", microState)) {
                        block.sendMessage(BlockMessage.MSG_LEAVE_SEAT, roomerModel)
                    } else {
                        block.sendMessage(BlockMessage.MSG_INVITE_UP_SEAT, roomerModel)
                    }
                }

                7 -> {
                    val reportParams = HashMap<String, String?>()
                    // The report id and the page URL both switch on ApiEnv.isProd().
                    reportParams["id"] = if (ApiEnv.isProd()) "115" else "44"
                    reportParams["targetId"] = block.blockContainer.roomId
                    // Both target user ids come from the card model only, so they carry no
                    // fallback user id when the model has none.
                    reportParams["targetUserId"] = roomerCardModel?.roomerModel?.getUserId()
                    reportParams["authorId"] = UserSession.getCurrentUserId()
                    reportParams["targetUserIdEcpt"] =
                        UserSession.encryptUserIdValue(roomerCardModel?.roomerModel?.getUserId())
                    val url = if (ApiEnv.isProd()) Const.H5URL.report else Const.H5URL.reportDreamyland
                    // The parameters are appended to the chosen H5 URL by UrlBuilder, and the
                    // result is opened through SoulRouter.
                    SoulRouter.instance().build(UrlBuilder.build(url, reportParams)).navigate()
                }

                4 -> {
                    // Manager status is read from the card model; a missing value counts as not a
                    // manager and leads to the invite dialog.
                    val isManager = roomerCardModel?.roomerModel?.isManager == true
                    if (isManager) {
                        block.showFireManagerDialog(roomerModel)
                    } else {
                        block.showManagerInviteDialog(roomerModel)
                    }
                }
            }
        }

    }
}
