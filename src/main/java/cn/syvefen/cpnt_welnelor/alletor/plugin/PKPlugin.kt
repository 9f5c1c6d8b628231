/*
 * Runs the PK mode panel of a room: it fetches the room's PK state, shows or hides the panel to
 * match it, and rebinds the panel when room messages carry a new pk_model. A PkModel, whether from
 * a network response or a message map, is first published to the container under
 * RoomBlocks.pkBlock and then bound to pkView. Clicks on the panel come back through a
 * PkViewClickListener and become requests to invite a seat user, support a side, surrender or
 * change the game state. pkView is set only by showPkView and cleared by hidePkView, so
 * bindListener attaches its listener only if showPkView has already set pkView.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.data.CompeteGameGiftInfo
import cn.syvefen.cpnt_welnelor.alletor.data.PkModel
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.alletor.pk.PkSeatUserDialog
import cn.syvefen.cpnt_welnelor.alletor.pk.PkWinAnimationDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ButtonWithRedTip
import cn.syvefen.cpnt_welnelor.widget.PKView
import cn.syvefen.cpnt_welnelor.widget.PkViewClickListener
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.im3.JsonUtils
import app.monitor.SLogReporter
import playmode.view.PkModeViewProxy
import app.profile.UserSession

/**
 * dataBus is used to look up the room driver, rootView holds the rules button and the room
 * background, and container supplies the context, the pkBlock data slot and the RTC mode views.
 */
class PKPlugin(
        private val dataBus: DataBus?,
        private val rootView: ViewGroup,
        private val container: Container,
        private val parentBlock: AlleTorBlock
) : HotPlugin() {

    companion object {
        const val TAG = "PKPlugin"
    }

    /**
     * The PK panel taken from the RTC mode view proxy; it is null while PK mode is hidden, and
     * every use goes through a safe call.
     */
    var pkView: PKView? = null

    /**
     * Runs the base cleanup first, then releases the current panel if there is one.
     */
    override fun uninstall() {
        super.uninstall()
        pkView?.apply {
            release()
        }
    }

    fun bindListener() {

        rootView.findViewById<ButtonWithRedTip>(R.id.tvPKRule)?.run {
            setOnClickListener {
                val current = System.currentTimeMillis()
                // A 500 ms debounce that is measured from the last accepted click: with clicks at
                // 1000, 1300 and 1600 ms, the 1300 click is dropped and the 1600 click passes,
                // since 1600 - 1000 = 600.
                if (current - getLastClickTime() > 500) {
                    setLastClickTime(current)
                    // 玩法说明
                    AlleTorRequests.getPkTitle()
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.getActivity())))
                        .subscribe(
                        object : HttpSubscriber<String?>() {
                            // The rules text comes from the server and opens a P10 dialog only
                            // when it is non-empty. AutoDispose ties the request to the activity's
                            // lifecycle, so the subscription is disposed with it.
                            override fun success(t: String?) {
                                if (!t.isNullOrEmpty()) {
                                    val config = RingDialog.AttributeConfig()
                                    config.type = RingDialogType.P10
                                    config.title = container.context.getString(R.string.c_vp_pk_rules)
                                    config.content = t
                                    config.confirmText = container.context.getString(R.string.c_vp_ok)
                                    RingDialog.newInstance(config)
                                        .showDialog(parentBlock.fragmentManager)
                                }
                            }

                            override fun error(code: Int, msg: String?) {

                            }

                        })
                }
            }
        }

        pkView?.apply {
            pkViewClickListener = object: PkViewClickListener {

                override fun onCountDownFinished() {
                    // 只有群主本人能主动触发该方法
                    if(getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner() == true) {
                        // Operation type 3 goes to startOrEnd for the room id the driver reports
                        // at the moment the countdown ends.
                        this@PKPlugin.startOrEnd(getAlleTorDriver(dataBus)?.roomId, 3)
                    }
                }

                // Handles clicks by view id: the left and right queues open PkSeatUserDialog with
                // side 0 or 1, and any other id is ignored. The dialog is passed to sendInvite so
                // that a successful invite can close it.
                override fun onPkClick(view: View, data: Map<String, Any>?) {
                    when(view.id) {
                        R.id.tvLeftQueue -> { // 邀请左侧
                            val dialog = PkSeatUserDialog.newInstance(dataBus, 0)
                            dialog.setInviteListener(object : PkSeatUserDialog.InviteListener {

                                override fun onInvite(targetUserId: String?, role: Int, locationType: String?) {
                                    sendInvite(targetUserId, role, locationType, dialog)
                                }
                            })
                            dialog.show(parentBlock.fragmentManager, "PkSeatUserDialog")
                        }
                        R.id.tvRightQueue -> { // 邀请右侧
                            val dialog = PkSeatUserDialog.newInstance(dataBus, 1)
                            dialog.setInviteListener(object : PkSeatUserDialog.InviteListener {

                                override fun onInvite(targetUserId: String?, role: Int, locationType: String?) {
                                    sendInvite(targetUserId, role, locationType, dialog)
                                }
                            })
                            dialog.show(parentBlock.fragmentManager, "PkSeatUserDialog")
                        }
                    }
                }

                override fun onSupport(creator: RoomUser?) {
                    // The supported user's id is encrypted before it is sent. The room id string
                    // is converted with toLong, which throws NumberFormatException if it is not
                    // numeric and yields null when there is no driver.
                    val encrypt = UserSession.encryptUserIdValue(creator?.userId)
                    val roomId = getAlleTorDriver(dataBus)?.roomId?.toLong()
                    val pkSupport2 = AlleTorRequests.pkSupport(roomId, encrypt)
                    pkSupport2.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.getActivity())))
                        .subscribe(object : HttpSubscriber<OperationResult>() {
                            // A successful support result needs no local handling; only errors are
                            // logged.
                            override fun success(t: OperationResult?) {

                            }

                            override fun error(code: Int, msg: String?) {
                                SLogHolder.log.e("PK", "pkSupport error : $code ,$msg")
                            }

                        })
                }

                // The animation plays only for a win with a known winner; the elvis return leaves
                // the callback when winnerUser is null.
                override fun onWinResult(winnerUser: RoomUser?, win: Boolean) {
                    if (win) {
                        PkWinAnimationDialog.newInstance(winnerUser ?: return)
                            .show(parentBlock.fragmentManager, "WinAnimationDialog")
                    }
                }

                override fun onSenderClick(model: CompeteGameGiftInfo?) {
                    val userId = model?.userId
                    // A missing id or the id "0" means there is no sender to show, so the case is
                    // only logged.
                    if (userId != null && userId != "0") {
                        val roomUser = RoomUser()
                        roomUser.userId = userId.toString()
                        // 如果是自己，填入自己的头像信息
                        if (UserSession.getCurrentUserId() == roomUser.userId) {
                            val mine = UserSession.getCurrentUser()
                            mine?.run {
                                roomUser.avatarName = avatarName
                                roomUser.avatarColor = avatarBgColor
                                roomUser.commodityUrl = commodityUrl
                            }
                        }
                        // The user card opens by sending MSG_SHOW_USER_CARD with the built
                        // RoomUser to the driver's container; without a driver nothing is shown.
                        getAlleTorDriver(dataBus)?.let {
                            it.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                        }
                    } else {
                        SLogHolder.log.e(TAG, "onSenderClick exception userId = $userId")
                    }
                }

                override fun onStartOrEnd(locationType: Int) {
                    // A surrender (type 2) needs a confirmation dialog first, while every other
                    // type is sent at once.
                    if(locationType == 2) {// 投降
                        val config = RingDialog.AttributeConfig()
                        config.type = RingDialogType.P35
                        config.title = container.context.getString(R.string.c_vp_is_surrender)
                        config.cancelText = container.context.getString(R.string.c_vp_think_again)
                        config.confirmText = container.context.getString(R.string.c_vp_confirm_surrender)
                        // The room id is read when the user confirms, not when the dialog opens.
                        config.confirmListener = {
                            val roomId = getAlleTorDriver(dataBus)?.roomId
                            this@PKPlugin.startOrEnd(roomId, locationType)
                        }
                        RingDialog.newInstance(config).showDialog(parentBlock.fragmentManager)
                    } else {
                        this@PKPlugin.startOrEnd(getAlleTorDriver(dataBus)?.roomId, locationType)
                    }
                }

            }
        }
    }

    /**
     * 接受PK邀请
     */
    private fun acceptInvite(roomId: String?, locationType: Int) {
        // A result with result == false shows the server's failedDesc as a toast; a success or a
        // null result shows nothing.
        val request = AlleTorRequests.agreeInviteGame(roomId, locationType)
        register(request.subscribeWith(object: HttpSubscriber<OperationResult>(){
            override fun success(t: OperationResult?) {
                if(t?.result == false) {
                    toast(t.failedDesc)
                }
            }

            override fun error(errorCode: Int, errorMessage: String?) {
                SLogHolder.log.e(TAG, "接受PK邀请异常 : $errorCode , $errorMessage")
            }
        }))
    }

    /**
     * Sends the given operation type for the room. Only a successful type 2 changes the panel
     * here, by hiding the surrender button and stopping the countdown; other types leave the view
     * as it is.
     */
    private fun startOrEnd(roomId: String?, type: Int) {
        val request = AlleTorRequests.optCompetitionGame(roomId, type)
        register(request.subscribeWith(object : HttpSubscriber<OperationResult>(){
            override fun success(t: OperationResult?) {
                if (t != null) {
                    if(t.result) {
                        if(type == 2) { // 投降
                            pkView?.findViewById<TextView>(R.id.tvSurrender).ensureGone()
                            pkView?.stopCountDown()
                        }
                    }
                }
            }

            override fun error(errorCode: Int, errorMessage: String?) {
                SLogHolder.log.e(TAG, "optCompetitionGame接口异常 : $errorCode , $errorMessage")
            }
        }))
    }

    /**
     * 用消息中的pk_model更新PK数据和面板
     * @param data 消息参数
     */
    fun updatePk(data: Any?) {
        // The data must be a Map with a "pk_model" JSON string, and any other input does nothing.
        // A non-String value fails the cast with ClassCastException. The model is published to
        // pkBlock even when pkView is null; only the binding is skipped then.
        val pkDataModel = data as? Map<*, *>
        pkDataModel?.run {
            val pkModel = JsonUtils.fromJson2(this["pk_model"] as String?, PkModel::class.java)
            container.provideX(RoomBlocks.pkBlock, pkModel)
            pkView?.bind(dataBus, pkModel)
        }
    }

    /**
     * 用消息中的pk_model更新PK数据和面板
     * @param data 消息参数
     */
    fun acceptPk(data: Any?) {
        // Follows the same path as updatePk: the message's pk_model is parsed, published to
        // pkBlock and bound to the panel if it exists.
        val pkDataModel = data as? Map<*, *>
        pkDataModel?.run {
            val pkModel = JsonUtils.fromJson2(this["pk_model"] as String?, PkModel::class.java)
            container.provideX(RoomBlocks.pkBlock, pkModel)
            pkView?.bind(dataBus, pkModel)
        }
    }


    /**
     * 将内存中的PK状态置为4
     */
    fun updatePkStatus() {
        // Changes the model held under pkBlock in place through IUpdate; a null model stays null.
        // Status 4 is the value that requestData treats as "hide the panel".
        container.observeX(RoomBlocks.pkBlock)?.
        update(object : IUpdate<PkModel> {
            override fun update(model: PkModel?): PkModel? {
                model?.status = 4
                return model
            }
        })
    }

    fun updateUserRole() {
        // Rebinds the panel with the current dataBus so that it reflects a changed user role; this
        // does nothing while the panel is hidden.
        pkView?.rebind(dataBus)
    }

    /**
     * 收到了邀请消息，邀请的是自己时弹窗确认
     * @param data 邀请消息参数
     */
    fun inviteUserPk(data: Any?) {
        // Role and locationType arrive as strings. A missing role falls back to ROLE_MANAGER, and
        // a non-numeric role throws NumberFormatException from toInt. Only ROLE_OWNER produces the
        // owner label; every other role gets the manager label.
        val inviteData = data as? Map<*, *>
        inviteData?.run {
            val targetUserId = inviteData["targetUserId"] as String?
            val roleStr = inviteData["role"] as String?
            val role = roleStr?.toInt() ?: RoomUser.ROLE_MANAGER
            val roleString = if (RoomUser.ROLE_OWNER == role) "群主" else "管理员"
            // A missing locationType defaults to "0", so accepting sends location type 0.
            val locationType = (inviteData["locationType"] as String?) ?: "0"
            // 收到的邀请消息为我的
            if (targetUserId == UserSession.getCurrentUserId()) {
                val config = RingDialog.AttributeConfig()
                config.type = RingDialogType.P35
                config.title = "${roleString}邀请您前往PK,是否接受"
                config.cancelText = "再想想"
                config.confirmText = "确定"
                // On confirm, the accept request is sent first, then a click event is reported
                // with the room id and classify code, each replaced by an empty string when the
                // driver or room model is missing.
                config.confirmListener = {
                    acceptInvite(getAlleTorDriver(dataBus)?.roomId, locationType.toInt())
                    val map = HashMap<String, Any>()
                    map["room_id"] = getAlleTorDriver(dataBus)?.roomId ?: ""
                    map["room_type"] = getAlleTorDriver(dataBus)?.chatRoomModel?.classifyCode?.toString() ?: ""
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk", "GroupChatDetail_InvitePK",
                        "GroupChat_RoomDetail", map,null
                    )
                }
                RingDialog.newInstance(config).showDialog(parentBlock.fragmentManager)
            }
        }
    }

    private fun sendInvite(targetUserId: String?, role: Int, locationType: String?, dialog: PkSeatUserDialog?) {
        // An invite is refused only when both the left and the right users are present. With a
        // left user and no right user, or with no left user at all, the request goes ahead. The
        // return inside the inline run blocks leaves sendInvite itself.
        val currentPkModel = pkView?.getCurrentPkModel()
        var leftUser: RoomUser? = null
        currentPkModel?.run {
            leftUser = this.leftUser
        }
        leftUser?.run {
            val rightUser: RoomUser? = pkView?.getCurrentPkModel()?.rightUser
            rightUser?.run {
                toast(container.context.getString(R.string.c_vp_pk_user_full))
                return
            }
        }
        // The location type string is parsed if it can be, and otherwise the role is used: "1"
        // sends 1, while null or "abc" sends role.
        val invitePk = AlleTorRequests.inviteUserJoinGame(getAlleTorDriver(dataBus)?.roomId, locationType?.toIntOrNull() ?: role, targetUserId)
        invitePk.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(parentBlock.getActivity())))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                // On success the seat dialog is dismissed; on failure it stays open and failedDesc
                // is shown as a toast.
                override fun success(t: OperationResult?) {
                    t?.run {
                        if (t.result) {
                            dialog?.dismiss()
                        } else {
                            toast(t.failedDesc)
                        }
                    }
                }

                override fun error(errorCode: Int, errorMessage: String?) {
                }

            })
    }

    /**
     * Fetches the room's PK state when the plugin starts and chooses between showing and hiding
     * the panel.
     */
    @SuppressLint("CheckResult")
    fun requestData() {
        // 获取当前房间PK状态，状态为4时隐藏PK面板，否则显示
        val alleTorDriver = getAlleTorDriver(dataBus)
        val call = AlleTorRequests.getPkGameInfo(alleTorDriver?.roomId)
        register(call.subscribeWith(object :HttpSubscriber<PkModel>(){
                override fun success(dataModel: PkModel?) {
                    var complete = false
                    dataModel?.run {
                        // The model is published to pkBlock before the status check, so pkBlock
                        // holds the latest state even when the panel ends up hidden.
                        container.provideX(RoomBlocks.pkBlock, this)

                        // Status 4 hides the panel. Any other status shows it and binds the model,
                        // but only if showPkView actually produced a pkView.
                        when(this.status) {
                            4 -> {
                                hidePkView()
                                complete = true
                            }
                            else -> {
                                showPkView()
                                pkView?.let {
                                    it.bind(dataBus, this)
                                    complete = true
                                }
                            }
                        }
                    }

                    // complete stays false when the response is null or when showPkView left
                    // pkView null, and in both cases the panel is hidden. For example, status 1
                    // with no mode view leads to a hide.
                    if(!complete) {
                        hidePkView()
                    }
                }
                override fun error(errorCode: Int, errorMessage: String?) {
                    SLogHolder.log.e(TAG, "getPkGameInfo: $errorCode , $errorMessage")
                }
            }))
    }

    fun showPkView() {
        rootView.findViewById<ButtonWithRedTip>(R.id.tvPKRule)?.ensureVisible()
        // The panel comes from the PK mode view that the RTC layer loads. A missing RTC layer or a
        // null view leaves pkView null, and a non-null view of another type fails the cast.
        pkView = ((container.getAlleTorRtc()?.loadModeView(PlayMode.PK) as PkModeViewProxy?)?.pkView)
        pkView?.setBackgroundResource(R.drawable.c_vp_bg_pk_panel)
        // Labels the reporting scene as PK mode for later log reports.
        SLogReporter.setSceneType2("PK模式")
    }

    fun hidePkView() {
        rootView.findViewById<ButtonWithRedTip>(R.id.tvPKRule)?.ensureGone()
        container.getAlleTorRtc()?.removeModeView(PlayMode.PK)
        pkView = null
        // Clears the root background, while the PK panel's own background is set on pkView in
        // showPkView. The reporting scene then returns to chat mode.
        rootView.setBackgroundResource(0)
        SLogReporter.setSceneType2("聊天模式")
    }
}
