/*
 * Runs a chat room's game mode and its CP invitation flow. Network calls through AlleTorRequests
 * feed their results back to the room through updateUI or block messages sent to the driver's
 * container. Each dialog entry point takes the top FragmentActivity, gives up when there is none
 * or canShowDialog rejects it, and builds the dialog inside runOnUI. A received invite either
 * sends an accept through sendCpConfirm or, on refusal, leads through refuseCpInvite to a second
 * dialog whose buttons send confirm types 0 or 2.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.recharge.RechargeRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.asDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DisplayUtils
import app.util2.GsonUtils2

class GameAssistant : BaseAssistant() {


    /**
     * The close action is wired to the cancel button, whose text is the close label. No confirm
     * listener is set, so the other button runs no code here.
     */
    private fun showCloseGameDialog(activity: FragmentActivity, block: (() -> Unit)?) {
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            title = "确定要关闭模式么"
            content = "太遗憾了，真的要关闭模式么"
            cancelText = "关闭模式"
            confirmText = "考虑一下"
            cancelListener = {
                block?.invoke()
            }
        }).showDialog(activity.supportFragmentManager)
    }


    /**
     * When the activity is null or canShowDialog rejects it, nothing is shown and the callback is
     * never invoked.
     */
    fun closeGameConfirmDialog(activity: FragmentActivity?, function: (() -> Unit)?) {
        if (activity == null) return
        if (!canShowDialog(activity)) return
        runOnUI {
            showCloseGameDialog(activity, function)
        }
    }


    @SuppressLint("CheckResult")
    fun openRoomGameMode(driver: AlleTorDriver?, roomId: String) {
        // The room's UI hears of the mode only when the response's result flag is true and its
        // data is non-null. Errors go only to the base callback.
        AlleTorRequests.getRoomMode(roomId)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<RoomModeInfo>>(true) {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
                override fun onNext(result: RequestResult<RoomModeInfo>?) {
                    if (result?.result == true) {
                        (result.data)?.let {
                            updateUI(driver,BlockMessage.MSG_ORIENTATION_CHANGE,it)
                        }
                    }
                }
            }))
    }

    /**
     * A null model is ignored. When isOpen is true the model goes out as MSG_GAME_OPEN and the
     * apply count is refreshed. Otherwise it is only loaded as LOAD_SPEED_MATCH_DATA, and the
     * count is left as it is.
     */
    fun queryRoundDataPacket(
        driver: AlleTorDriver?,
        roomId: String?,
        roundId: String?,
        isOpen: Boolean = true
    ) {
        AlleTorRequests.queryRoundDataPacket(
            roomId, roundId
        ).subscribe(HttpSubscriber.create(object : HttpCallback<SpeedMatchModel>(true) {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            override fun onNext(model: SpeedMatchModel?) {
                model?.let {
                    if (isOpen) {
                        updateUI(driver, BlockMessage.MSG_GAME_OPEN, model)
                        updateApplySize(driver, model)
                    } else {
                        updateUI(driver, BlockMessage.LOAD_SPEED_MATCH_DATA, model)
                    }
                }
            }
        }))
    }

    /**
     * The total is guestApplySize plus seekerApplySize, with a missing seeker count taken as 0.
     * For example, 3 and 2 give "5", and 3 with no seeker count gives "3".
     */
    fun updateApplySize(driver: AlleTorDriver?, model: SpeedMatchModel?) {
        val field   = HashMap<String, String>()
        // Without a guest count the total is sent as "null"
        val size = model?.dataDTO?.guestApplySize?.let { it + (model?.dataDTO?.seekerApplySize ?: 0) }
        field["totalApplySize"] = size.toString()
        // Nothing is sent when the driver can't be resolved or is exiting or has exited.
        asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.getContainer()?.sendBlockMessageWithData(BlockMessage.UPDATE_APPLY_NUM,field)

    }
    fun sendCpConfirm(driver: AlleTorDriver?, confirmType: Int, targetUid: String?) {
        // When the driver is missing or exiting, roomId falls back to an empty string and the
        // request is still sent. The dialogs here call it with confirmType 1 from the accept
        // button, 0 from the direct-refuse button and 2 from the refuse-with-card button.
        val params = mapOf<String, Any>(
            "roomId" to (asDriver(driver)?.takeUnless { it.isExitingOrExited() }?.roomId ?: ""),
            "popupType" to 1,
            "confirmType" to confirmType,
            "targetUserIdEcpt" to UserSession.encryptUserIdValue(targetUid)
        )

        AlleTorRequests.optCPInvite(params)
            .subscribe(HttpSubscriber.create(object : HttpCallback<Any>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // Every error toasts the server message, or an empty string when the message
                    // is null.
                    ToastPresenter.showString(message ?: "")
                    // For this one error code the recharge page is also opened, after the toast.
                    if (code == 80000) {
                        RechargeRouter.quickOpenRechargePage("5601")
                    }
                }

                override fun onNext(data: Any?) {}
            }))
    }
    /**
     * Each extMap value passes through toString, so a missing key becomes the text "null" rather
     * than an empty field.
     */
    private fun buildMakeCpFailDialog(activity: FragmentActivity, extMap: Map<String, String>) {
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P14
            title = extMap["title"].toString()
            content = extMap["subtitle"].toString()
            subText = extMap["heartIconUrl"].toString()
            cancelText ="再想想"
            // Only an iconStyle of 0 gives the icon a fixed 168dp square. Any other value keeps
            // the dialog's default layout.
            if (extMap["iconStyle"].stringToInt() == 0) {

                layoutConfig = ElementLpConfig().apply {
                    overrideWidth = DisplayUtils.dpToPx(168f).toInt()
                    overrideHeight = DisplayUtils.dpToPx(168f).toInt()
                }
            }
            confirmText = "邀请Ta人"
            isFullWidth = true
            confirmListener={
                if (!(CommonUtil.isCurrentRouterPath("/web/web"))) {
                    ChatRoomRouter.openRouteUrl(
                        extMap["jumpUrl"].toString()
                    )
                }
            }
        }).showDialog(activity.supportFragmentManager)
    }

    /**
     * Same key mapping as the fail dialog, but confirming always opens jumpUrl, and the icon size
     * is never overridden.
     */
    private fun buildMakeCpSuccessDialog(activity: FragmentActivity, extMap: Map<String, String>) {
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P14
            title = extMap["title"].toString()
            content = extMap["subtitle"].toString()
            subText = extMap["heartIconUrl"].toString()
            cancelText = "取消"
            confirmText = "查看"
            isFullWidth = true
            confirmListener = {
                ChatRoomRouter.openRouteUrl(extMap["jumpUrl"].toString())
            }
        }).showDialog(activity.supportFragmentManager)
    }

    /**
     * Refusing does not answer the invite directly. It opens the refuse dialog through
     * refuseCpInvite with the sender's id. Accepting sends confirmType 1 for
     * user?.userId.toString(), so a null user sends the text "null".
     */
    private fun buildReceivedCpInviteDialog(
        activity: FragmentActivity,
        extMap: Map<String, String>,
        assistant: GameAssistant,
        driver: AlleTorDriver?,
        user: CpUser?
    ) {
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P14
            title = extMap["title"].toString()
            content = extMap["subtitle"].toString()
            subText = extMap["heartIconUrl"].toString()
            cancelText ="再想想"
            confirmText = "答应Ta"
            layoutConfig = ElementLpConfig().apply {
                overrideWidth = DisplayUtils.dpToPx(168f).toInt()
                overrideHeight = DisplayUtils.dpToPx(168f).toInt()
            }
            isFullWidth = true

            cancelListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_invitation_refuse", mapOf<String, Any>())
                assistant.refuseCpInvite(driver, extMap, user?.userId)
            }
            confirmListener = {
                assistant.sendCpConfirm(driver, 1, user?.userId.toString())
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_invitation_accept", mapOf<String, Any>())
            }
        }).showDialog(activity.supportFragmentManager)
        // The exposure event is logged right after showDialog is called, in the same runOnUI
        // block.
        RingAnalyticsV2.getInstance().onEvent("exp", "cp_invitation_01", mapOf<String, Any>())
    }
    fun showMakeCpFailDialog(extMap: Map<String, String>) {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!canShowDialog(activity)) return
        runOnUI {
            buildMakeCpFailDialog(activity, extMap)
        }
    }

    fun showMakeCpSuccessDialog(extMap: Map<String, String>) {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!canShowDialog(activity)) return
        runOnUI {
            buildMakeCpSuccessDialog(activity, extMap)
        }
    }
    /**
     * senderUser is parsed into a CpUser before the UI hop, and the resulting user is passed on to
     * both buttons.
     */
    fun showReceivedCpInviteDialog(driver: AlleTorDriver?, extMap: Map<String, String>) {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!canShowDialog(activity)) return

        val user = GsonUtils2.fromJson(extMap["senderUser"], CpUser::class.java)
        runOnUI {
            buildReceivedCpInviteDialog(activity, extMap, this, driver, user)
        }
    }
    /**
     * The top activity is looked up again here, so the refuse dialog can be dropped even though
     * the invite dialog was shown.
     */
    fun refuseCpInvite(driver: AlleTorDriver?, map: Map<String, String>, uid: String?) {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        if (!canShowDialog(activity)) return

        runOnUI {
            buildRefuseCpInviteDialog(activity, map, this, driver, uid)
        }
    }
    /**
     * Its text comes from the refuseTitle, refuseSubtitle and refuseIconUrl keys, not from the
     * keys the invite dialog used. Cancel sends confirmType 0 and confirm sends 2, and each logs
     * its click event first.
     */
    private fun buildRefuseCpInviteDialog(
        activity: FragmentActivity,
        extMap: Map<String, String>,
        assistant: GameAssistant,
        driver: AlleTorDriver?,
        uid: String?
    ) {
        RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            type = RingDialogType.P14
            title = extMap["refuseTitle"].toString()
            content = extMap["refuseSubtitle"].toString()
            subText = extMap["refuseIconUrl"].toString()
            cancelText = "直接拒绝"
            confirmText = "送卡拒绝"
            layoutConfig = ElementLpConfig().apply {
                overrideWidth = DisplayUtils.dpToPx(168f).toInt()
                overrideHeight = DisplayUtils.dpToPx(168f).toInt()
            }
            isFullWidth = true
            cancelListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_refuse_01", mapOf<String, Any>())
                assistant.sendCpConfirm(driver, 0, uid)
            }
            confirmListener = {
                RingAnalyticsV2.getInstance().onEvent("clk", "cp_refuse_02", mapOf<String, Any>())
                assistant.sendCpConfirm(driver, 2, uid)
            }
        }).showDialog(activity.supportFragmentManager)
        // Exposure of the refuse dialog is logged once it has been handed to the fragment manager.
        RingAnalyticsV2.getInstance().onEvent("exp", "cp_refuse", mapOf<String, Any>())
    }

}
